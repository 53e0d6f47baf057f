package app.viewmodel;

import com.appx.core.model.ApiQuotaModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Success is only logged and failures are ignored. The HomeViewModel argument is not kept.
 */
public class QuotaCallback implements b_2<ApiQuotaModel> {
    public QuotaCallback(HomeViewModel homeViewModel) {

    }

    @Override
    public void a(a_2<ApiQuotaModel> call, p_2<ApiQuotaModel> response) {
        if (response.a()) {
            wk.a_2.a("onResponse: Quota Posted");
        }

    }

    @Override
    public void b(a_2<ApiQuotaModel> call, Throwable t) {

    }
}
