/*
 * Starts the ad SDK once, when the application process is created, and only logs whether that
 * succeeded or failed.
 */
package demo;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MetaAdApi.get().init(this, "YOUR_META_AD_APP_ID", new InitCallback(){

            @Override
            public void onInitSuccess() {
                Log.d(SDK.TAG, "广告初始化成功");

            }

            @Override
            public void onInitFailed(int code, String msg) {
                // The failure code and message are only logged here, and initialization is not
                // retried.
                Log.d(SDK.TAG, "广告初始化失败" + String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));

            }
        });
    }
}
