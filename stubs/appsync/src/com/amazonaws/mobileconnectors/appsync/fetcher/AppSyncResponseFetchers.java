// Stand-in for AppSyncResponseFetchers of aws-android-sdk-appsync, which no registry serves. The AppSync
// client stand-in keeps no cache, so every call is answered by its backend: NETWORK_ONLY is the only fetcher.
package com.amazonaws.mobileconnectors.appsync.fetcher;

public final class AppSyncResponseFetchers {

  public static final AppSyncResponseFetchers NETWORK_ONLY = new AppSyncResponseFetchers();

  private AppSyncResponseFetchers() {
  }
}
