// Stands in for the Facebook Android SDK's com.facebook.FacebookCallback.
// A plain stand-in for this project.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
