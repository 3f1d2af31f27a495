package env;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Environment {
    /** Makes sure the engine's writable path, where the file tasks write, exists. */
    public static void init() {
        new File(Cocos2dxHelper.getWritablePath()).mkdirs();
    }
}
