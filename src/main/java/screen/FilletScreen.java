/*
 * Measures the display cutout of the current activity's window when init runs, and keeps the
 * result in public fields.
 */
package screen;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.lanveria.activity.BaseActivity;

/** The display cutout (notch): whether there is one, its side (0 left, 1 right), its margin from that side and its height. */
public class FilletScreen {
    private static FilletScreen instance;
    public boolean initialized;
    public boolean hasFillet;
    public int filletSide;
    public int filletSpacing;
    public int filletHeight;

    public static FilletScreen getInstance() {
        if (instance == null) {
            instance = new FilletScreen();
        }
        return instance;
    }

    public void init() {
        // Set before any check, so it is true even when there is no cutout or the insets are not
        // yet available.
        initialized = true;
        WindowInsets insets = BaseActivity.getActivity().getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // With no insets, no cutout or no bounding rect, the fields keep their earlier values,
        // which start as false and 0.
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            return;
        }
        Rect rect = cutout.getBoundingRects().get(0);
        int width = BaseActivity.getActivity().getWindow().getDecorView().getWidth();
        hasFillet = true;
        // Only the first bounding rect is measured, and its side comes from its center against
        // half the window width. With width 1080, a rect from 40 to 140 centers at 90, so it gives
        // side 0 and spacing 40. A rect from 940 to 1040 gives side 1 and spacing 1080 - 1040 =
        // 40.
        filletSide = rect.centerX() < width / 2 ? 0 : 1;
        filletSpacing = filletSide == 0 ? rect.left : width - rect.right;
        // The height is the rect's bottom edge, measured from the top of the window.
        filletHeight = rect.bottom;
    }
}
