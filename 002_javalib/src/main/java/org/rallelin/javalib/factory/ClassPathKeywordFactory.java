package org.rallelin.javalib.factory;

import java.util.Map;
import java.util.TreeMap;

import org.rallelin.javalib.beans.annotation.KeywordBeanLoader;
import org.rallelin.javalib.keyword.Keyword;

/**
 * Serves the keywords that a KeywordBeanLoader finds on the classpath. A keyword's name is its
 * class name in words, e.g. DbOpenConnection is "Db Open Connection".
 */
public class ClassPathKeywordFactory implements KeywordFactory<Keyword> {

    private final Map<String, Keyword> keywords = new TreeMap<String, Keyword>();

    public ClassPathKeywordFactory(KeywordBeanLoader keywordBeanLoader) {
        for (Keyword keyword : keywordBeanLoader.loadBeanDefinitions()) {
            keywords.put(toKeywordName(keyword.getClass().getSimpleName()), keyword);
        }
    }

    public String[] getKeywordNames() {
        return keywords.keySet().toArray(new String[0]);
    }

    public Keyword createKeyword(String keywordName) {
        Keyword keyword = keywords.get(keywordName);
        if (keyword == null) {
            throw new IllegalArgumentException("No keyword with the name: " + keywordName);
        }
        return keyword;
    }

    static String toKeywordName(String className) {
        return className.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
    }
}
