// Stand-in for CustomEvent of Answers (com.crashlytics.android.answers, not served): a named event with
// custom attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {

  private final String eventName;

  public CustomEvent(String eventName) {
    this.eventName = eventName;
  }

  public CustomEvent putCustomAttribute(String key, String value) {
    attributes.put(key, value);
    return this;
  }

  public CustomEvent putCustomAttribute(String key, Number value) {
    attributes.put(key, value);
    return this;
  }

  @Override
  public String toString() {
    return "CustomEvent(" + eventName + ")" + attributes;
  }
}
