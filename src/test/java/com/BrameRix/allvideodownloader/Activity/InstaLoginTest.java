/*
 * Checks Instagram sign-in, session resume and sign-out against a MockWebServer started by
 * InstaServer. The app and the assertions share one preferences store through
 * MainActivity.sharedPref, so what one screen writes the next one reads. Background tasks run
 * inline, and the main looper is idled before the next started activity is read.
 */
package com.BrameRix.allvideodownloader.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.BrameRix.allvideodownloader.*;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Signing in, resuming a stored session and signing out, against the stand-in Instagram. */
@RunWith(RobolectricTestRunner.class)
public class InstaLoginTest {
    static final String STORIES = InstaStoryDownloader.class.getName(), LOGIN = InstagramLogin.class.getName();
    MockWebServer server;
    SharedPreferences pref;

    @Before public void up() throws Exception {
        server = InstaServer.start();
        KeyStoreStandIn.install();
        // AsyncTask bodies run on the calling thread, so a sign-in request has finished once the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        // The same file the app uses, put into the static MainActivity.sharedPref so both sides
        // read and write one store.
        pref = MainActivity.sharedPref = app.getSharedPreferences(app.getString(R.string.pref_appname), 0);
    }

    @After public void down() throws Exception { server.shutdown(); }

    /**
     * Throws when nothing was started, so it is used only where a screen must open.
     */
    static String next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    Activity signIn(String user, String password) {
        Activity a = Robolectric.setupActivity(InstagramLogin.class);
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Walks the view tree depth first and is true when any TextView shows exactly text.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    void assertRefused() {
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Incorrect login details!"));
    }

    @Test public void acceptedSignInOpensStoriesAndStoresSession() {
        assertEquals(STORIES, next(signIn("al", "pw")));
        // An accepted sign-in stores the user id and session id the server returned, here 42 and
        // S1.
        assertEquals("42", pref.getString("user_id", ""));
        assertEquals("S1", pref.getString("sessionID", ""));
    }

    @Test public void refusedPasswordSaysIncorrect() {
        assertNull(shadowOf(signIn("al", "bad")).getNextStartedActivity());
        assertRefused();
    }

    @Test public void emptyFieldIsRefusedWithoutLoginRequest() {
        signIn("al", "");
        assertRefused();
        // An empty password gets the same refusal dialog, and the server's request count stays at
        // 1.
        assertEquals(1, server.getRequestCount());
    }

    /**
     * Stores a session and credentials, opens LoginVerifyActivity and returns the screen it moves
     * on to.
     */
    String verify(String session, String user, String password) {
        pref.edit().putString("user_id", "42").putString("sessionID", session)
                .putString("uname", user).putString("passwd", password).commit();
        return next(Robolectric.setupActivity(LoginVerifyActivity.class));
    }

    @Test public void verifyResumesValidSession() { assertEquals(STORIES, verify("S1", "", "")); }

    @Test public void verifyWithoutSessionOpensLogin() { assertEquals(LOGIN, verify("", "", "")); }

    @Test public void verifyChecksOnceWhenIntroIsSet() {
        pref.edit().putBoolean("intro", true).putString("user_id", "42").putString("sessionID", "S1").commit();
        Activity a = Robolectric.setupActivity(LoginVerifyActivity.class);
        assertEquals(STORIES, next(a));
        // With intro set, the stories screen is still opened just once; a second start would fail
        // this null check.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void verifySignsInAgainFromEncryptedPassword() {
        next(signIn("al", "pw"));
        String stored = pref.getString("passwd", "");
        // The stored password differs from the typed one. Passing it back with a stale session
        // still reaches the stories screen.
        assertNotEquals("pw", stored);
        assertEquals(STORIES, verify("old", "al", stored));
    }

    @Test public void verifyClearsRefusedCredentials() {
        assertEquals(LOGIN, verify("old", "al", instagram.encryptPassword("bad")));
        // Both keys read back as empty rather than the default x, so the joined string is "".
        assertEquals("", pref.getString("uname", "x") + pref.getString("passwd", "x"));
    }

    @Test public void signOutClearsSessionAndOpensLogin() {
        pref.edit().putString("user_id", "42").putString("sessionID", "S1").commit();
        instagram.setSessionID("S1");
        Activity a = Robolectric.setupActivity(InstaStoryDownloader.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.button_item).getActionView().findViewById(R.id.button).performClick();
        assertEquals(LOGIN, next(a));
        assertEquals("", pref.getString("sessionID", "x") + pref.getString("user_id", "x"));
    }
}
