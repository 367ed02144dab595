// Stand-in for the Facebook SDK (facebook-core; the served SDK needs Facebook's servers and app to
// give a login or share a result): the callback of a login or share. Java, so that callers may take
// the result as nullable or not, as with the SDK.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
