*** Settings ***
Documentation     Uses the Properties and Template keywords on the files beside this suite.
Library           OperatingSystem
Library           com.telrobex.testauto.rfw.RobotEngine

*** Test Cases ***
Read Values From A Properties File
    Properties Open File    customer    ${CURDIR}/customer.properties
    ${name}=    Properties Get Value    customer    name
    Should Be Equal    ${name}    Ada Lovelace
    ${size}=    Properties Get Size    customer
    Should Be Equal    ${size}    3
    [Teardown]    Properties Close File    customer

Fill A Template From A Properties File
    Template Transform File    ${CURDIR}/letter.template    ${CURDIR}/customer.properties    ${OUTPUT DIR}/letter.txt
    ${letter}=    Get File    ${OUTPUT DIR}/letter.txt
    Should Be Equal    ${letter}    Dear Ada Lovelace of London,\nyour order 1843 has been sent.\n
