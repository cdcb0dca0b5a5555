// Stand-in for Fabric of the Fabric SDK (io.fabric.sdk.android), not served by any registry; its crash
// reporting and analytics service can't be had here. with() only logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Fabric {

  private Fabric() {
  }

  /**
   * Returns nothing and starts no kit. Fabric's with() starts the kits and returns the Fabric
   * instance.
   */
  public static void with(Context context, Kit... kits) {
    Log.i("Fabric", "initialized with " + kits.length + " kit(s): " + Arrays.toString(kits));
  }
}
