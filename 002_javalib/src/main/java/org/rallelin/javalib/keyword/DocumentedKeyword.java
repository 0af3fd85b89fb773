package org.rallelin.javalib.keyword;

/**
 * A keyword that gives Robot Framework its documentation and argument names.
 */
public interface DocumentedKeyword {

    String getDocumentation();

    String[] getArgumentNames();
}
