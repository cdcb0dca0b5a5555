// Stand-in for Kit of the Fabric SDK (io.fabric.sdk.android), not served by any registry: a Fabric service
// (here only Crashlytics) handed to Fabric.with().
package io.fabric.sdk.android;

/**
 * Not generic and declares no abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
