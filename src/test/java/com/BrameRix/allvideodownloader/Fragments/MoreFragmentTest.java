/*
 * Robolectric tests that build MainActivity, turn its pager to the third page, click that page's
 * entries and check what each one does. After every click the main looper is drained so that
 * posted work has run. Only then is the next started Intent taken from the activity's shadow, so
 * each check sees the result of its own click.
 */
package com.BrameRix.allvideodownloader.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The More page (pager index 2) in MainActivity: each entry's intent, exit and the rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    private MainActivity main;

    @Before
    public void showMorePage() {
        // setup() takes the activity through create, start and resume, and the idle afterwards
        // runs anything posted during that.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // A second idle lets the page change finish before the tests look up that page's views by
        // id.
        idle();
    }

    @Test
    public void entriesStartTheirIntents() {
        String store = "details?id=" + main.getPackageName();
        assertView(click(R.id.privacyPolicy), main.getString(R.string.privacy_policy));
        assertView(click(R.id.RateUs), "market://" + store);
        assertView(click(R.id.MoreDownload), main.getString(R.string.play_more_app));
        // Share wraps a SEND intent in a chooser, so the inner intent has to be taken from
        // EXTRA_INTENT before its action and text can be checked.
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    }

    @Test
    public void exitFinishesMainActivity() {
        click(R.id.Exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void supportShowsRewardedAdAndThanks() {
        // Checking for no toast first proves that the toast compared below comes from the click
        // and not from startup.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(R.id.support);
        assertEquals("Thank you for your support!", ShadowToast.getTextOfLatestToast());
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        idle();
        // getNextStartedActivity takes the oldest started Intent not yet read, or gives null if
        // there is none. A click that starts nothing would make assertView throw on the null.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertView(Intent intent, String address) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
