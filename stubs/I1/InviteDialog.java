// Stand-in for the Facebook SDK's game-request (invite) dialog.
package I1;

import android.app.Activity;

import J1.ShareDialogBase;

public class InviteDialog extends ShareDialogBase {
    public static final int requestCode = 0xface + 1;

    public InviteDialog(Activity activity, int requestCode) {
        super(activity);
    }
}
