/*
 * Robolectric tests for AdMobUtils inside a set-up MainActivity. They check that an interstitial
 * shows only after its load has run on the main looper and that it loads again after closing. They
 * also check that a banner load, by view or by id, takes effect only once the looper idles.
 * Interstitial events are collected in order, through the callback passed to showInterstitialAd.
 */
package com.BrameRix.allvideodownloader.admob;

import static com.syvelix.admob_lib.InterstitialAdEnum.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.google.android.gms.ads.AdView;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** AdMobUtils on the ad stand-in, in MainActivity once the pager has shown Home. */
@RunWith(RobolectricTestRunner.class)
public class AdMobUtilsTest {
    private MainActivity main;

    @Before
    public void showHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndReloadsAfterClose() {
        List<InterstitialAdEnum> events = new ArrayList<>();
        AdMobUtils ads = new AdMobUtils(main);
        // This first call comes before any idle, so no ad is ready yet and the callback hears
        // nothing.
        ads.showInterstitialAd(events::add);
        assertEquals(asList(), events);
        idle();
        ads.showInterstitialAd(events::add);
        // After the idle, the second call reports loaded, opened and closed together.
        assertEquals(asList(ON_AD_LOADED, ON_AD_OPENED, ON_AD_CLOSED), events);
        // Idling again runs the load started after closing, which adds a fourth event,
        // ON_AD_LOADED.
        idle();
        assertEquals(asList(ON_AD_LOADED, ON_AD_OPENED, ON_AD_CLOSED, ON_AD_LOADED), events);
    }

    @Test
    public void bannerLoadsByViewAndByIdInActivityLayout() {
        AdMobUtils ads = new AdMobUtils(main);
        AdView banner = main.findViewById(R.id.adView1);
        // The same banner is used both times, so the id form must find adView1 in the activity's
        // own layout.
        assertLoads(banner, () -> ads.loadBannerAd(banner));
        assertLoads(banner, () -> ads.loadBannerAd(R.id.adView1));
    }

    /** The stand-in banner redraws once its load has run on the main looper. */
    private static void assertLoads(AdView banner, Runnable load) {
        // The flag is cleared so that only an invalidation caused by this load counts.
        shadowOf(banner).clearWasInvalidated();
        load.run();
        // No invalidation yet shows that the load does not act before the looper runs.
        assertFalse(shadowOf(banner).wasInvalidated());
        idle();
        assertTrue(shadowOf(banner).wasInvalidated());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
