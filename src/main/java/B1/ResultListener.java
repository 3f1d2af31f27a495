package B1;

import android.app.Activity;
import android.content.Intent;

import U0.GameContext;
import f3.GoogleTask;

/** Opens the screen whose intent the task gives, with this request code. */
public class ResultListener implements GoogleTask.OnSuccess {
    private final int requestCode;

    public ResultListener(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Object result) {
        ((Activity) GameContext.get().current).startActivityForResult((Intent) result, requestCode);
    }
}
