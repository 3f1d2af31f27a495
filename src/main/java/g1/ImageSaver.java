package g1;

import android.provider.MediaStore;

import java.io.File;

import H2.LuaCallback;
import app.AppManager;

/** Adds an image file to the phone's photos; answers {"result":1,"uri":...} or result 0. */
public class ImageSaver {
    private static ImageSaver instance;

    public static ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    public void saveImage(int luaFunId, String filePath) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(AppManager.getInstance().application.getContentResolver(),
                    filePath, new File(filePath).getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            LuaCallback.answer(luaFunId, "result", 1, "uri", uri);
        } else {
            LuaCallback.answer(luaFunId, "result", 0);
        }
    }
}
