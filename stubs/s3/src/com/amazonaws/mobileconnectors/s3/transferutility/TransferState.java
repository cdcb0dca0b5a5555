// Stand-in for TransferState of aws-android-sdk-s3 (the served SDK needs AWS's S3 hosts, which can't be
// had here): the states the TransferUtility stand-in reports.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only four states. The SDK's enum also has PAUSED, CANCELED, WAITING_FOR_NETWORK and others.
 */
public enum TransferState {
  /** Recorded, copy not started yet. */
  WAITING,
  IN_PROGRESS,
  COMPLETED,
  /** Stopped by an error; stays resumable. */
  FAILED
}
