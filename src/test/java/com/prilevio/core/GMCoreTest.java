package com.prilevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.prilevio.csjads.CSJAds;
import com.prilevio.example.ExampleActivity;
import com.prilevio.gm233ads.GM233Ads;
import com.prilevio.standin.StandInAd;
import com.prilevio.vivoads.VivoAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * What the core does for a game, one test each, then the rules beneath. GMApplication is created
 * by Robolectric from the manifest, and an activity forwards its events to GMCoreManager as a game
 * does; SDK calls are seen in what the stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public class GMCoreTest {
    /** GMApplication as a game whose package name ends in the VIVO store's suffix. */
    public static class VivoApplication extends GMApplication {
        @Override
        public String getPackageName() {
            // The name ends in ".vivo", and the first test expects GMVIVO to be picked from it
            // when the application starts.
            return "com.example.game.vivo";
        }
    }

    @After
    public void resetStaticState() {
        // One test sets this directly to feed getConfigAds; clearing it keeps that JSON away from
        // later tests.
        GMConfigParser.jsonValue = null;
        GMSystem.mChannel = GMChannel.GMDefault;
        // A new list is assigned rather than calling clear(), because one test puts an
        // Arrays.asList here, which is fixed-size and would throw on clear.
        GMAdManager.getInstance().mConfigAds = new ArrayList<>();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The method names a stand-in logged, without what was handed to them. */
    private static List<String> calls(String tag) {
        List<String> names = new ArrayList<>();
        for (String message : logs(tag)) {
            // "loadAd interstitial vivo-interstitial" gives "loadAd"; a message without a space is
            // kept whole.
            names.add(message.split(" ")[0]);
        }
        return names;
    }

    private static ActivityController<ExampleActivity> startGame(GMChannel channel) {
        // Must come before setup, since onCreate calls init, which the tests show loads the ads of
        // the current channel (two for GMVIVO).
        GMSystem.mChannel = channel;
        return Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    private static void pressBack(ActivityController<ExampleActivity> game) {
        // Only ACTION_DOWN is sent; ExampleActivity consumes the back key in onKeyDown.
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @Config(application = VivoApplication.class)
    public void startPicksChannelStartsTrackingRecordsIdAndStartsChannelSdks() {
        assertEquals(GMChannel.GMVIVO, GMSystem.mChannel);
        // Tracking is given the channel's name, and the VIVO channel and ad SDKs are given ids
        // from the VIVO config.
        assertEquals(Arrays.asList("initInApplication channel = GMVIVO"), logs("GMTj"));
        assertFalse(GMApplication.getMUniqueId().isEmpty());
        assertEquals(Arrays.asList("initInApplication appId = vivo-appId"), logs("VivoChannel"));
        assertEquals(Arrays.asList("initInApplication vivo-mediaId"), logs("VivoAds"));
    }

    @Test
    public void backgroundLoadsInterstitialAndReturnShowsIt() {
        ActivityController<ExampleActivity> game = startGame(GMChannel.GMVIVO);
        // A rotation recreates the activity while the game stays in front.
        Configuration rotated = new Configuration(game.get().getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The recreation must log no ad call, so a rotation does not count as going to the
        // background.
        game.configurationChange(rotated);
        assertTrue(logs("VivoAds").isEmpty());
        // Pausing and stopping the only activity is the background event that loads the
        // interstitial; resuming after the stop then shows that same VIVO interstitial.
        game.pause().stop();
        assertEquals(Arrays.asList("loadAd interstitial vivo-interstitial"), logs("VivoAds"));
        game.restart().resume();
        assertEquals(Arrays.asList("loadAd interstitial vivo-interstitial",
                "showAd interstitial vivo-interstitial"), logs("VivoAds"));
    }

    @Test
    public void applicationEventsReachMeizuAndXiaomiSdks() {
        Application application = RuntimeEnvironment.getApplication();
        application.onLowMemory();
        application.onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
        Configuration landscape = new Configuration(application.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        application.onConfigurationChanged(landscape);
        application.onTerminate();
        // attachBaseContext was logged when Robolectric created the application; 20 is
        // TRIM_MEMORY_UI_HIDDEN and 2 is ORIENTATION_LANDSCAPE.
        assertEquals(Arrays.asList("attachBaseContext", "onLowMemory", "onTrimMemory 20",
                "onConfigurationChanged 2"), logs("MZChannel"));
        assertEquals(Arrays.asList("onTerminate"), logs("xiaomChannel"));
    }

    @Test
    public void channelConfigIsReadFromItsAsset() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals("vivo-mediaId",
                GMConfigParser.getLocalConfigs(application, "vivoConfigs.json").getString("mediaId"));
        // getChannelId reads the key from the current channel's config, so the channel is switched
        // first.
        GMSystem.mChannel = GMChannel.GM233;
        assertEquals("233-appKey", GMConfigParser.getChannelId(application, "appKey"));
    }

    @Test
    public void configAdsBuildOneAdPerEntryThroughItsSetters() {
        GMSystem.mChannel = GMChannel.GM233;
        List<Object> ads = GMConfigParser.getConfigAds(RuntimeEnvironment.getApplication());
        // The GM233 config is expected to hold two entries: the interstitial, priority "1", built
        // as GM233Ads, and the banner, priority "2", built as CSJAds.
        assertEquals(2, ads.size());
        for (Object ad : ads) {
            StandInAd standIn = (StandInAd) ad;
            boolean interstitial = standIn.getType().equals("interstitial");
            assertEquals(interstitial ? GM233Ads.class : CSJAds.class, ad.getClass());
            assertEquals(interstitial ? "233-interstitial" : "233-banner", standIn.getPlacecode());
            assertEquals(interstitial ? "1" : "2", standIn.getPriority());
        }
    }

    @Test
    public void activityInitSetsUpSystemCacheAdsAndTracking() {
        // These values are set to the opposite of what init should produce, so the asserts prove
        // init wrote them; create alone is enough to run onCreate.
        GMCoreManager.isPortrait = false;
        GMCacheData.mPreferences = null;
        GMSystem.mChannel = GMChannel.GMVIVO;
        Robolectric.buildActivity(ExampleActivity.class).create();
        assertTrue(GMCoreManager.isPortrait);
        assertTrue(GMCacheData.mPreferences != null);
        assertEquals(2, GMAdManager.getInstance().mConfigAds.size());
        // initInApplication was logged when the application was created, and initInActivity is
        // logged from onCreate.
        assertEquals(Arrays.asList("initInApplication", "initInActivity"), calls("GMTj"));
    }

    @Test
    public void activityEventsReachYybAnd360SdksWithTracking() {
        String[][] expected = {
                {"YYBChannel", "onStart", "onResume", "onAttachedToWindow", "onNewIntent",
                        "onActivityResult", "onPause", "onStop", "onRestart", "onStart", "onResume",
                        "onPause", "onStop", "onDestroy"},
                {"GM360Channel", "onStart", "onResume", "onNewIntent", "onActivityResult", "onPause",
                        "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop"}};
        GMChannel[] channels = {GMChannel.GMYYBao, GMChannel.GM360};
        for (int i = 0; i < channels.length; i++) {
            // Clearing the log for each channel lets the second pass check only its own calls,
            // GMTj's included.
            ShadowLog.clear();
            ActivityController<ExampleActivity> game = startGame(channels[i]);
            game.newIntent(new Intent("again"));
            shadowOf(game.get()).callOnActivityResult(7, 1, new Intent("result"));
            game.pause().stop().restart().resume().pause().stop().destroy();
            String tag = expected[i][0];
            assertEquals(tag, Arrays.asList(expected[i]).subList(1, expected[i].length), calls(tag));
            // Because the log was cleared, initInApplication is absent here; GMTj sees one
            // onResume and one onPause for each spell in front, two in all.
            assertEquals(tag, Arrays.asList("initInActivity", "onResume", "onPause", "onResume",
                    "onPause"), calls("GMTj"));
        }
    }

    @Test
    public void backKeyRunsTheChannelExitFlow() {
        // Each call starts a new activity on its own channel. The logs of all four add up, so each
        // assert reads just one tag.
        pressBack(startGame(GMChannel.GM360));
        pressBack(startGame(GMChannel.GMOPPO));
        pressBack(startGame(GMChannel.GMVIVO));
        pressBack(startGame(GMChannel.GMYYBao));
        assertTrue(calls("GM360Channel").contains("exitGame"));
        assertEquals(Arrays.asList("oppoExit"), calls("GMOppoChannel"));
        assertEquals(Arrays.asList("vivoExit"), calls("VivoChannel"));
        assertFalse(calls("YYBChannel").contains("exitGame"));
    }

    // The lowest priority number wins: "10" sorts before "2" as text.
    @Test
    public void interstitialOfLowestPriorityNumberIsLoadedAndShown() {
        StandInAd far = new CSJAds();
        far.setType("interstitial");
        far.setPriority("10");
        StandInAd best = new GM233Ads();
        best.setType("interstitial");
        best.setPriority("2");
        StandInAd banner = new VivoAds();
        banner.setType("banner");
        banner.setPriority("1");
        // The banner has the lowest number, 1, but only type "interstitial" competes. Of "10" and
        // "2", parsed as ints, 2 is lower, so GM233Ads gets both loadAd and showAd.
        GMAdManager.getInstance().mConfigAds = Arrays.asList(far, best, banner);
        GMAdManager.getInstance().enterBackground();
        GMAdManager.getInstance().openInterstitialAd();
        assertEquals(Arrays.asList("loadAd", "showAd"), calls("GM233Ads"));
        assertTrue(logs("CSJAds").isEmpty() && logs("VivoAds").isEmpty());
    }

    // The rules underneath

    @Test
    public void packageNameEndingPicksChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GMApplication);
        // With no @Config, the manifest's application is used, and its package name is expected to
        // leave GMDefault.
        assertEquals(GMChannel.GMDefault, GMSystem.mChannel);
        GMSystem.setChannel("com.example.game.nearme.gamecenter");
        assertEquals(GMChannel.GMOPPO, GMSystem.mChannel);
        GMSystem.setChannel("com.example.game.m4399");
        assertEquals(GMChannel.GM4399, GMSystem.mChannel);
        // ".vivo.demo" ends in ".demo", not ".vivo", so no suffix matches.
        GMSystem.setChannel("com.example.game.vivo.demo");
        assertEquals(GMChannel.GMDefault, GMSystem.mChannel);
    }

    @Test
    public void channelIdIsEmptyForMissingKeyOrConfig() {
        Application application = RuntimeEnvironment.getApplication();
        // A missing asset gives null rather than an exception.
        assertNull(GMConfigParser.getLocalConfigs(application, "missingConfigs.json"));
        // getChannelId gives "" under GMDefault and under GMVIVO alike, since the VIVO config is
        // expected to have no appKey.
        assertEquals("", GMConfigParser.getChannelId(application, "appKey"));
        GMSystem.mChannel = GMChannel.GMVIVO;
        assertEquals("", GMConfigParser.getChannelId(application, "appKey"));
    }

    @Test
    public void configAdWithoutAgentClassIsSkippedAndOthersKept() throws Exception {
        GMConfigParser.jsonValue = new JSONObject("{\"ads\": {"
                + "\"a\": {\"type\": \"banner\", \"placeCode\": \"p1\", \"priority\": \"1\", \"agent\": \"GDT\"},"
                + "\"b\": {\"type\": \"banner\", \"placeCode\": \"p2\", \"priority\": \"2\", \"agent\": \"Unknown\"},"
                + "\"c\": {\"type\": \"interstitial\", \"placeCode\": \"p3\", \"priority\": \"3\", \"agent\": \"CSJ\"}}}");
        // Entries a and b are expected to be skipped while c is still built as CSJAds, so one
        // unusable entry does not stop the rest.
        List<Object> ads = GMConfigParser.getConfigAds(RuntimeEnvironment.getApplication());
        assertEquals(1, ads.size());
        assertEquals("p3", ((CSJAds) ads.get(0)).getPlacecode());
    }

    @Test
    public void movingBetweenActivitiesFiresNoBackground() {
        // The first activity pauses before the second starts and stops only once the second is in
        // front, as when moving between activities. Only the second activity's trip to the
        // background then loads and shows the interstitial, once each.
        ActivityController<ExampleActivity> first = startGame(GMChannel.GMVIVO);
        first.pause();
        ActivityController<ExampleActivity> second = Robolectric.buildActivity(ExampleActivity.class).setup();
        first.stop();
        second.pause().stop().restart().resume();
        assertEquals(Arrays.asList("loadAd", "showAd"), calls("VivoAds"));
    }

    @Test
    public void ohayooHasNoAwakenAdNorTrackingResume() {
        // Ohayoo expects only loadAd on return, with no showAd, and no GMTj onResume at all, not
        // even the first one from setup.
        startGame(GMChannel.GMOhayoo).pause().stop().restart().resume();
        assertEquals(Arrays.asList("loadAd"), calls("OhayooAds"));
        assertEquals(Arrays.asList("initInApplication", "initInActivity", "onPause"), calls("GMTj"));
    }

    @Test
    public void deviceIdStaysTheSameOnTheNextCall() {
        String first = GMApplication.getMUniqueId();
        assertFalse(first.isEmpty());
        // A later call must return the id that the application recorded when it started.
        assertEquals(first, DeviceIdUtil.getDeviceId(RuntimeEnvironment.getApplication()));
    }
}
