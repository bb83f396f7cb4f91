/*
 * Tests JSBridge's static entry points by reading back what each one handed to JavaScript.
 * ExportJavaFunction.CallBackToJS logs "class event value" under its tag, and sentToJs searches
 * those log entries. The tests share static state: the four JSBridge message strings and the
 * MetaAdApi singleton's skip flag and init result. restore resets all of these after each test, so
 * test order does not matter.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import layaair.game.Market.GameEngine;
import layaair.game.browser.ExportJavaFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /**
     * JUnit builds a new instance for each test, so this holds the strings as they were before
     * that test ran, and restore puts them back.
     */
    private final String[] strings = {JSBridge.alert_dialog_title, JSBridge.on_back_pressed,
            JSBridge.videoFullmsg, JSBridge.videoErrmsg};

    @After
    public void restore() {
        JSBridge.alert_dialog_title = strings[0];
        JSBridge.on_back_pressed = strings[1];
        JSBridge.videoFullmsg = strings[2];
        JSBridge.videoErrmsg = strings[3];
        MetaAdApi.get().setViewerSkips(false);
        // Any non-empty id makes MetaAdApi count as initialised again;
        // videoAdReportsRewardSkipAndFailure leaves it uninitialised by calling initAds("").
        initAds("YOUR_META_AD_APP_ID");
    }

    /** What the last CallBackToJS for this event handed to JS. */
    private static String sentToJs(String event) {
        // For event "ShowVideoAd" a logged message "demo.JSBridge ShowVideoAd {"end":true}" yields
        // {"end":true}. Scanning from the end returns the latest call, and null means the event
        // was never sent.
        String prefix = JSBridge.class.getName() + " " + event + " ";
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ExportJavaFunction.TAG);
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith(prefix)) {
                return logs.get(i).msg.substring(prefix.length());
            }
        }
        return null;
    }

    private static void initAds(String appId) {
        // Both callbacks are empty; the outcome is seen only through MetaAdApi's state when a
        // video is shown later.
        MetaAdApi.get().init(RuntimeEnvironment.getApplication(), appId, new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String msg) {
            }
        });
    }

    private static void showVideoAd() {
        JSBridge.ShowVideoAd();
        // Runs tasks posted to the main looper so the callback has been logged before a test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoAdReportsRewardSkipAndFailure() {
        showVideoAd();
        // By default MetaAdApi calls onAdReward and then onAdClose(true).
        assertEquals("{\"end\":true}", sentToJs("ShowVideoAd"));

        // From now on MetaAdApi calls onAdClickSkip and onAdClose(false) instead of the reward.
        MetaAdApi.get().setViewerSkips(true);
        showVideoAd();
        assertEquals("{\"end\":false,\"err\":false,\"msg\":\"" + JSBridge.videoFullmsg + "\"}",
                sentToJs("ShowVideoAd"));

        // An empty id leaves MetaAdApi uninitialised, so showVideoAd reports onAdShowFailed.
        initAds("");
        showVideoAd();
        assertEquals("{\"end\":false,\"err\":true,\"msg\":\"" + JSBridge.videoErrmsg + "\"}",
                sentToJs("ShowVideoAd"));
    }

    @Test
    public void setStringsReplacesStringsAndReachesEngine() {
        // The activity creates the engine, and SetStrings is expected to pass strings on to it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameEngine.LayaGameEngine engine = activity.mPlugin.mLayaGameEngine;

        // Only the keys given change. With two of the four keys, the engine's fields are expected
        // to stay null.
        JSBridge.SetStrings("{\"alert_dialog_title\":\"T\",\"on_back_pressed\":\"B\"}");
        assertEquals("T", JSBridge.alert_dialog_title);
        assertEquals("B", JSBridge.on_back_pressed);
        assertEquals(strings[2], JSBridge.videoFullmsg);
        assertNull(engine.alertTitle);
        assertNull(engine.stringOnBackPressed);

        // With all four keys, the engine is expected to get the new title and back-press text.
        JSBridge.SetStrings("{\"alert_dialog_title\":\"T2\",\"on_back_pressed\":\"B2\","
                + "\"videoFullmsg\":\"F2\",\"videoErrmsg\":\"E2\"}");
        assertEquals("F2", JSBridge.videoFullmsg);
        assertEquals("E2", JSBridge.videoErrmsg);
        assertEquals("T2", engine.alertTitle);
        assertEquals("B2", engine.stringOnBackPressed);
    }

    @Test
    public void javaAdEventsReachJs() {
        JSBridge.VideSuc();
        JSBridge.Bannererr();
        JSBridge.NativeCall("desc", "img.png", "title");

        // The logged value is empty, so these events carry no data to JS.
        assertEquals("", sentToJs("VideShowSuc"));
        assertEquals("", sentToJs("BannerErr"));
        // The key case differs between fields: Desc and Title are capitalised but img is not.
        assertEquals("{\"Desc\":\"desc\",\"img\":\"img.png\",\"Title\":\"title\"}", sentToJs("ShowNativeAd"));
    }

    @Test
    public void emptyJsCallsRunWithoutError() {
        JSBridge.ShowInsertAd();
        JSBridge.ShowBannerAd();
        JSBridge.HideBannerAd();
        JSBridge.ShowNativeAd();
        JSBridge.Login();
        JSBridge.onEvent("level_start");
        JSBridge.vib("short");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
