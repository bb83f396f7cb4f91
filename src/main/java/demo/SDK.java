/*
 * Shows a rewarded video through the ad SDK and turns its callbacks into JSBridge events for the
 * game. The static flag end ties the callbacks together: it is cleared before each show, set by
 * the reward callback, and read when the ad closes to pick success or an incomplete-view error.
 */
package demo;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class SDK {

    public static final String TAG = "SDKSDKSDK";

    // set once the reward callback fires, checked when the video ad closes
    private static boolean end = false;

    public static void ShowVideoAd()
    {
        // Cleared first so a reward from an earlier show cannot count for this one.
        end = false;
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "视频广告 显示成功");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, "视频广告 显示失败： " + msg);
                // A show failure reports err=true with the retry message.
                JSBridge.Videoerr(JSBridge.videoErrmsg,true);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "视频广告 关闭");
                // If onAdReward ran before the close, this sends Videoend. If the ad closed
                // without a reward, it sends Videoerr with videoFullmsg and err=false.
                if(end)
                {
                    JSBridge.Videoend();
                }else{
                    JSBridge.Videoerr(JSBridge.videoFullmsg,false);
                }
            }

            @Override
            public void onAdClose(Boolean isCompleted) {
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "视频广告 点击跳过");
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "视频广告 发放激励");
                end = true;
            }
        });
    }


    public static void ShowInsertAd()
    {
    }
}
