// Stand-in for Huawei's account sign-in (HMS Account): no HMS Core here, so a sign-in answers cancelled.
package com.huawei.hms.support.account;

import android.content.Context;

public class AccountAuthService {
    public interface Listener {
        /** account: the signed-in account's JSON, or null. */
        void onResult(boolean cancelled, String account);
    }

    public AccountAuthService(Context context) {
    }

    public void signIn(Listener listener) {
        listener.onResult(true, null);
    }

    public void signOut() {
    }
}
