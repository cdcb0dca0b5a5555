// Stand-in for SignInResult of aws-android-sdk-mobile-client (needs Cognito, which can't be had here).
package com.amazonaws.mobile.client.results;

public class SignInResult {

  private final SignInState signInState;

  public SignInResult(SignInState signInState) {
    this.signInState = signInState;
  }

  public SignInState getSignInState() {
    return signInState;
  }
}
