// Stand-in for TransferListener of aws-android-sdk-s3 (the served SDK needs AWS's S3 hosts, which can't be
// had here): what a transfer reports, always on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {

  void onStateChanged(int id, TransferState state);

  void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

  void onError(int id, Exception ex);
}
