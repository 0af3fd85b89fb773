/*
 * Serves test pages from the class path on a free loopback port and drives them with the Web
 * keywords in Chromium, in HtmlUnit and in a remote Chromium driver. Every web keyword here goes
 * through web or webFailure, which put the session reference "browser" in front of the arguments.
 * Each test closes that browser in finally so the next test can open one under the same name on
 * the shared engine. linkChromeDriver must run before a "gc" browser opens, and CommandLineTest
 * calls it too.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Serves the pages under src/test/resources/web on 127.0.0.1 and drives them in Debian's Chromium,
 * whose driver the setup links to $TEST_ENGINE_HOME/setup/chromedriver.exe, and in HtmlUnit with
 * JavaScript.
 */
class WebTest {

    static HttpServer server;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        linkChromeDriver();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request path maps to the resource under /web, e.g. /index.html to /web/index.html;
            // a missing page gives null.
            try (InputStream page = WebTest.class.getResourceAsStream("/web" + exchange.getRequestURI().getPath())) {
                byte[] body = page == null ? new byte[0] : page.readAllBytes();
                exchange.getResponseHeaders().add("Content-Type", "text/html");
                // An empty body is sent with length -1, meaning no body; a missing page gets a 404
                // with no body.
                exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void linkChromeDriver() throws Exception {
        Path driver = Paths.get(System.getenv("TEST_ENGINE_HOME"), "setup", "chromedriver.exe");
        // An existing driver at that path is left as it is; otherwise the path becomes a symbolic
        // link to the system chromedriver.
        if (!Files.exists(driver)) {
            Files.createDirectories(driver.getParent());
            Files.createSymbolicLink(driver, Paths.get("/usr/bin/chromedriver"));
        }
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    static Object web(String keyword, Object... arguments) {
        return Keywords.run(keyword, withRef(arguments));
    }

    static String webFailure(String keyword, Object... arguments) {
        return Keywords.failure(keyword, withRef(arguments));
    }

    /** The arguments behind the session reference "browser". */
    static Object[] withRef(Object[] arguments) {
        // e.g. ("id=search", "tea") becomes ("browser", "id=search", "tea"), and no arguments
        // become just ("browser").
        Object[] withRef = new Object[arguments.length + 1];
        withRef[0] = "browser";
        System.arraycopy(arguments, 0, withRef, 1, arguments.length);
        return withRef;
    }

    @Test
    void everyKeywordActsInChromium(@TempDir Path dir) throws Exception {
        web("Web Open Browser", base + "index.html", "gc", "5");
        // The finally block closes the browser even after a failed assertion, which frees
        // "browser" for the next test.
        try {
            assertEquals("Shop", web("Web Get Title"));
            // Naming the window "main" lets Web Switch Window return to it later; the cookie is
            // checked after Delete All Cookies.
            web("Web Execute Javascript", "window.name = 'main'; document.cookie = 'visit=1';");

            web("Web Clear And Input Text", "customer", "Ada");
            web("Web Input Text", "name=customer", " L");
            web("Web Click Button", "id=greet");
            // Clear And Input Text puts in "Ada", and Input Text then appends " L", giving "Hello
            // Ada L". The locator may be bare or prefixed.
            assertEquals("Hello Ada L", web("Web Get Element Text", "id=out"));
            web("Web Input Text", "id=search", "tea");
            web("Web Press Key", "id=search", "ENTER");
            web("Web Element Text Should Exist", "id=out", "searched tea");
            // ENTER is accepted but TAB is refused, so only some key names are known.
            assertEquals("There was an issue pressing key: Cannot press key: TAB", webFailure("Web Press Key", "id=search", "TAB"));
            assertEquals("There was an issue checking web element text: The text was not found within the element.",
                    webFailure("Web Element Text Should Exist", "id=out", "coffee"));

            Path upload = Files.writeString(dir.resolve("note.txt"), "note");
            web("Web Choose File", "attachment", upload.toString());
            // Only the end is checked, since the value reported for a file input may carry more
            // than the file name.
            assertTrue(((String) web("Web Get Element Attribute Value", "name=attachment", "value")).endsWith("note.txt"));

            // A comma-separated list selects several options: Red and Blue are selected here, and
            // Green stays unselected.
            web("Web Select From List", "colour", "Red,Blue");
            web("Web Element Should Be Selected", "xpath=//option[.='Blue']");
            web("Web Element Should Not Be Selected", "xpath=//option[.='Green']");
            web("Web Select Checkbox", "id=gift");
            web("Web Element Should Be Selected", "id=gift");
            web("Web Unselect Checkbox", "id=gift");
            assertEquals("There was an issue checking whether element is selected: The element is not selected",
                    webFailure("Web Element Should Be Selected", "id=gift"));
            web("Web Select Radio Button", "id=large");
            web("Web Element Should Not Be Selected", "id=small");
            web("Web Element Should Be Disabled", "id=locked");
            web("Web Element Should Be Enabled", "css=#greet");
            web("Web Element Should Be Displayed", "tag=table");
            web("Web Element Should Not Be Displayed", "id=hidden");
            assertEquals("There was an issue checking whether element is disabled: The element is enabled.",
                    webFailure("Web Element Should Be Disabled", "id=greet"));
            assertEquals("There was an issue checking whether element is displayed: The element is not displayed.",
                    webFailure("Web Element Should Be Displayed", "id=hidden"));

            assertEquals("5", web("Web Get Table Cell Text", "id=prices", "3", "2"));
            web("Web Double Click", "id=twice");
            assertEquals("double", web("Web Get Element Text", "id=out"));
            web("Web Right Click", "id=menu");
            assertEquals("menu open", web("Web Get Element Text", "id=out"));
            web("Web Select From Context Menu", "id=menu", "2");
            assertEquals("item 2", web("Web Get Element Text", "id=out"));

            web("Web Click Element", "id=ask");
            assertEquals("Are you sure?", web("Web Get Alert Text"));
            web("Web Choose Ok On Alert");
            web("Web Click Element", "id=confirm");
            web("Web Choose Cancel On Alert");
            // The alert is accepted and the confirm cancelled, which the page reports as
            // "confirmed false".
            assertEquals("confirmed false", web("Web Get Element Text", "id=out"));

            web("Web Delete All Cookies");
            web("Web Execute Javascript", "document.getElementById('out').textContent = 'cookies:' + document.cookie;");
            // The page reading an empty document.cookie shows that the visit cookie set earlier is
            // gone.
            assertEquals("cookies:", web("Web Get Element Text", "id=out"));

            web("Web Switch Frame", "inner");
            assertEquals("Inside the frame", web("Web Get Element Text", "id=framed"));
            // Switching back to the window named "main" also leaves the frame.
            web("Web Switch Window", "main");
            web("Web Click Button", "id=popup");
            web("Web Switch To Popup Window");
            web("Web Wait For Page To Load");
            // After the switch to the popup and a wait for it to load, the popup's title is
            // "Second".
            assertEquals("Second", web("Web Get Title"));
            web("Web Switch Window", "main");
            assertEquals("Shop", web("Web Get Title"));

            web("Web Click Link", "Second page");
            web("Web Element Text Should Exist", "id=text", "second page");
            web("Web Go Back");
            assertEquals("Shop", web("Web Get Title"));
            web("Web Go Forward");
            web("Web Refresh");
            // Back returns to Shop, Forward goes to the second page again, and Refresh keeps it
            // there.
            assertEquals("Second", web("Web Get Title"));
            web("Web Go To", base + "frame.html");
            assertEquals("Frame", web("Web Get Title"));
        } finally {
            web("Web Close Browser");
        }
        // Once closed, the reference is gone for every web keyword.
        assertEquals("There was an issue getting the title of the browser: There is no keyword session with ref: browser",
                webFailure("Web Get Title"));
    }

    @Test
    void elementKeywordsActInHtmlUnit() {
        // HtmlUnit is opened with only the page and the browser name.
        web("Web Open Browser", base + "index.html", "hu");
        try {
            assertEquals("Shop", web("Web Get Title"));
            web("Web Execute Javascript", "window.name = 'main';");
            web("Web Input Text", "name=customer", " Ada");
            web("Web Click Element", "id=greet");
            // Input Text appends without clearing, so text already in the field comes before "
            // Ada".
            assertEquals("Hello old Ada", web("Web Get Element Text", "id=out"));
            web("Web Select From List", "colour", "Green");
            web("Web Element Should Be Selected", "xpath=//option[.='Green']");
            web("Web Double Click", "id=twice");
            assertEquals("double", web("Web Get Element Text", "id=out"));
            web("Web Click Element", "id=ask");
            assertEquals("Are you sure?", web("Web Get Alert Text"));
            web("Web Choose Ok On Alert");
            web("Web Switch Frame", "inner");
            assertEquals("Inside the frame", web("Web Get Element Text", "id=framed"));
            web("Web Switch Window", "main");
            assertEquals("Shop", web("Web Get Title"));
        } finally {
            web("Web Close Browser");
        }
    }

    /** Debian's chromedriver serves the remote WebDriver protocol itself, as a grid node would. */
    @Test
    void aRemoteBrowserIsTheOneAskedFor() throws Exception {
        int port;
        // The socket is opened only to learn a free loopback port and is closed before the driver
        // is told to use it.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Process driver = new ProcessBuilder("/usr/bin/chromedriver", "--port=" + port).redirectErrorStream(true).start();
        try {
            BufferedReader started = new BufferedReader(new InputStreamReader(driver.getInputStream()));
            // Lines are read until the driver reports that it has started, so that opening the
            // browser doesn't race its startup.
            while (!started.readLine().contains("started successfully")) {
                // its first lines come before it listens
            }
            web("Web Open Remote Browser", "http://127.0.0.1:" + port, base + "index.html", "gc", "", "linux", "5");
            try {
                assertEquals("Shop", web("Web Get Title"));
            } finally {
                web("Web Close Browser");
            }
        } finally {
            // The driver process is stopped even when opening or closing the browser fails.
            driver.destroy();
        }
    }

    @Test
    void anUnknownBrowserOrAnUnreachableRemoteIsRefused() {
        assertEquals("There was an issue opening the browser: Browser name must be ie, ff, gc or hu. safari is not recognised.",
                webFailure("Web Open Browser", base, "safari"));
        // No driver answers at that address, so the open fails with the general prefix.
        assertTrue(webFailure("Web Open Remote Browser", "http://127.0.0.1:9/wd/hub", base, "ff", "1", "linux", "5")
                .startsWith("There was an issue opening the browser: "));
    }
}
