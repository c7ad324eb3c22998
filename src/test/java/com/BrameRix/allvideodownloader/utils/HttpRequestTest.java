/*
 * Tests the static httpRequest helper against the local HTTPS server from InstaServer, which is
 * started fresh for each test and shut down after it. The tests cover GET line handling, POST
 * bodies, a redirect and a failed read.
 */
package com.BrameRix.allvideodownloader.utils;

import static com.BrameRix.allvideodownloader.utils.httpurlconnection.httpRequest;
import static org.junit.Assert.assertEquals;

import com.BrameRix.allvideodownloader.InstaServer;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    static final String U = "https://www.instagram.com/";
    MockWebServer server;

    @Before public void up() throws Exception { server = InstaServer.start(); }

    @After public void down() throws Exception { server.shutdown(); }

    /**
     * The server sends a\nb, and every line comes back with a newline added, the last one
     * included.
     */
    @Test public void getLinesEachEndWithNewline() { assertEquals("a\nb\n", httpRequest(U + "lines", "GET", "")); }

    /**
     * The server replies x=1\nend, so the expected x=1end shows that POST lines are joined without
     * the newlines that GET adds.
     */
    @Test public void postSendsBodyAndJoinsLines() { assertEquals("x=1end", httpRequest(U + "post", "POST", "x=1")); }

    @Test public void redirectIsFollowedToLocation() { assertEquals("a\nb\n", httpRequest(U + "r", "GET", "")); }

    /**
     * A 404 gives an empty string rather than an exception.
     */
    @Test public void failedReadGivesEmpty() { assertEquals("", httpRequest(U + "missing", "GET", "")); }
}
