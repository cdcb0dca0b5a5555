// Stand-in for TransferUtility of aws-android-sdk-s3: the served SDK can only reach AWS's S3 hosts, which
// can't be had here. A small working replacement: upload copies the file, on a background thread and in
// chunks, into <filesDir>/s3/<Bucket>/<key>, the local folder standing for the bucket named in
// awsconfiguration.json's S3TransferUtility.Bucket. Listeners are called on the main thread.
// Every transfer is recorded in <filesDir>/s3-transfers.json before its copy starts
// ({"nextId": n, "transfers": {"<id>": {key, file, bucket, bytesDone, bytesTotal, state}}}), so ids stay
// unique across restarts and resume(id), on any TransferUtility, carries an unfinished (WAITING,
// IN_PROGRESS or FAILED) copy on from bytesDone.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class TransferUtility {

  private static final int CHUNK_SIZE = 64 * 1024;
  // Guards the records files and RUNNING.
  private static final Object LOCK = new Object();
  // Copies running in this process, by records file and id.
  private static final Map<String, Run> RUNNING = new HashMap<>();
  private static final ExecutorService COPIER = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "s3-transfer-stand-in");
    thread.setDaemon(true);
    return thread;
  });

  private final File filesDir;
  private final File recordsFile;
  private final String bucket;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** One copy of one transfer, with the observers that follow it. */
  private static final class Run {
    final int id;
    final List<TransferObserver> observers = new CopyOnWriteArrayList<>();

    Run(int id) {
      this.id = id;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private Context context;
    private AWSConfiguration awsConfiguration;

    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    public Builder s3Client(AmazonS3Client s3Client) {
      return this;
    }

    public TransferUtility build() {
      if (context == null) {
        throw new IllegalArgumentException("TransferUtility needs a context");
      }
      JSONObject s3 = awsConfiguration == null ? null : awsConfiguration.optJsonObject("S3TransferUtility");
      String bucket = s3 == null ? "" : s3.optString("Bucket", "");
      if (bucket.isEmpty()) {
        throw new IllegalArgumentException("awsconfiguration.json names no S3TransferUtility Bucket");
      }
      Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      return new TransferUtility(app.getFilesDir(), bucket);
    }
  }

  private TransferUtility(File filesDir, String bucket) {
    this.filesDir = filesDir;
    this.recordsFile = new File(filesDir, "s3-transfers.json");
    this.bucket = bucket;
  }

  /** Records the transfer, then copies file to the bucket folder under key. Metadata and acl are not kept. */
  public TransferObserver upload(String key, File file, ObjectMetadata metadata, CannedAccessControlList acl) {
    synchronized (LOCK) {
      try {
        JSONObject records = loadRecords();
        int id = records.optInt("nextId", 1);
        records.put("nextId", id + 1);
        JSONObject record = new JSONObject()
            .put("key", key)
            .put("file", file.getAbsolutePath())
            .put("bucket", bucket)
            .put("bytesDone", 0L)
            .put("bytesTotal", file.length())
            .put("state", TransferState.WAITING.name());
        records.getJSONObject("transfers").put(String.valueOf(id), record);
        saveRecords(records);
        return start(id);
      } catch (IOException | JSONException e) {
        throw new IllegalStateException("Can't record the transfer in " + recordsFile, e);
      }
    }
  }

  /**
   * Carries an unfinished transfer on from where it stopped. A finished one reports COMPLETED; an unknown
   * id reports onError then FAILED.
   */
  public TransferObserver resume(int id) {
    synchronized (LOCK) {
      Run running = RUNNING.get(runKey(id));
      if (running != null) {
        TransferObserver observer = new TransferObserver(id);
        running.observers.add(observer);
        return observer;
      }
      JSONObject record;
      try {
        record = loadRecords().getJSONObject("transfers").optJSONObject(String.valueOf(id));
      } catch (IOException | JSONException e) {
        record = null;
      }
      if (record == null) {
        TransferObserver observer = new TransferObserver(id);
        Exception error = new IllegalArgumentException("No transfer with id " + id);
        mainHandler.post(() -> {
          observer.failed(error);
          observer.stateChanged(TransferState.FAILED);
        });
        return observer;
      }
      if (TransferState.COMPLETED.name().equals(record.optString("state"))) {
        TransferObserver observer = new TransferObserver(id);
        long total = record.optLong("bytesTotal");
        mainHandler.post(() -> {
          observer.progressChanged(total, total);
          observer.stateChanged(TransferState.COMPLETED);
        });
        return observer;
      }
      return start(id);
    }
  }

  // Called holding LOCK.
  private TransferObserver start(int id) {
    Run run = new Run(id);
    TransferObserver observer = new TransferObserver(id);
    run.observers.add(observer);
    RUNNING.put(runKey(id), run);
    COPIER.execute(() -> copy(run));
    return observer;
  }

  // Runs on the copier thread.
  private void copy(Run run) {
    int id = run.id;
    File source;
    File target;
    long done;
    try {
      synchronized (LOCK) {
        JSONObject record = loadRecords().getJSONObject("transfers").getJSONObject(String.valueOf(id));
        source = new File(record.getString("file"));
        target = new File(new File(new File(filesDir, "s3"), record.getString("bucket")), record.getString("key"));
        done = record.optLong("bytesDone");
        saveProgress(id, TransferState.IN_PROGRESS, done, record.optLong("bytesTotal"));
      }
    } catch (IOException | JSONException e) {
      finish(run, e);
      return;
    }
    dispatch(run, observer -> observer.stateChanged(TransferState.IN_PROGRESS));
    try (RandomAccessFile in = new RandomAccessFile(source, "r")) {
      long total = in.length();
      if (done > total) {
        done = 0;
      }
      File folder = target.getParentFile();
      if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
        throw new IOException("Can't make the bucket folder " + folder);
      }
      try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
        out.setLength(done);
        out.seek(done);
        in.seek(done);
        byte[] buffer = new byte[CHUNK_SIZE];
        while (done < total) {
          int read = in.read(buffer, 0, (int) Math.min(buffer.length, total - done));
          if (read < 0) {
            throw new EOFException("The file " + source + " ended at byte " + done + " of " + total);
          }
          out.write(buffer, 0, read);
          done += read;
          synchronized (LOCK) {
            saveProgress(id, TransferState.IN_PROGRESS, done, total);
          }
          long current = done;
          dispatch(run, observer -> observer.progressChanged(current, total));
        }
      }
    } catch (IOException | JSONException e) {
      finish(run, e);
      return;
    }
    finish(run, null);
  }

  // Records the end state and posts it: COMPLETED without error, else onError and FAILED.
  private void finish(Run run, Exception error) {
    TransferState state = error == null ? TransferState.COMPLETED : TransferState.FAILED;
    synchronized (LOCK) {
      try {
        JSONObject records = loadRecords();
        JSONObject record = records.getJSONObject("transfers").optJSONObject(String.valueOf(run.id));
        if (record != null) {
          record.put("state", state.name());
          saveRecords(records);
        }
      } catch (IOException | JSONException e) {
        // The state is still reported below.
      }
      RUNNING.remove(runKey(run.id));
    }
    dispatch(run, observer -> {
      if (error != null) {
        observer.failed(error);
      }
      observer.stateChanged(state);
    });
  }

  // Called holding LOCK.
  private void saveProgress(int id, TransferState state, long done, long total) throws IOException, JSONException {
    JSONObject records = loadRecords();
    records.getJSONObject("transfers").getJSONObject(String.valueOf(id))
        .put("state", state.name())
        .put("bytesDone", done)
        .put("bytesTotal", total);
    saveRecords(records);
  }

  private void dispatch(Run run, Consumer<TransferObserver> event) {
    mainHandler.post(() -> {
      for (TransferObserver observer : run.observers) {
        event.accept(observer);
      }
    });
  }

  private String runKey(int id) {
    return recordsFile.getAbsolutePath() + "#" + id;
  }

  // Called holding LOCK.
  private JSONObject loadRecords() throws IOException, JSONException {
    JSONObject records = recordsFile.exists()
        ? new JSONObject(new String(Files.readAllBytes(recordsFile.toPath()), StandardCharsets.UTF_8))
        : new JSONObject();
    if (records.optJSONObject("transfers") == null) {
      records.put("transfers", new JSONObject());
    }
    return records;
  }

  // Called holding LOCK. Written aside then renamed, so a crash never leaves half a file.
  private void saveRecords(JSONObject records) throws IOException {
    File temporary = new File(filesDir, "s3-transfers.json.tmp");
    try (FileOutputStream out = new FileOutputStream(temporary)) {
      out.write(records.toString().getBytes(StandardCharsets.UTF_8));
    }
    if (!temporary.renameTo(recordsFile)) {
      throw new IOException("Can't write " + recordsFile);
    }
  }
}
