package lanveria;

import com.lanveria.entity.luaManager.LuaCallManager;

import example.PlayLuaCalls;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Starts the app as Android does and reads what the engine's Lua bridge stand-in was handed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final ByteArrayOutputStream lua = new ByteArrayOutputStream();
    private PrintStream stdout;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        stdout = System.out;
        System.setOut(new PrintStream(lua, true));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /** Calls the Lua entry as the engine does, lets the work finish, and returns Lua's answer for the id. */
    protected String call(String method, int luaFunId, String param) throws Exception {
        LuaCallManager.callJava(method, luaFunId, param);
        settle();
        return answer(String.valueOf(luaFunId));
    }

    /** The last value Lua was handed under this id or global function name; null when none. */
    protected String answer(String key) {
        String found = null;
        for (String line : lua.toString().split("\n")) {
            if (line.startsWith(key + " ")) {
                found = line.substring(key.length() + 1);
            } else if (line.equals(key)) {
                found = "";
            }
        }
        return found;
    }

    /** Lets the background executors and the main looper finish what was started. */
    protected static void settle() throws InterruptedException {
        PlayLuaCalls.settle();
    }
}
