package org.rallelin.javalib.keyword;

/**
 * A keyword that Robot Framework runs by name with the arguments of the test step.
 */
public interface Keyword {

    Object execute(Object[] arguments);
}
