package org.rallelin.javalib.library;

import org.rallelin.javalib.factory.KeywordFactory;
import org.rallelin.javalib.keyword.DocumentedKeyword;
import org.rallelin.javalib.keyword.Keyword;

/**
 * The Robot Framework dynamic library API over a keyword factory, which the subclass creates on
 * the first call that needs it.
 */
public abstract class KeywordFactoryBasedLibrary<T extends Keyword> {

    private KeywordFactory<T> keywordFactory;

    protected abstract KeywordFactory<T> createKeywordFactory();

    public String[] getKeywordNames() {
        return getKeywordFactory().getKeywordNames();
    }

    public Object runKeyword(String keywordName, Object[] arguments) {
        return getKeywordFactory().createKeyword(keywordName).execute(arguments);
    }

    public String[] getKeywordArguments(String keywordName) {
        T keyword = getKeywordFactory().createKeyword(keywordName);
        if (keyword instanceof DocumentedKeyword) {
            return ((DocumentedKeyword) keyword).getArgumentNames();
        }
        return new String[] {"*args"};
    }

    public String getKeywordDocumentation(String keywordName) {
        if ("__intro__".equals(keywordName) || "__init__".equals(keywordName)) {
            return "";
        }
        T keyword = getKeywordFactory().createKeyword(keywordName);
        if (keyword instanceof DocumentedKeyword) {
            return ((DocumentedKeyword) keyword).getDocumentation();
        }
        return "";
    }

    protected ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }

    private synchronized KeywordFactory<T> getKeywordFactory() {
        if (keywordFactory == null) {
            keywordFactory = createKeywordFactory();
        }
        return keywordFactory;
    }
}
