// Stand-in for LoginEvent of Answers (com.crashlytics.android.answers, not served).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent {

  public LoginEvent putMethod(String method) {
    attributes.put("method", method);
    return this;
  }

  public LoginEvent putSuccess(boolean success) {
    attributes.put("success", success);
    return this;
  }
}
