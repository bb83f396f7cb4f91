// Stand-in for the LayaAir runtime (not available here): where the runtime would hand a value to
// the game's JavaScript, this logs the class, the event and the value.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String event, Object value) {
        Log.i(TAG, cls.getName() + " " + event + " " + value);
    }
}
