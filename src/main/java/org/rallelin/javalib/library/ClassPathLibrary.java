/*
 * A Robot Framework keyword library that will not construct unless a license check passes, and
 * then loads keyword classes from the class path using a resource pattern. Both constructors
 * create a LicenseManager and run checkLicence. Any exception, or a false result, becomes an
 * IllegalStateException. When the factory is built, createKeywordFactory gives the chosen pattern
 * and the library's class loader to a KeywordBeanLoader.
 */
package org.rallelin.javalib.library;

import org.robotframework.javalib.beans.annotation.KeywordBeanLoader;
import org.robotframework.javalib.factory.ClassPathKeywordFactory;
import org.robotframework.javalib.factory.KeywordFactory;
import org.robotframework.javalib.keyword.Keyword;
import org.robotframework.javalib.library.KeywordFactoryBasedLibrary;
import org.rallelin.javalib.util.LicenseManager;

public class ClassPathLibrary extends KeywordFactoryBasedLibrary<Keyword> {
	/**
	 * The default matches class files one directory below the keyword package, and the initializer
	 * sets it before either constructor body runs.
	 */
	private String keywordPattern = "com/telrobex/testauto/rfw/keyword/*/*.class";
	private LicenseManager licenseManager;
	private boolean isValidLicense = false;
	

    public ClassPathLibrary() {
    	
    	try{
    		licenseManager = new LicenseManager();
    		isValidLicense = licenseManager.checkLicence();
    	}catch (Exception e){
    		// Only the message is carried over, and the caught exception is not attached as the
    		// cause.
    		throw new IllegalStateException( e.getMessage());
    	}
    	if (isValidLicense ){
    		setKeywordPattern();
    	}else{
    		throw new IllegalStateException("License Error: License is not valid.");
    	}
    }

    /**
     * This is the same license gate as the no-argument constructor. The caller's pattern replaces
     * the default only after the check passes, and null is accepted here.
     */
    public ClassPathLibrary(String keywordPattern) {
    	
    	System.out.println("here");
    	
    	try{
    		licenseManager = new LicenseManager();
    		isValidLicense = licenseManager.checkLicence();
    	}catch (Exception e){
    		throw new IllegalStateException( e.getMessage());
    	}
    	if (isValidLicense ){
    		setKeywordPattern(keywordPattern);
    	}else{
    		throw new IllegalStateException("License Error: License is not valid.");
    	}
        
    }
    
    @Override
    protected KeywordFactory<Keyword> createKeywordFactory() {
        // A null pattern can only come from one of the setters taking a String, and it is rejected
        // here rather than when set.
        assumeKeywordPatternIsSet();

        return new ClassPathKeywordFactory(new KeywordBeanLoader(keywordPattern, getClassLoader()));
    }

    public void setKeywordPattern(String pattern) {
        this.keywordPattern = pattern;
    }
    
    /**
     * Restores the same value as the field initializer.
     */
    public void setKeywordPattern() {
        this.keywordPattern = "com/telrobex/testauto/rfw/keyword/*/*.class";
    }
    
    private void assumeKeywordPatternIsSet() {
        if (keywordPattern == null) {
            throw new IllegalStateException("Keyword pattern must be set before calling getKeywordNames.");
        }
    }
}
