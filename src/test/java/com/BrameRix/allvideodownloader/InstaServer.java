package com.BrameRix.allvideodownloader;

import java.net.InetAddress;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;

/** Stand-in Instagram on 127.0.0.1:443 (the test hosts file sends its names here), trusted by HttpsURLConnection. */
public class InstaServer {
    public static MockWebServer start() throws Exception {
        // Putting both names in one self-signed certificate lets one server answer for either
        // host.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("www.instagram.com")
                .addSubjectAlternativeName("i.instagram.com").build();
        // This replaces the JVM-wide default socket factory, so every later HttpsURLConnection
        // trusts this certificate and no other.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        MockWebServer s = new MockWebServer();
        // The false argument serves TLS directly instead of acting as a CONNECT tunnel proxy.
        s.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        s.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return answer(r); }
        });
        s.start(InetAddress.getByName("127.0.0.1"), 443);
        return s;
    }

    static MockResponse answer(RecordedRequest r) {
        String body = r.getBody().readUtf8(), pic = "{'candidates':[{'url':'https://i.instagram.com/";
        // String.valueOf turns a missing Cookie header into the text "null", so contains() gives
        // false instead of throwing. The trailing semicolon means sessionid=S1 only matches when
        // another cookie follows it in the header.
        boolean in = String.valueOf(r.getHeader("Cookie")).contains("sessionid=S1;");
        switch (r.getPath()) {
            case "/": return ok("home").addHeader("Set-Cookie", "csrftoken=T; Path=/");
            case "/accounts/login/ajax/":
                // Login needs the X-CSRFToken header to repeat the T token from the home page and
                // the body to be exactly username=al&password=pw. Any other request still gets a
                // 200 reply, with authenticated false.
                return "T".equals(r.getHeader("X-CSRFToken")) && body.equals("username=al&password=pw")
                        ? ok("{'authenticated':true,'userId':'42'}").addHeader("Set-Cookie", "sessionid=S1; Path=/")
                        : ok("{'authenticated':false}");
            case "/api/v1/accounts/current_user/": return in ? ok("{'status':'ok'}") : no(403);
            case "/api/v1/feed/reels_tray/": return in ? ok("{'tray':[{'user':{'pk':'1','username':'ann','profile_pic_url':'https://i.instagram.com/1.jpg'}},"
                    + "{'user':{'pk':'2','username':'bob','profile_pic_url':'https://i.instagram.com/2.jpg'}}]}") : no(403);
            // This path has no session check. The first item is an image (media_type 1), and the
            // second is a video (media_type 2) with both an image candidate and a video url.
            case "/api/v1/feed/user/1/reel_media/": return ok("{'items':[{'media_type':1,'image_versions2':" + pic + "a.jpg'}]}},"
                    + "{'media_type':2,'image_versions2':" + pic + "b.jpg'}]},'video_versions':[{'url':'https://i.instagram.com/b.mp4'}]}]}");
            case "/lines": return ok("a\nb");
            case "/post": return ok(body + "\nend");
            // A 302 with this Location sends the client on to /lines on the same host.
            case "/r": return no(302).addHeader("Location", "https://www.instagram.com/lines");
        }
        // Any other path, including a known path with a query string added, gets a 404.
        return no(404);
    }

    /**
     * Every single quote becomes a double quote, so a body can never hold a literal apostrophe.
     */
    static MockResponse ok(String s) { return new MockResponse().setBody(s.replace('\'', '"')); }

    static MockResponse no(int code) { return new MockResponse().setResponseCode(code); }
}
