// Stand-in for Google Identity's begin-sign-in call: the account service is unavailable here.
package I0;

import R2.IdentityClient;
import f3.GoogleTask;
import p2.SignInOptions;

public class SignInRunnable {
    public SignInRunnable(IdentityClient client, int mode, SignInOptions options) {
    }

    public void run(GoogleTask task) {
        task.setException(new IllegalStateException("Google sign-in unavailable"));
    }
}
