package org.rallelin.javalib.beans.annotation;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.rallelin.javalib.keyword.Keyword;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Finds the class files on a class loader's classpath, in directories and jars, whose paths match
 * an Ant-style pattern such as com/telrobex/testauto/rfw/keyword/&#42;/&#42;.class, and creates one
 * instance of each concrete Keyword class among them.
 */
public class KeywordBeanLoader {

    private final String keywordPattern;
    private final ClassLoader classLoader;

    public KeywordBeanLoader(String keywordPattern, ClassLoader classLoader) {
        this.keywordPattern = keywordPattern;
        this.classLoader = classLoader;
    }

    public List<Keyword> loadBeanDefinitions() {
        List<Keyword> keywords = new ArrayList<Keyword>();
        try {
            PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(classLoader);
            for (Resource resource : resolver.getResources("classpath*:" + keywordPattern)) {
                String path = resource.getURL().toString();
                int start = path.lastIndexOf(keywordPattern.substring(0, keywordPattern.indexOf('*')));
                String className = path.substring(start, path.length() - ".class".length()).replace('/', '.');
                Class<?> type = Class.forName(className, true, classLoader);
                if (Keyword.class.isAssignableFrom(type) && !type.isInterface()
                        && !Modifier.isAbstract(type.getModifiers()) && !type.isMemberClass()) {
                    keywords.add((Keyword) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load keywords for pattern " + keywordPattern + ": " + e.getMessage(), e);
        }
        return keywords;
    }
}
