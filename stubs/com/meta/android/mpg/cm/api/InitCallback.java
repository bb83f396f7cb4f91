// Stand-in for the ad SDK (not available here): the result of MetaAdApi.init.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
