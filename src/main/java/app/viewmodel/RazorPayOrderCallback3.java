package app.viewmodel;

import app.view.TeacherPaidCourseView;
import com.appx.core.model.RazorPayOrderModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public class RazorPayOrderCallback3 implements b_2<RazorPayOrderModel> {
    public final TeacherPaidCourseView listener;
    public final BaseViewModel         host;

    public RazorPayOrderCallback3(BaseViewModel host, TeacherPaidCourseView coursePaidView) {
        this.host = host;
        listener = coursePaidView;
    }

    @Override
    public void a(a_2<RazorPayOrderModel> call, p_2<RazorPayOrderModel> response) {
        wk.a_2.a("createRazorPayOrder onResponse %s", response.a.t);
        // Without response.a() nothing is stored and the listener is not called.
        if (response.a()) {
            wk.a_2.a("Body : %s", response.b.toString());
            wk.a_2.a("Item Type:" + 1 + " ");
            // commit() writes synchronously, so the id is saved before showTeacherError runs.
            host.prefsEditor.putString("RAZORPAY_ORDER_ID", response.b.getOrderId());
            host.prefsEditor.commit();
            listener.showTeacherError();
        }
    }

    /**
     * A failure is only logged and reported. The listener hears nothing.
     */
    @Override
    public void b(a_2<RazorPayOrderModel> call, Throwable t) {
        wk.a_2.a("createRazorPayOrder onFailure %s", t.getMessage());
        ErrorReporter.report(t, host.application, 1);
    }
}
