/*
 * Robolectric tests that drive the activity's ads through its handler's message codes and its
 * interstitial calls. They check the banner's layout rules, visibility and size, the custom web
 * view's size, and the interstitial count of each network. Remote configuration is reset after
 * each test because the tests change the shared AdConfig.
 */
package com.gartevik.postman;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import com.gartevik.postman.manager.AdConfig;
import com.google.ads.AdView;
import com.google.ads.g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Banner placement and hiding by AdHandler's messages; the interstitial schedule. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void tearDown() {
        RemoteConfigTest.resetConfig();
    }

    /**
     * Posts each code in order, then advances the game 0.05 seconds so the views are checked after
     * the frames that follow.
     */
    private static void send(PostmanAvtivity a, int... codes) {
        for (int code : codes) a.adHandler.sendEmptyMessage(code);
        GameRun.frames(0.05f);
    }

    /** The layout rules set on the view, as verbs in ascending order. */
    private static List<Integer> rules(View view) {
        // getRules is indexed by verb, so a non-zero slot means that rule is set; walking the
        // index gives the verbs in ascending order.
        int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
        List<Integer> set = new ArrayList<Integer>();
        for (int verb = 0; verb < rules.length; verb++) {
            if (rules[verb] != 0) set.add(verb);
        }
        return set;
    }

    /** Interstitials shown so far by the two networks: {AdBuddiz, CPC}. */
    private static int[] shown(PostmanAvtivity a) {
        return new int[]{a.adManager.shown, a.cpcAds.shown};
    }

    @Test
    public void levelShowsTheBannerAtTheTopThenTheTimerHidesItAndTheMenuAskedForAnInterstitial() {
        PostmanAvtivity a = GameRun.start();
        // Starting the game has already shown one interstitial through the first network and left
        // the banner hidden.
        assertArrayEquals(new int[]{1, 0}, shown(a));
        assertEquals(View.GONE, a.admobView.getVisibility());
        assertSame(g.b, a.admobView.size);
        // Kept because opening a level puts a new view in admobView; the old one must end
        // destroyed and detached.
        AdView menuBanner = a.admobView;

        RewardsTest.openLevel(a, 5);
        assertTrue(menuBanner.destroyed);
        assertNull(menuBanner.getParent());
        assertEquals(1, a.adPosition);
        assertEquals(View.VISIBLE, a.admobView.getVisibility());
        assertEquals(a.rootLayout, a.admobView.getParent());
        assertNotNull(a.admobView.request);
        assertEquals(Arrays.asList(ALIGN_PARENT_TOP, CENTER_HORIZONTAL), rules(a.admobView));
        assertEquals(View.GONE, a.customWebView.getVisibility());

        // Fifteen seconds of frames is long enough for the level's banner timer to have hidden and
        // stopped the view.
        GameRun.frames(15);
        assertEquals(View.GONE, a.admobView.getVisibility());
        assertTrue(a.admobView.stopped);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void aDisplayOver720HighGetsTheLeaderboardBanner() {
        assertSame(g.d, GameRun.start().admobView.size);
    }

    @Test
    public void placementCodesPlaceTheBannerAndCodeZeroHidesBothViews() {
        PostmanAvtivity a = GameRun.start();
        int[][] placements = {
                {5, ALIGN_PARENT_TOP, CENTER_HORIZONTAL}, {6, ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL},
                {7, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM}, {8, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM},
                {9, ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT}};
        for (int[] p : placements) {
            // Each placement code is followed by code 1, which shows the banner in that place.
            send(a, p[0], 1);
            // rules returns verbs sorted, so the expected pair is sorted too; code 7, for example,
            // expects the smaller of right and bottom first.
            assertEquals("code " + p[0], Arrays.asList(Math.min(p[1], p[2]), Math.max(p[1], p[2])), rules(a.admobView));
            assertEquals(View.VISIBLE, a.admobView.getVisibility());
        }
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, a.admobView.getLayoutParams().width);

        send(a, 0);
        assertEquals(View.GONE, a.admobView.getVisibility());
        assertEquals(View.GONE, a.customWebView.getVisibility());
        assertTrue(a.admobView.stopped);
    }

    @Test
    public void customNetworkSizesTheWebViewByScreenHeightAndOtherNetworksShowNothing() {
        PostmanAvtivity a = GameRun.start();
        // screenSize is a static shared with other tests, so it is saved here and restored in the
        // finally block.
        int[] screen = DisplayConfig.screenSize;
        try {
            AdConfig.getInstance().adNetwork = "Custom";
            send(a, 6, 1);
            View web = a.customWebView;
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, a.admobView.getVisibility());
            assertEquals(800, web.getLayoutParams().width);
            assertEquals(116, web.getLayoutParams().height);
            assertEquals("http://crossads.example/ios/cross_ads.php?app_id=28", shadowOf(a.customWebView).getLastLoadedUrl());
            // On a 320 by 480 screen the web view shrinks to 300 by 50; 400 by 640 keeps the width
            // at 300.
            DisplayConfig.screenSize = new int[]{320, 480};
            send(a, 1);
            assertEquals(300, web.getLayoutParams().width);
            assertEquals(50, web.getLayoutParams().height);
            DisplayConfig.screenSize = new int[]{400, 640};
            send(a, 1);
            assertEquals(300, web.getLayoutParams().width);

            send(a, 0);
            AdConfig.getInstance().adNetwork = "none";
            send(a, 1);
            assertEquals(View.GONE, web.getVisibility());
            assertEquals(View.GONE, a.admobView.getVisibility());
        } finally {
            DisplayConfig.screenSize = screen;
        }
    }

    @Test
    public void interstitialsAlternateOnEvenCountsBetweenTheNetworksThatAreOn() {
        PostmanAvtivity a = GameRun.start();
        a.adCounter = 0;
        a.adManager.shown = 0;
        // Every other call shows one, starting with the first: calls 1, 3 and 5 go to the first
        // network, then the second, then the first again.
        int[][] both = {{1, 0}, {1, 0}, {1, 1}, {1, 1}, {2, 1}};
        for (int[] expected : both) {
            a.showInterstitial();
            assertArrayEquals(expected, shown(a));
        }
        // With the second network off, call 7, the second network's turn, goes to the first; with
        // the first off, call 9 goes to the second. Nine calls leave the counter at 9.
        AdConfig.getInstance().hideCPC = true;
        a.showInterstitial();
        a.showInterstitial();
        assertArrayEquals(new int[]{3, 1}, shown(a));
        AdConfig.getInstance().hideCPC = false;
        AdConfig.getInstance().hideAdBuddiz = true;
        a.showInterstitial();
        a.showInterstitial();
        assertArrayEquals(new int[]{3, 2}, shown(a));
        assertEquals(9, a.adCounter);
    }
}
