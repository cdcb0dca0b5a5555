// Stand-in for Answers (com.crashlytics.android.answers), Fabric's analytics, not served by any registry; its
// service can't be had here. It keeps the events it is given (getEvents(), in order) and logs them.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {

  private static final Answers INSTANCE = new Answers();

  private final List<AnswersEvent> events = new ArrayList<>();

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logContentView(ContentViewEvent event) {
    log(event);
  }

  public void logCustom(CustomEvent event) {
    log(event);
  }

  public void logLogin(LoginEvent event) {
    log(event);
  }

  public void logSignUp(SignUpEvent event) {
    log(event);
  }

  /** The events logged so far, oldest first. */
  public synchronized List<AnswersEvent> getEvents() {
    return new ArrayList<>(events);
  }

  private synchronized void log(AnswersEvent event) {
    // Events stay in memory here and are never sent, unlike the real Answers.
    events.add(event);
    Log.i("Answers", event.toString());
  }
}
