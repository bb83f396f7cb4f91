// Stand-in for the LayaAir runtime's game engine (not available here, and not rebuilt: no JS VM,
// no renderer). It keeps what the app hands it and shows a plain View as the game.
package layaair.game.Market;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine {

    public final LayaGameEngine mLayaGameEngine = new LayaGameEngine();
    public final Map<String, String> options = new HashMap<>();
    public IPluginRuntimeProxy runtimeProxy;
    public int initMode;
    /** The last lifecycle call: "created", "paused", "resumed" or "destroyed". */
    public String state = "created";

    private final Context mContext;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        runtimeProxy = proxy;
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    public void game_plugin_init(int mode) {
        initMode = mode;
        mView = new View(mContext);
    }

    public View game_plugin_get_view() {
        return mView;
    }

    public void game_plugin_onPause() {
        state = "paused";
    }

    public void game_plugin_onResume() {
        state = "resumed";
    }

    public void game_plugin_onDestory() {
        state = "destroyed";
    }

    public static class LayaGameEngine {
        public String alertTitle;
        public String stringOnBackPressed;

        public void setAlertTitle(String title) {
            alertTitle = title;
        }

        public void setStringOnBackPressed(String text) {
            stringOnBackPressed = text;
        }
    }
}
