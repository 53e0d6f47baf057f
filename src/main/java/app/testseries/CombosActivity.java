/*
 * Shows the combos held by buyViewModel as title-and-price rows. The kept list is drawn first,
 * then a fresh fetch replaces it, and pull-to-refresh repeats that fetch. A row tap opens the
 * payment sheet for that combo. The BuyingActivity hook startPurchase then passes the sheet's
 * payId and payAmount to initiatePayment.
 */
package app.testseries;

import android.os.Bundle;
import android.view.View;

import com.appx.core.activity.BuyingActivity;
import com.appx.core.model.ComboModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.RowsAdapter;
import app.utils.AppUtils;
import app.view.ComboView;

/**
 * The combos on sale (CourseViewModel.fetchCombos, the last list kept for the next visit): a tap opens
 * the payment sheet; CourseViewModel.initiatePayment records the purchase and creates the combo order.
 */
public class CombosActivity extends BuyingActivity implements ComboView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.buying_combos));
        swipeRefresh.setOnRefreshListener(() -> buyViewModel.fetchCombos(this));
        List<ComboModel> kept = buyViewModel.getComboList();
        // An empty kept list is skipped here so that the empty layout does not flash before the
        // first fetch answers.
        if (!kept.isEmpty()) showCombos(kept);
        buyViewModel.fetchCombos(this);
    }

    public void showCombos(List<ComboModel> combos) {
        swipeRefresh.setRefreshing(false);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(AppUtils.isEmptyList(combos) ? View.VISIBLE : View.GONE);
        // Each click fixes that combo's id, title and price into the sheet, so getId must parse as
        // an integer or the tap throws NumberFormatException; the list is rebuilt with a new
        // adapter on every call.
        list.setAdapter(new RowsAdapter<ComboModel>(c -> new String[]{c.getTitle(), AppUtils.formatPrice(c.getPrice())},
                (row, combo) -> row.setOnClickListener(v -> showPaymentSheet(Integer.parseInt(combo.getId()), 4, combo.getTitle(), combo.getPrice(), 0, 0, null)))
                .show(combos));
    }

    @Override
    protected void startPurchase() {
        // The three trailing zeros are passed as is for every combo purchase.
        buyViewModel.initiatePayment(this, payId, payAmount, this, 0, 0, 0);
    }
}
