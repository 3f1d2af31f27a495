/*
 * Bridges an activity-result flow to Lua through a fragment with no view. start checks that some
 * app handles the request, then adds a fresh picker carrying the Lua id, the request intent and an
 * optional consumer. The picker launches the request as soon as it is created. On the result it
 * removes itself, then either decodes the picture for the consumer or writes it to a file and
 * answers. On the consumer path the answer is left to the consumer.
 */
package photo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lanveria.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import H2.LuaCallback;

/**
 * Gets a picture from another app: a headless fragment starts that app and receives its result.
 * The head icon is saved as head_icon.png under the writable path and answered as
 * {"result":1,"path":...}; a caller's onPicture gets the picture instead. Answers result 0 when
 * cancelled or when no app on the phone can give one.
 */
public class PhotoPicker extends Fragment {
    private static final int REQUEST_CODE = 3001;
    private int luaFunId;
    private Intent request;
    private Consumer<Bitmap> onPicture;

    /** From the gallery. */
    public static void changeHeadIcon(int luaFunId, String param) {
        start(luaFunId, new Intent(Intent.ACTION_PICK).setType("image/*"));
    }

    /**
     * Without a consumer, the result is saved as the head icon file.
     */
    public static void start(int luaFunId, Intent request) {
        start(luaFunId, request, null);
    }

    public static void start(int luaFunId, Intent request, Consumer<Bitmap> onPicture) {
        Activity activity = BaseActivity.getActivity();
        // When no app handles the intent, it answers cancel at once and adds no fragment, so
        // onActivityResult never runs for this id.
        if (request.resolveActivity(activity.getPackageManager()) == null) {
            LuaCallback.answer(luaFunId, "result", 0, "cancel", true);
            return;
        }
        PhotoPicker picker = new PhotoPicker();
        picker.luaFunId = luaFunId;
        picker.request = request;
        picker.onPicture = onPicture;
        // commitNow runs the transaction at once, so the picker is attached before start returns.
        activity.getFragmentManager().beginTransaction().add(picker, "PhotoPicker").commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching from onCreate ties each picker to a single request.
        startActivityForResult(request, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Removing itself first means every outcome below, failures included, detaches the picker.
        getFragmentManager().beginTransaction().remove(this).commit();
        File file = new File(Cocos2dxHelper.getWritablePath(), "head_icon.png");
        try {
            // A cancelled pick, or one with no result intent, answers with the same cancel shape
            // as when no app can take the request.
            if (resultCode != Activity.RESULT_OK || data == null) {
                LuaCallback.answer(luaFunId, "result", 0, "cancel", true);
                return;
            }
            if (onPicture != null) {
                Bitmap picture;
                // A camera capture with no output uri returns a small bitmap in the data extra,
                // while a gallery pick returns a content uri to decode.
                if (data.getData() == null) {
                    picture = (Bitmap) data.getExtras().get("data");
                } else {
                    try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                        picture = BitmapFactory.decodeStream(in);
                    }
                }
                onPicture.accept(picture);
                return;
            }
            // A content uri is copied byte for byte, while a bitmap extra is compressed to PNG at
            // quality 100.
            try (OutputStream out = new FileOutputStream(file)) {
                if (data.getData() != null) {
                    try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                        in.transferTo(out);
                    }
                } else {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            LuaCallback.answer(luaFunId, "result", 1, "path", file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallback.answer(luaFunId, "result", 0, "error", String.valueOf(e.getMessage()));
        }
    }
}
