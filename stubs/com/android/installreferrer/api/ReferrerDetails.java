// Stand-in for the Play Install Referrer details: an install with no referrer.
package com.android.installreferrer.api;

public class ReferrerDetails {
    public String getInstallReferrer() {
        return "";
    }
}
