// Stand-in for SignInState of aws-android-sdk-mobile-client (needs Cognito, which can't be had here):
// the stand-in has no sign-in challenges, so a sign-in that succeeds is DONE.
package com.amazonaws.mobile.client.results;

public enum SignInState {
  DONE
}
