/*
 * Runnable that closes a BharatXWebViewActivity by calling finish() on it when run. The type 0
 * branch and the default branch do the same work, so the type given to the constructor does not
 * change the result. Posting it to a handler or view delays the close until that queue reaches it.
 */
package app.listeners;

import com.appx.core.activity.BharatXWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BharatWebViewCloseRunnable implements Runnable {

    public final int type;
    public final BharatXWebViewActivity activity;

    public BharatWebViewCloseRunnable(BharatXWebViewActivity bharatXWebViewActivity, int type) {
        this.type = type;
        this.activity = bharatXWebViewActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BharatXWebViewActivity bharatXWebViewActivity = this.activity;
                int flag = BharatXWebViewActivity.staticFlag;
                // checkParameterIsNotNull throws if the stored activity reference is null, so
                // finish() is reached only with a real activity.
                Intrinsics.checkParameterIsNotNull(bharatXWebViewActivity, "this$0");
                bharatXWebViewActivity.finish();
                return;
            default:
                BharatXWebViewActivity bharatXWebViewActivity2 = this.activity;
                int defaultFlag = BharatXWebViewActivity.staticFlag;
                Intrinsics.checkParameterIsNotNull(bharatXWebViewActivity2, "this$0");
                bharatXWebViewActivity2.finish();
                return;
        }
    }
}
