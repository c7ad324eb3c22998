/*
 * Robolectric tests on a set-up MainActivity. They check that the pager has three pages and that
 * the bottom bar and the pager follow each other in both directions. They also check that each
 * Home button starts its expected activity, and that the more-apps button starts a VIEW intent.
 * The main looper is idled after each action so posted clicks and page changes have run before the
 * results are read.
 */
package com.BrameRix.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.BrameRix.allvideodownloader.Activity.FacebookDownloader;
import com.BrameRix.allvideodownloader.Activity.InstagramDownloader;
import com.BrameRix.allvideodownloader.Activity.LoginVerifyActivity;
import com.BrameRix.allvideodownloader.Activity.TumblrDownloader;
import com.BrameRix.allvideodownloader.Activity.WhatsAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void pagerAndBarKeepEachOtherInStep() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup bar = main.findViewById(R.id.bottom_navigation_view_linear);
        // Three pages, which the test matches one to one with the bar's children at indexes 0 to
        // 2.
        assertEquals(3, pager.getAdapter().getCount());

        // Bar to pager: tapping the third item must move the pager to page 2.
        bar.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // Pager to bar: changing the page in code must select item 1 and deselect item 2, which
        // the tap above had made active.
        pager.setCurrentItem(1);
        idle();
        assertTrue(bar.getChildAt(1).isSelected());
        assertTrue(!bar.getChildAt(2).isSelected());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Each pair is a button id and the activity class it must start. Twitter, dailymotion and
        // tumblr all lead to TumblrDownloader, and instaStory leads to LoginVerifyActivity.
        Object[][] buttons = {
                {R.id.facebook, FacebookDownloader.class}, {R.id.instagram, InstagramDownloader.class},
                {R.id.twitter, TumblrDownloader.class}, {R.id.dailymotion, TumblrDownloader.class},
                {R.id.whatsapp, WhatsAppActivity.class}, {R.id.tumblr, TumblrDownloader.class},
                {R.id.instaStory, LoginVerifyActivity.class}};
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            idle();
            // Each click's Intent is read before the next click, which keeps the started queue in
            // step with the list. A button that starts nothing would give null and throw on
            // getComponent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }

        main.findViewById(R.id.moreApp).performClick();
        idle();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(main.getString(R.string.play_more_app), more.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
