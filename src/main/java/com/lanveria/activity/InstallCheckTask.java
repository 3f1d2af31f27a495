/*
 * Holds an activity and an install-referrer client and, when run, passes the client to the
 * activity's getInstallRefferParam, so that work runs on whichever thread executes the task.
 */
package com.lanveria.activity;

import com.android.installreferrer.api.InstallReferrerClient;

/** Runs the install-referrer check off the main thread. */
public class InstallCheckTask implements Runnable {
    private final BaseActivity activity;
    private final InstallReferrerClient client;

    public InstallCheckTask(BaseActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void run() {
        activity.getInstallRefferParam(client);
    }
}
