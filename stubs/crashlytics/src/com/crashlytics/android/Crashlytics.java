// Stand-in for the Crashlytics kit (com.crashlytics.android), not served by any registry; its crash reporting
// service can't be had here. The app only constructs it to hand it to Fabric.with().
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

  @Override
  public String toString() {
    return "Crashlytics";
  }
}
