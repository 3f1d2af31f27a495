// Stand-in for the Facebook SDK's share dialog.
package W1;

import android.app.Activity;

import J1.ShareDialogBase;

public class FacebookShareDialog extends ShareDialogBase {
    public FacebookShareDialog(Activity activity) {
        super(activity);
    }
}
