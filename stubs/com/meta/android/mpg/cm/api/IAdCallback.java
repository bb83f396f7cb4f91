// Stand-in for the ad SDK (not available here): the callbacks of an ad showing.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    interface IVideoIAdCallback {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdClick();

        void onAdClose();

        void onAdClose(Boolean isCompleted);

        void onAdClickSkip();

        void onAdReward();
    }
}
