/*
 * Base class for every keyword, holding the documentation, argument names and minimum argument
 * count that javalib-core declares. Its static session map is shared by all keyword instances, so
 * one keyword can store an object, such as a database connection, under a reference and later
 * keywords can fetch or drop it. Setting a reference that is already in use fails, getting a
 * missing reference fails, and removing a missing reference does nothing.
 */
package com.telrobex.testauto.rfw.keyword;

import java.util.HashMap;
import java.util.Map;

import org.robotframework.javalib.keyword.DocumentedKeyword;
import org.robotframework.javalib.keyword.ExpectedArgumentCountAware;
import org.robotframework.javalib.keyword.Keyword;

public abstract class AbstractKeyword implements Keyword, ExpectedArgumentCountAware, DocumentedKeyword {

    protected String keywordDocumentation;
    protected String[] keywordArgumentList;
    protected int expectedNumberArgument;
    /**
     * Static, so every subclass and instance in the JVM sees the same entries for as long as the
     * class is loaded.
     */
    protected static Map<String, Object> keywordSession = new HashMap<String, Object>();

    public AbstractKeyword(String keywordDocumentation, String[] argumentList, int expectNumOfArgument) {
        this.keywordDocumentation = keywordDocumentation;
        this.keywordArgumentList = argumentList;
        this.expectedNumberArgument = expectNumOfArgument;

    }

    public int getExpectedArgumentCount() {
        return expectedNumberArgument;
    }

    public String getDocumentation() {
        return this.keywordDocumentation;
    }

    public String[] getArgumentNames() {
        return this.keywordArgumentList;
    }

    protected void checkArgumentCount(Object[] arguments) {
        int expectedArgumentCount = getExpectedArgumentCount();
        // Only too few arguments are rejected: with 2 expected, 3 pass and 1 throws "should be 2,
        // but got 1".
        if (arguments.length < expectedArgumentCount) {
            throw new IllegalArgumentException("Illegal number of arguments (should be " + expectedArgumentCount + ", but got " + arguments.length + ")");
        }
    }

    protected Object getSessionObject(String key) {

        // containsKey is used instead of a null result, so a key stored with a null value still
        // returns null rather than throwing.
        if (keywordSession != null && keywordSession.containsKey(key)) {
            return keywordSession.get(key);
        }
        throw new IllegalArgumentException("There is no keyword session with ref: " + key);
    }

    protected void setSessionObject(String key, Object value) {
        // A reference must be removed before it can be set again, so an existing entry is never
        // silently replaced.
        if (!keywordSession.containsKey(key)) {
            keywordSession.put(key, value);
        } else {
            throw new IllegalArgumentException("There is already a session with the reference: " + key);
        }
    }

    protected void removeSessionObject(String key) {
        if (keywordSession.containsKey(key)) {
            keywordSession.remove(key);
        }
    }
}
