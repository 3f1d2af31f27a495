package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.lanveria.ad.AdmobileManager;
import com.lanveria.entity.luaManager.LuaCallManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import threads.ThreadPools;

/**
 * Starts the app under Robolectric as Android would (LanveriaApp, then AppActivity), then plays
 * the Lua calls of a file against it, one a line: "method luaFunId param". The engine's Lua
 * bridge stand-in prints every answer as "luaFunId value".
 * Run: mvn -q test -Dtest=PlayLuaCalls [-Dcalls=path/to/calls.txt]
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLuaCalls {
    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        String calls = System.getProperty("calls", "src/example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] call = line.trim().split(" ", 3);
            System.out.println("> " + line);
            LuaCallManager.callJava(call[0], Integer.parseInt(call[1]), call.length > 2 ? call[2] : "");
            settle();
        }
    }

    /** Lets the background executors, worker threads and main looper finish what the call started. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor shared = (ThreadPoolExecutor) ThreadPools.getInstance().executor;
        ThreadPoolExecutor ads = (ThreadPoolExecutor) AdmobileManager.getInstance().executor;
        for (int quiet = 0, round = 0; quiet < 3 && round < 500; round++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
            boolean idle = shared.getActiveCount() == 0 && ads.getActiveCount() == 0 && shadowOf(getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
        }
    }
}
