/*
 * Turns one finished pack task into a single notifyStatus call for the pack name kept at
 * construction; the manager and mode arguments are not stored.
 */
package T0;

import f3.GoogleTask;
import i3.AssetPackInfo;

/** Reports the end of a pack request through AssetPackManager.notifyStatus. */
public class AssetPackCompleteListener implements GoogleTask.OnComplete {
    /**
     * Sent with code 100, since a failed task has no pack info to read a status from.
     */
    private static final int FAILED = 6;
    private final String name;

    public AssetPackCompleteListener(AssetPackManager manager, String name, int mode) {
        this.name = name;
    }

    @Override
    public void onComplete(GoogleTask task) {
        if (task.isSuccessful()) {
            AssetPackManager.notifyStatus(101, name, ((AssetPackInfo) task.getResult()).status);
        } else {
            AssetPackManager.notifyStatus(100, name, FAILED);
        }
    }
}
