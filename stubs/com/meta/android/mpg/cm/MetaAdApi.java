// Stand-in for the ad SDK (an ad service, not available here and not rebuilt): no ad is fetched or
// shown; a video "plays" at once to a viewer who watches to the end, or skips when a test asks.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean mInitialized;
    private boolean mViewerSkips;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appId, InitCallback callback) {
        mInitialized = appId != null && !appId.isEmpty();
        if (mInitialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1, "empty app id");
        }
    }

    /** Only a test calls this: later videos are skipped instead of watched to the end. */
    public void setViewerSkips(boolean skips) {
        mViewerSkips = skips;
    }

    public void showVideoAd(int position, IAdCallback.IVideoIAdCallback callback) {
        if (!mInitialized) {
            callback.onAdShowFailed(2, "ad SDK not initialised");
            return;
        }
        callback.onAdShow();
        if (mViewerSkips) {
            callback.onAdClickSkip();
            callback.onAdClose();
            callback.onAdClose(false);
        } else {
            callback.onAdReward();
            callback.onAdClose();
            callback.onAdClose(true);
        }
    }
}
