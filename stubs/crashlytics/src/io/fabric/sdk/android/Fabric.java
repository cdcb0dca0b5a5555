// Stand-in for Fabric of the Fabric SDK (io.fabric.sdk.android), not served by any registry; its crash
// reporting and analytics service can't be had here. with() only notes and logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

  private final List<Kit> kits;

  private Fabric(List<Kit> kits) {
    this.kits = kits;
  }

  public static Fabric with(Context context, Kit... kits) {
    Fabric fabric = new Fabric(Arrays.asList(kits));
    Log.i("Fabric", "initialized with " + fabric.kits.size() + " kit(s): " + Arrays.toString(kits));
    return fabric;
  }
}
