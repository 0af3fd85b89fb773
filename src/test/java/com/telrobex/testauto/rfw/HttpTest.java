/*
 * Starts a JDK HTTP server on a free loopback port that answers every path by echoing the request
 * method, the X-Test header and the body. It returns 404 for /missing and 200 for every other
 * path. The tests build requests under a reference name, send them under a second name for the
 * response, read the status, headers or body from that response, and then close both sessions.
 * send() bundles that round trip for the tests that only need the body.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** A JDK HTTP server on 127.0.0.1 echoes the method, the X-Test header and the body it received. */
class HttpTest {

    static HttpServer server;
    static String base;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the actual port after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // A request without X-Test gets null from getFirst, which the concatenation turns into
            // "null", as in "POST null name=...".
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " "
                    + new String(body, StandardCharsets.UTF_8);
            byte[] response = echo.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Echo", "yes");
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // For HEAD, a length of -1 means no body is sent, so only an empty array is written.
            exchange.sendResponseHeaders(status, head ? -1 : response.length);
            exchange.getResponseBody().write(head ? new byte[0] : response);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    static String send(String request) {
        // The response is stored under request + "-response", e.g. "post-response", and is closed
        // before its request.
        Keywords.run("Http Send Request", request, request + "-response");
        String content = (String) Keywords.run("Http Get Response Content", request + "-response");
        Keywords.run("Http Close Session", request + "-response");
        Keywords.run("Http Close Session", request);
        return content;
    }

    @Test
    void getWithHeadersReadsStatusHeaderAndBody() {
        Keywords.run("Http Create Get Request", "get", base + "/items?a=1|2");
        Keywords.run("Http Set Request Header", "get", "X-Test", "first");
        Keywords.run("Http Add Request Header", "get", "Accept", "text/plain");
        // The header was added as "Accept" but is found as "accept", so names match without regard
        // to case.
        assertEquals("text/plain", Keywords.run("Http Get Request Header Value", "get", "accept"));
        assertTrue(Keywords.failure("Http Get Request Header Value", "get", "X-None")
                .startsWith("There was an issue getting request header value: The header name was not found: X-Test=first\n"));
        // The third argument is a timeout; the last test shows that a non-numeric one is refused.
        Keywords.run("Http Send Request", "get", "got", "5");
        assertEquals("200", Keywords.run("Http Get Response Status Code", "got"));
        assertEquals("yes", Keywords.run("Http Get Response Header Value", "got", "X-Echo"));
        // "GET first " is the method, the X-Test value and the empty body of the GET.
        assertEquals("GET first ", Keywords.run("Http Get Response Content", "got"));
        Keywords.run("Http Close Session", "got");
        Keywords.run("Http Close Session", "get");
    }

    @Test
    void postAndPutSendStringAndFileEntities(@TempDir Path dir) throws Exception {
        Keywords.run("Http Create Post Request", "post", base + "/items");
        Keywords.run("Http Set Request String Entity", "post", "name=Ada Lövelace");
        // The ö survives only if the entity went out in the UTF-8 that the server decodes and the
        // content came back the same way.
        assertEquals("POST null name=Ada Lövelace", send("post"));

        Path file = Files.writeString(dir.resolve("item.json"), "{\"id\": 7}");
        Keywords.run("Http Create Put Request", "put", base + "/items/7");
        Keywords.run("Http Set Request File Entity", "put", file.toString(), "application/json");
        assertEquals("PUT null {\"id\": 7}", send("put"));

        Keywords.run("Http Create Delete Request", "delete", base + "/items/7");
        // Only PUT and POST requests take an entity, so the DELETE keeps its empty body.
        assertTrue(Keywords.failure("Http Set Request String Entity", "delete", "x")
                .endsWith("The request session must be either HTTP PUT or HTTP POST."));
        assertEquals("DELETE null ", send("delete"));
    }

    @Test
    void headSaveToFileAndNotFound(@TempDir Path dir) throws Exception {
        Keywords.run("Http Create Head Request", "head", base + "/items");
        Keywords.run("Http Send Request", "head", "headed");
        // A HEAD response still carries the server's headers even though it has no body.
        assertEquals("yes", Keywords.run("Http Get Response Header Value", "headed", "X-Echo"));
        Keywords.run("Http Close Session", "headed");
        Keywords.run("Http Close Session", "head");

        Keywords.run("Http Create Get Request", "save", base + "/items");
        Keywords.run("Http Send Request", "save", "saved");
        Path file = dir.resolve("saved.txt");
        Keywords.run("Http Save Response To File", "saved", file.toString());
        // The saved file holds the response body exactly as it was echoed.
        assertEquals("GET null ", Files.readString(file));

        Keywords.run("Http Create Get Request", "missing", base + "/missing");
        Keywords.run("Http Send Request", "missing", "notfound");
        // A 404 is not a keyword failure; the status is simply read back as "404".
        assertEquals("404", Keywords.run("Http Get Response Status Code", "notfound"));
    }

    @Test
    void anUnknownReferenceABadUrlAndABadTimeoutAreRefused() {
        assertEquals("There was an issue retrieving status code: There is no keyword session with ref: none",
                Keywords.failure("Http Get Response Status Code", "none"));
        // The space in the host makes the URL invalid, so the request is refused when it is
        // created.
        assertTrue(Keywords.failure("Http Create Get Request", "bad", "http://bad host/")
                .startsWith("There was an issue creating HTTP GET request: "));
        Keywords.run("Http Create Get Request", "slow", base);
        assertTrue(Keywords.failure("Http Send Request", "slow", "slow-response", "soon")
                .startsWith(" Send Request Error: The timeout value,soon, must be a numeric value."));
    }
}
