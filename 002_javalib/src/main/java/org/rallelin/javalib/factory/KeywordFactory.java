package org.rallelin.javalib.factory;

/**
 * Gives the names of the keywords it holds and the keyword for a name.
 */
public interface KeywordFactory<T> {

    String[] getKeywordNames();

    T createKeyword(String keywordName);
}
