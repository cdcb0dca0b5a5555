// Stand-in for ContentViewEvent of Answers (com.crashlytics.android.answers, not served).
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {

  public ContentViewEvent putContentName(String contentName) {
    attributes.put("contentName", contentName);
    return this;
  }

  public ContentViewEvent putContentType(String contentType) {
    attributes.put("contentType", contentType);
    return this;
  }

  public ContentViewEvent putContentId(String contentId) {
    attributes.put("contentId", contentId);
    return this;
  }
}
