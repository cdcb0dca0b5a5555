// Stand-in for UserState of aws-android-sdk-mobile-client (needs Cognito, which can't be had here):
// the sign-in states the app reads. The stand-in answers SIGNED_IN or GUEST.
package com.amazonaws.mobile.client;

public enum UserState {
  SIGNED_IN,
  GUEST,
  UNKNOWN
}
