// Stand-in for TransferObserver of aws-android-sdk-s3 (the served SDK needs AWS's S3 hosts, which can't be
// had here): follows one transfer of the TransferUtility stand-in. It keeps the latest state and progress
// it saw, so a listener set after the copy went on still gets them (and the final state).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Has no getState(), getBytesTransferred(), getBytesTotal() or cleanTransferListener(), unlike the
 * SDK's observer.
 */
public class TransferObserver {

  private final int id;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  // Touched on the main thread only.
  private TransferListener listener;
  private TransferState state;
  private boolean progressSeen;
  private long bytesCurrent;
  private long bytesTotal;
  private Exception error;

  TransferObserver(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /** Sets the listener on the main thread and gives it what this transfer reported so far. */
  public void setTransferListener(final TransferListener newListener) {
    mainHandler.post(() -> {
      listener = newListener;
      if (newListener == null || state == null) {
        return;
      }
      if (state == TransferState.WAITING || state == TransferState.IN_PROGRESS) {
        newListener.onStateChanged(id, state);
      }
      if (progressSeen) {
        newListener.onProgressChanged(id, bytesCurrent, bytesTotal);
      }
      if (error != null) {
        newListener.onError(id, error);
      }
      if (state == TransferState.COMPLETED || state == TransferState.FAILED) {
        newListener.onStateChanged(id, state);
      }
    });
  }

  // The following are called on the main thread by TransferUtility.

  void stateChanged(TransferState newState) {
    state = newState;
    if (listener != null) {
      listener.onStateChanged(id, newState);
    }
  }

  void progressChanged(long current, long total) {
    progressSeen = true;
    bytesCurrent = current;
    bytesTotal = total;
    if (listener != null) {
      listener.onProgressChanged(id, current, total);
    }
  }

  void failed(Exception e) {
    error = e;
    if (listener != null) {
      listener.onError(id, e);
    }
  }
}
