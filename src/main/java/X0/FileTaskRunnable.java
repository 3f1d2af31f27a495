/*
 * Does blocking file work for Lua and answers once through LuaCallback.answer: mode 3 extracts an
 * archive, and any other mode copies one bundled asset out. The JSON param is parsed inside the
 * try, so bad JSON, a missing key or an I/O error all end in a result-0 answer carrying the
 * exception message.
 */
package X0;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import H2.LuaCallback;

/**
 * File work off the main thread. Built with (param, id) it copies the asset {"path"} to the same
 * path under the engine's writable path; built with (id, param, 3) it unzips {"zipPath"} into
 * {"destPath"} (the writable path when absent). Answers {"result":1,"path":...} or result 0.
 */
public class FileTaskRunnable implements Runnable {
    private final String param;
    private final int luaFunId;
    private final int mode;

    /**
     * The two-argument form fixes mode 0, the asset-copy path.
     */
    public FileTaskRunnable(String param, int luaFunId) {
        this(luaFunId, param, 0);
    }

    public FileTaskRunnable(int luaFunId, String param, int mode) {
        this.param = param;
        this.luaFunId = luaFunId;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(param);
            File target;
            switch (mode) {
                case 3:
                    // The writable path is used only when destPath is absent, e.g.
                    // {"zipPath":"/sdcard/a.zip"} extracts straight under the writable path.
                    target = new File(json.optString("destPath", Cocos2dxHelper.getWritablePath()));
                    unzip(new File(json.getString("zipPath")), target);
                    break;
                default:
                    String path = json.getString("path");
                    // The asset's relative path is reused below the writable path, e.g.
                    // "cfg/a.json" lands at writable path + "cfg/a.json"; mkdirs creates the
                    // missing folders first.
                    target = new File(Cocos2dxHelper.getWritablePath(), path);
                    target.getParentFile().mkdirs();
                    // try-with-resources closes both streams even when the copy throws.
                    try (InputStream in = Cocos2dxActivity.getContext().getAssets().open(path);
                         OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    break;
            }
            // For an unzip the answered path is the destination folder, not a file.
            LuaCallback.answer(luaFunId, "result", 1, "path", target.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallback.answer(luaFunId, "result", 0, "error", String.valueOf(e.getMessage()));
        }
    }

    private static void unzip(File zip, File dest) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // Each entry is written under dest by its stored name: directory entries are created,
            // and file entries get their parent folders first.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // copy reads from the ZipInputStream, which reports end of stream at the
                        // end of the current entry, so only that entry's bytes go into the file.
                        copy(in, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        // Reads up to 8192 bytes at a time until read signals end of stream with -1.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
