package app.viewmodel;

import android.app.ProgressDialog;

public final class UploadProgressListener implements com.google.firebase.storage.OnProgressListener {
  public final ProgressDialog progressDialog;

  public UploadProgressListener(ProgressDialog progressDialog) {
    super();
    this.progressDialog = progressDialog;
  }

  @Override
  public final void onProgress(Object o) {
    // With 250 of 1000 bytes transferred, the message reads "Uploaded 25%". The int cast truncates,
    // so 99.9 shows 99.
    com.google.firebase.storage.UploadTask.TaskSnapshot event = (com.google.firebase.storage.UploadTask.TaskSnapshot) o;
    // share of the upload's total bytes transferred so far
    double percent = 100.0 * event.getBytesTransferred() / event.getTotalByteCount();
    String message = "Uploaded "+(int)percent+"%";
    progressDialog.setMessage(message);
  }
}
