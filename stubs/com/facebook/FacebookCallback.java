// Stand-in for the Facebook SDK's callback type.
package com.facebook;

public interface FacebookCallback {
    void onSuccess(Object result);

    void onCancel();

    void onError(Exception error);
}
