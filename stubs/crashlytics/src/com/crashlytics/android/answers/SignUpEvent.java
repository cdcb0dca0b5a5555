// Stand-in for SignUpEvent of Answers (com.crashlytics.android.answers, not served).
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent {

  public SignUpEvent putMethod(String method) {
    attributes.put("method", method);
    return this;
  }

  public SignUpEvent putSuccess(boolean success) {
    attributes.put("success", success);
    return this;
  }
}
