package photo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lanveria.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import H2.LuaCallback;

/**
 * Gets a picture for the head icon from another app and saves it as head_icon.png under the
 * writable path: a headless fragment starts that app and receives its result. Answers
 * {"result":1,"path":...}, or result 0 when cancelled or when no app on the phone can give one.
 */
public class PhotoPicker extends Fragment {
    private static final int REQUEST_CODE = 3001;
    private int luaFunId;
    private Intent request;

    /** From the gallery. */
    public static void changeHeadIcon(int luaFunId, String param) {
        start(luaFunId, new Intent(Intent.ACTION_PICK).setType("image/*"));
    }

    public static void start(int luaFunId, Intent request) {
        Activity activity = BaseActivity.getActivity();
        if (request.resolveActivity(activity.getPackageManager()) == null) {
            LuaCallback.answer(luaFunId, "result", 0, "cancel", true);
            return;
        }
        PhotoPicker picker = new PhotoPicker();
        picker.luaFunId = luaFunId;
        picker.request = request;
        activity.getFragmentManager().beginTransaction().add(picker, "PhotoPicker").commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(request, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commit();
        File file = new File(Cocos2dxHelper.getWritablePath(), "head_icon.png");
        try {
            if (resultCode != Activity.RESULT_OK || data == null) {
                LuaCallback.answer(luaFunId, "result", 0, "cancel", true);
                return;
            }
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
