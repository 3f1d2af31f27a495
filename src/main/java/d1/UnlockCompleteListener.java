/*
 * Logs at info level whether unlocking one achievement succeeded, naming the achievement id and,
 * on failure, the task's exception.
 */
package d1;

import android.util.Log;

import f3.GoogleTask;

/** Logs whether an achievement was unlocked. */
public class UnlockCompleteListener implements GoogleTask.OnComplete {
    /**
     * Held only to name the achievement in the log line.
     */
    private final String achievementId;

    public UnlockCompleteListener(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void onComplete(GoogleTask task) {
        Log.i("Achievement", "unlock " + achievementId + (task.isSuccessful() ? " done" : " failed: " + task.getException()));
    }
}
