/*
 * Activity that hosts the game engine's view in a full-screen, keep-screen-on, immersive window.
 * onCreate registers the activity with JSBridge and then builds the engine. Building means giving
 * the engine a runtime proxy and options, initializing it, and showing its view. isLoad records
 * that the build finished, and the lifecycle callbacks forward to the engine only when it is set.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

public class MainActivity extends Activity {

    public static final int AR_CHECK_UPDATE = 1;

    public GameEngine mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that is not the task root finishes at once. It returns before initEngine, so
        // isLoad stays false and the lifecycle callbacks skip the engine.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // requestFeature must run before setContentView, which is called inside initEngine, or
        // Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();

        JSBridge.mMainActivity = this;

        initEngine();
    }
    /**
     * The proxy is attached before game_plugin_init, the view is fetched only after init, and
     * isLoad is set last. A failure partway through therefore leaves the lifecycle forwarding off.
     */
    public void initEngine()
    {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mPlugin is still null whenever onCreate returned early, so this guard is what prevents a
        // call on null.
        if (isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same guard as onPause, so the engine is torn down only if it was built.
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // 隐藏系统ui
    // 状态栏，刘海屏适配
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // With the non-sticky IMMERSIVE flag, bars revealed by a swipe stay visible until the
        // flags are set again, so they are reapplied each time focus changes.
        hideSystemUI();
    }


    private void hideSystemUI() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older versions skip it.
        // SHORT_EDGES lets content extend into a cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //layoutInDisplayCutoutMode compat Android 9 Pie(28)+
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // hide system UI
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
