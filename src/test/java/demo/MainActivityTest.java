/*
 * Launches MainActivity under Robolectric and checks what it sets up: the window flags, the engine
 * options, its registration with JSBridge, and the engine view placed as content. The engine keeps
 * what it is handed in public fields (options, initMode, runtimeProxy, state), and the tests read
 * those fields to see what the activity configured. Other tests check that lifecycle calls reach
 * the engine, that a second instance which is not the task root finishes without an engine, and
 * that JSBridge Exit and Back finish the activity and exit with status 0.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests mask with this value, so other system UI bits the activity sets do not make them
     * fail.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE;

    @Test
    public void launchInitialisesAdSdkAndShowsEngineView() {
        // Robolectric creates the manifest's application before the test runs, so the ad SDK has
        // already been initialised.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // MetaAdApi reports success only for a non-empty app id, so this first log entry under
        // SDK.TAG confirms a real id was passed.
        assertEquals("广告初始化成功", ShadowLog.getLogsForTag(SDK.TAG).get(0).msg);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View content = activity.findViewById(android.R.id.content);
        // The engine's view must be the first child of the content frame.
        assertSame(activity.mPlugin.game_plugin_get_view(), ((ViewGroup) content).getChildAt(0));
    }

    @Test
    public void gameScreenIsFullScreenAndStartsEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(IMMERSIVE, window.getDecorView().getSystemUiVisibility() & IMMERSIVE);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                window.getAttributes().layoutInDisplayCutoutMode);
        // JSBridge reaches the activity through this static field.
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(activity.mPlugin.runtimeProxy instanceof RuntimeProxy);
        assertEquals("true", activity.mPlugin.options.get("localize"));
        assertEquals("http://stand.alone.version/index.js", activity.mPlugin.options.get("gameUrl"));
        // The value the activity passed to game_plugin_init.
        assertEquals(3, activity.mPlugin.initMode);
    }

    @Test
    public void lifecycleReachesEngineAndFocusRestoresImmersiveFlags() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        controller.pause();
        // state holds the name of the last lifecycle call that reached the engine.
        assertEquals("paused", activity.mPlugin.state);
        controller.resume();
        assertEquals("resumed", activity.mPlugin.state);

        View decor = activity.getWindow().getDecorView();
        // Clearing the flags first shows that gaining focus sets them again.
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

        controller.pause().stop().destroy();
        assertEquals("destroyed", activity.mPlugin.state);
    }

    @Test
    public void instanceThatIsNotTaskRootFinishesWithoutEngine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // This must be set before create so that onCreate already sees a non-root instance.
        shadowOf(controller.get()).setIsTaskRoot(false);

        // Runs the full lifecycle to check that pause, stop and destroy do not fail when there is
        // no engine.
        controller.create().start().resume().pause().stop().destroy();

        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().mPlugin);
    }

    @Test
    @SuppressWarnings("removal")
    public void exitAndBackFinishActivityAndExitWithZero() {
        // Both calls are checked in the same way, each on a freshly launched activity.
        for (Runnable call : new Runnable[] {JSBridge::Exit, JSBridge::Back}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Starts at -1 so that a 0 afterwards proves exit was called with 0.
            int[] status = {-1};
            SecurityManager previous = System.getSecurityManager();
            // checkExit records the code and throws, so System.exit does not stop the test JVM.
            // checkPermission allows everything else, including restoring the previous manager.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int code) {
                    status[0] = code;
                    throw new SecurityException("exit " + code);
                }
            });
            try {
                call.run();
            } catch (SecurityException expected) {
            } finally {
                // Restoring in finally keeps the manager from affecting later tests even if the
                // call fails some other way.
                System.setSecurityManager(previous);
            }
            assertTrue(activity.isFinishing());
            assertEquals(0, status[0]);
        }
    }
}
