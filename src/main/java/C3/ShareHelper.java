package C3;

import android.graphics.Bitmap;

import J1.ShareDialogBase;
import H2.LuaCallback;
import k1.ApiClient;

/** The Facebook share state: the dialog, its callback (callbackHandler) and the LuaCallback it answers. */
public class ShareHelper {
    public static ShareHelper instance;
    public Object activity;
    public Object callback;
    public Object dialog;
    public Object callbackHandler;
    public String imagePath;

    public ShareHelper(int mode) {
        callbackHandler = new ApiClient(2, this);
    }

    /** Shares a picture with its caption; a picture that could not be read answers an error. */
    public void shareImage(Bitmap bitmap, String caption) {
        if (bitmap == null) {
            ((LuaCallback) callback).onError(new IllegalArgumentException("no image at " + imagePath));
        } else {
            ((ShareDialogBase) dialog).show(bitmap);
        }
    }
}
