/*
 * Static bridge between the JavaScript game and native code. Ad requests are posted to the main
 * thread through one shared Handler and then handed to SDK. Results go back to the game through
 * ExportJavaFunction.CallBackToJS as an event name plus JSON text. The static fields are shared
 * state: mMainActivity must be set by MainActivity before Exit or SetStrings runs, and the message
 * strings are what SDK reports when a video fails.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Handler bound to the main looper, so posted Runnables run on the UI thread no matter which
     * thread the caller is on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Assigned in MainActivity.onCreate. Exit and SetStrings dereference it, so they need that
     * assignment to have happened first.
     */
    public static MainActivity mMainActivity = null;

    /**
     * Defaults until SetStrings replaces them. SDK passes videoFullmsg and videoErrmsg to Videoerr
     * as the "msg" field.
     */
    public static String alert_dialog_title = "提示";
    public static String on_back_pressed = "再次点击后退键退出游戏!";
    public static String videoFullmsg = "视频未看完";
    public static String videoErrmsg = "请稍后再试";

    /**
     * finish() alone would leave the process alive; System.exit(0) ends it right away.
     */
    public static void Exit() {
        mMainActivity.finish();
        System.exit(0);
    }

    /**
     * Back is handled exactly like an explicit exit.
     */
    public static void Back() {
        Exit();
    }

    public static void onEvent(final String event) {
    }

    public static void vib(String str) {
    }

    public static void Login() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void ShowInsertAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SDK.ShowInsertAd();
            }
        });
    }

    public static void ShowBannerAd()
    {
    }
    public static void HideBannerAd()
    {
    }

    /**
     * Only starts the show; the outcome arrives later as a Videoend or Videoerr event.
     */
    public static void ShowVideoAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SDK.ShowVideoAd();
            }
        });
    }



        public static void ShowNativeAd()
        {
        }


    /**
     * All four keys are required, because getString throws JSONException for a missing key. The
     * fields are assigned in order. For example, if "videoFullmsg" is missing, the first two
     * fields take their new values, the last two keep their old ones, and the engine setters are
     * skipped.
     */
    public static void SetStrings(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSBridge.alert_dialog_title = jsonObject.getString("alert_dialog_title");
            JSBridge.on_back_pressed = jsonObject.getString("on_back_pressed");
            JSBridge.videoFullmsg = jsonObject.getString("videoFullmsg");
            JSBridge.videoErrmsg = jsonObject.getString("videoErrmsg");
            Log.d(SDK.TAG,"alert_dialog_title:"+JSBridge.alert_dialog_title+"on_back_pressed:"+JSBridge.on_back_pressed);
            JSBridge.mMainActivity.mPlugin.mLayaGameEngine.setAlertTitle(JSBridge.alert_dialog_title);
            JSBridge.mMainActivity.mPlugin.mLayaGameEngine.setStringOnBackPressed(JSBridge.on_back_pressed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    public static void Bannererr()
    {

        ExportJavaFunction.CallBackToJS(JSBridge.class,"BannerErr","");
    }

    /**
     * The payload looks like {"Desc":desc,"img":img,"Title":title} and is sent as the
     * "ShowNativeAd" event.
     */
    public static void NativeCall(String desc,String img,String title)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("Desc",desc);
            json.put("img",img);
            json.put("Title",title);
            send_msg("ShowNativeAd",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void VideSuc()
    {

        ExportJavaFunction.CallBackToJS(JSBridge.class,"VideShowSuc","");
    }
    /**
     * err is sent as "err": true for a show failure, false when the ad closed before the reward.
     */
    public static void Videoerr(String msg,boolean err)
    {
        // Uses the same "ShowVideoAd" event as Videoend, so the game tells the cases apart by
        // "end". For example, a failed show sends {"end":false,"err":true,"msg":videoErrmsg}.
        JSONObject json = new JSONObject();
        try {
            json.put("end",false);
            json.put("err",err);
            json.put("msg",msg);
            send_msg("ShowVideoAd",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A success carries only {"end":true}, with no "err" or "msg" key.
     */
    public static void Videoend(){
        JSONObject json = new JSONObject();
        try {
            json.put("end",true);
            send_msg("ShowVideoAd",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * event names the JS-side event; the payload travels as JSON text.
     */
    public static void send_msg(String event,JSONObject json)
    {
        ExportJavaFunction.CallBackToJS(JSBridge.class, event, json.toString());
    }

}
