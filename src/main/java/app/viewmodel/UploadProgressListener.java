package app.viewmodel;

import android.app.ProgressDialog;

public final class UploadProgressListener implements fe.f_2 {
  public final ProgressDialog progressDialog;

  public UploadProgressListener(ProgressDialog progressDialog) {
    super();
    this.progressDialog = progressDialog;
  }

  @Override
  public final void a(Object o) {
    // With event.b at 250 and n at 1000, the message reads "Uploaded 25%". The int cast truncates,
    // so 99.9 shows 99.
    fe.y_2.b_2 event = (fe.y_2.b_2) o;
    // share of the upload's total bytes transferred so far
    double percent = 100.0 * event.b / event.this$0.n;
    String message = "Uploaded "+(int)percent+"%";
    progressDialog.setMessage(message);
  }
}
