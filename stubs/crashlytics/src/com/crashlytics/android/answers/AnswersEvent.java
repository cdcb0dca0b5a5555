// Stand-in for the base of the Answers events (com.crashlytics.android.answers, not served): an event's
// attributes, in the order they were put.
package com.crashlytics.android.answers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {

  /**
   * No limit on how many attributes or how long they are, unlike Answers.
   */
  final Map<String, Object> attributes = new LinkedHashMap<>();

  public Map<String, Object> getAttributes() {
    return Collections.unmodifiableMap(attributes);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + attributes;
  }
}
