// Stand-in for SignUpResult of aws-android-sdk-mobile-client (needs Cognito, which can't be had here):
// confirmationState true = the account is confirmed (the stand-in needs no confirmation code).
package com.amazonaws.mobile.client.results;

/**
 * Takes only the confirmation state. The SDK's result also carries code delivery details and a
 * user sub.
 */
public class SignUpResult {

  private final boolean confirmationState;

  public SignUpResult(boolean confirmationState) {
    this.confirmationState = confirmationState;
  }

  public boolean getConfirmationState() {
    return confirmationState;
  }
}
