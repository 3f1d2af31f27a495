/*
 * Copies an image file into the shared photo collection through MediaStore and tells Lua where it
 * landed. saveImage names the new entry after the file and guesses its MIME type, inserts the
 * entry, then streams the file's bytes into it. It answers result 1 with the entry's uri; any
 * exception along the way answers result 0 with no detail.
 */
package g1;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import H2.LuaCallback;
import app.AppManager;

/** Copies an image file into the phone's photos; answers {"result":1,"uri":...} or result 0. */
public class ImageSaver {
    private static ImageSaver instance;

    public static ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    public void saveImage(int luaFunId, String filePath) {
        ContentResolver resolver = AppManager.getInstance().application.getContentResolver();
        // Opening the source first means a missing file fails before any MediaStore entry is
        // inserted.
        try (InputStream in = new FileInputStream(filePath)) {
            String name = new File(filePath).getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            // The guess goes by the extension, so photo.png gives image/png.
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                in.transferTo(out);
            }
            LuaCallback.answer(luaFunId, "result", 1, "uri", uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallback.answer(luaFunId, "result", 0);
        }
    }
}
