/*
 * Runs one UI action chosen by the mode given at construction; a mode outside the three handled
 * cases falls through the switch and does nothing.
 */
package S0;

import com.lanveria.activity.BaseActivity;

import I0.LogoutHelper;

/** UI-thread work by mode: 4 Facebook logout, 6 show the loading overlay, 7 hide it. */
public class UiIntRunnable implements Runnable {
    private final int mode;

    public UiIntRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                // LogoutHelper.instance must be set beforehand.
                LogoutHelper.instance.logout();
                break;
            case 6:
                BaseActivity.getActivity().showLoading();
                break;
            case 7:
                BaseActivity.getActivity().hideLoading();
                break;
        }
    }
}
