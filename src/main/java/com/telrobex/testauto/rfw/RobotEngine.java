/*
 * Robot Framework Java library that finds keyword classes on the classpath by a path pattern and
 * serves them through a keyword factory. Both constructors set the pattern, and setKeywordPattern
 * can change it until createKeywordFactory reads it. The factory is a ClassPathKeywordFactory
 * built on a KeywordBeanLoader, which uses the current pattern and this library's class loader.
 */
package com.telrobex.testauto.rfw;

import com.telrobex.testauto.rfw.util.LicenseManager;

import org.robotframework.javalib.beans.annotation.KeywordBeanLoader;
import org.robotframework.javalib.factory.ClassPathKeywordFactory;
import org.robotframework.javalib.factory.KeywordFactory;
import org.robotframework.javalib.keyword.Keyword;
import org.robotframework.javalib.library.KeywordFactoryBasedLibrary;

public class RobotEngine extends KeywordFactoryBasedLibrary<Keyword> {

    /**
     * The pattern matches class files exactly one package below keyword, e.g.
     * keyword/db/DbOpenConnection.class, but not keyword/AbstractKeyword.class.
     */
    private String keywordPattern = "com/telrobex/testauto/rfw/keyword/*/*.class";
    private LicenseManager licenseManager;
    private boolean isValidLicense = false;

    public RobotEngine() {
        setKeywordPattern();
    }
    
    public RobotEngine(String keywordPattern) {
        setKeywordPattern(keywordPattern);
    }
    
    @Override
    protected KeywordFactory<Keyword> createKeywordFactory() {
        // The pattern is null only after RobotEngine(null) or setKeywordPattern(null), so the
        // factory is never built without a pattern.
        this.assumeKeywordPatternIsSet();
        return new ClassPathKeywordFactory(new KeywordBeanLoader(this.keywordPattern, this.getClassLoader()));
    }

    /**
     * Sets path or pattern to keyword classes.
     * <p>
     * Example pattern:
     * <p>
     * <code>keywords/* /*.class</code>
     */
    public void setKeywordPattern(String keywordPattern) {
        this.keywordPattern = keywordPattern;
    }
    
    public void setKeywordPattern() {
        this.keywordPattern = "com/telrobex/testauto/rfw/keyword/*/*.class";
    }

    
    private void assumeKeywordPatternIsSet() {
        if (keywordPattern == null) {
            throw new IllegalStateException("Keyword pattern must be set before calling getKeywordNames.");
        }
    }




}
