package org.rallelin.javalib.keyword;

/**
 * A keyword that tells how many arguments it needs at least.
 */
public interface ExpectedArgumentCountAware {

    int getExpectedArgumentCount();
}
