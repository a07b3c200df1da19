/*
 * Robolectric tests for the splash screen's native ad and its five-second hand-off to the main
 * screen, the banner placed under the toolbar, the privacy page, and the ad unit id lists. Ad ids
 * come from comma-separated strings stored in the "config" preferences under remote_id_native and
 * remote_id_banner. The static useTestAdIds flag switches the splash to ids that load. Each test
 * builds fresh activities and idles the main looper so queued ad callbacks run before the
 * assertions.
 */
package com.telvito.pdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.cache.AdUnitConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvito.pdfscanner.view.MainActivity;
import com.telvito.pdfscanner.view.PrivacyPolicyActivity;
import com.telvito.pdfscanner.view.SearchActivity;
import com.telvito.pdfscanner.view.SplashActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // The flag is static, so it is reset after every test to keep it from carrying into the
        // next one.
        ScannerApp.useTestAdIds = false;
    }

    /**
     * commit() writes synchronously, so the activity built next already sees the ids.
     */
    private static void config(String key, String ids) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString(key, ids).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the started intent, so a later getNextStartedActivity only sees activities started
     * after this check.
     */
    private static void assertOpensMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTriesEveryDefaultIdThenOpensMain() {
        // With only the default ids none of them loads; after idling, every id has been taken off
        // adIds and the main screen opens without waiting for the timer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(splash.adIds.isEmpty());
        assertOpensMain(splash);
    }

    @Test
    public void splashShowsAdAndMovesOnAfterFiveSeconds() {
        ScannerApp.useTestAdIds = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, splash.nativeAdView.getVisibility());
        assertEquals("Placeholder ad", splash.adTextView.getText().toString());
        // Nothing starts at 4900 ms; the extra 100 ms reaches the five-second mark, and the main
        // screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensMain(splash);
    }

    @Test
    public void splashSkipOpensMainOnce() {
        // The first id fails and the next one loads the ad.
        config("remote_id_native", "bad-id,ca-app-pub-123/456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, splash.nativeAdView.getVisibility());
        splash.findViewById(R.id.skip_btn).performClick();
        assertOpensMain(splash);
        // Idling past the five-second timer after a skip starts nothing more, so the main screen
        // is opened once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void bannerGoesBelowToolbarOnlyForAValidId() {
        SearchActivity plain = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        // With no banner ids configured, parent_view keeps its two children and no banner is
        // added.
        assertEquals(2, ((ViewGroup) plain.findViewById(R.id.parent_view)).getChildCount());

        config("remote_id_banner", "bad-id,ca-app-pub-123/456");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        RelativeLayout parent = search.findViewById(R.id.parent_view);
        // The loaded banner is added as the third child, placed below the toolbar, and
        // data_content is re-anchored below the banner's id.
        assertEquals(3, parent.getChildCount());
        View banner = parent.getChildAt(2);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(R.id.main_toolbar, rules[RelativeLayout.BELOW]);
        rules = ((RelativeLayout.LayoutParams) search.findViewById(R.id.data_content).getLayoutParams()).getRules();
        assertEquals(banner.getId(), rules[RelativeLayout.BELOW]);
        ((AdView) banner).loadAd(new AdRequest.Builder().build()); // the banner refreshes and loads again
        idle();
        // Loading again does not add a second banner.
        assertEquals(3, parent.getChildCount());
    }

    @Test
    public void privacyPolicyLoadsPageAndBackFinishes() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://policy.example/privacy", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void adUnitIdsPutRemoteFirstAndKeepDuplicates() {
        // Remote ids come first, in their given order and duplicates kept, followed by the three
        // built-in banner ids. Type 7 yields a list with a single entry.
        AdUnitConfig ads = AdUnitConfig.instance;
        config("remote_id_banner", "a,b,a");
        assertEquals(Arrays.asList("a", "b", "a", "YOUR_BANNER_AD_UNIT_ID_1",
                "YOUR_BANNER_AD_UNIT_ID_2", "YOUR_BANNER_AD_UNIT_ID_3"), ads.getAdUnitIds(1));
        // The returned list is a fresh copy each time.
        ads.getAdUnitIds(1).clear();
        // Clearing the previous result left the next call unaffected, so each call builds a new
        // list.
        assertEquals(6, ads.getAdUnitIds(1).size());
        assertEquals(Arrays.asList(""), ads.getAdUnitIds(7));
    }
}
