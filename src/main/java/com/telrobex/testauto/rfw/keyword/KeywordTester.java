/*
 * Standalone entry point that builds two web keywords and runs the browser-opening one with a
 * reference, a site address and a browser code.
 */
package com.telrobex.testauto.rfw.keyword;

import com.telrobex.testauto.rfw.keyword.web.WebElementTextShouldExist;
import com.telrobex.testauto.rfw.keyword.web.WebOpenBrowser;

public class KeywordTester {

    public static void main(String[] args) {
        WebOpenBrowser openBrowser = new WebOpenBrowser();
        new WebElementTextShouldExist();


        String[] arguments = {"ref", "http://www.sample-site.example", "gc"};
        openBrowser.execute(arguments);

    }
}
