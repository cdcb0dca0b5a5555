// Stand-in for UserStateDetails of aws-android-sdk-mobile-client (needs Cognito, which can't be had here):
// the sign-in state handed to initialize / federatedSignIn callbacks and returned by currentUserState().
package com.amazonaws.mobile.client;

public class UserStateDetails {

  private final UserState userState;

  public UserStateDetails(UserState userState) {
    this.userState = userState;
  }

  public UserState getUserState() {
    return userState;
  }
}
