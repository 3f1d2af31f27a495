/*
 * One lazily created instance hands Lua's callback id and a camera-capture intent to PhotoPicker;
 * the param string is not used.
 */
package avatar;

import android.content.Intent;
import android.provider.MediaStore;

import photo.PhotoPicker;

/** Takes the new head icon with the camera. */
public class AvatarManager {
    private static AvatarManager instance;

    public static AvatarManager getInstance() {
        if (instance == null) {
            instance = new AvatarManager();
        }
        return instance;
    }

    public void changeHeadIcon(int luaFunId, String param) {
        PhotoPicker.start(luaFunId, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
