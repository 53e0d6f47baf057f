/*
 * Reacts to a failed storage upload by logging the StorageException message and showing its
 * target's empty view. The constructor decides kind. A FragmentView target (kind 0) must be a
 * BaseFragment, and a MainPaymentView target (kind 1) must be a MainPaymentActivity, or the casts
 * throw.
 */
package app.viewmodel;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import app.listeners.MainPaymentActivity;
import app.testseries.BaseFragment;
import app.view.FragmentView;
import app.view.MainPaymentView;
import app.logging.Logger;

public final class StorageUploadConsumer implements Consumer {
public final int kind;
public final Object target;

@Override
public final void accept(Object obj) {
// In both branches obj must be a StorageException.
switch (kind) {
case 0:
FragmentView fragmentView = (FragmentView)target;
StorageException storageException = (StorageException)obj;
Logger.log("Upload failed - %s", storageException.getMessage());
((BaseFragment) fragmentView).showEmptyView();
return;
default:
MainPaymentView mainPaymentView = (MainPaymentView)target;
Logger.log("Upload failed" + ((StorageException) obj).getMessage());
((MainPaymentActivity) mainPaymentView).showEmptyView();
return;
}

}

public StorageUploadConsumer(MainPaymentView target) {
kind = 1;
this.target = target;
}

public StorageUploadConsumer(FragmentView target) {
kind = 0;
this.target = target;
}
}
