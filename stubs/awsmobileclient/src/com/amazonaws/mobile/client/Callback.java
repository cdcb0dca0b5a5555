// Stand-in for Callback of aws-android-sdk-mobile-client (AWSMobileClient), not used here because it needs
// the Cognito sign-in service, which can't be had: the result or the error of a sign-in call.
package com.amazonaws.mobile.client;

public interface Callback<R> {

  void onResult(R result);

  void onError(Exception e);
}
