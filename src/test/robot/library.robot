*** Settings ***
Documentation     How Robot Framework meets the library: argument counts, failures and the licence check.
Library           com.telrobex.testauto.rfw.RobotEngine

*** Test Cases ***
A Keyword That Throws Fails With Its Message
    Run Keyword And Expect Error    *There is no keyword session with ref: missing*    Properties Get Size    missing

The Licensed Library Refuses To Load Without A Licence
    Run Keyword And Expect Error    *Licen?e Error*    Import Library    org.rallelin.javalib.library.ClassPathLibrary
