/*
 * Handles the clicks of the counselling payment sheet, choosing the action by the mode given at
 * construction. Mode 0 reveals the coupon field. Mode 1 sends the typed coupon for a discount on
 * the selected counselling item. Mode 2 closes the sheet and posts a purchase request, with its
 * reply handled by CounsellingPaymentCallback using Razorpay as the payment type. Other modes
 * close the sheet and pay an installment. Modes other than 0 read the activity's selectedModel,
 * and modes 2 and up also read selectedId and selectedType, so a selection must exist before those
 * buttons are used.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.network.api.AppApiService;
import app.viewmodel.CounsellingPaymentCallback;
import app.viewmodel.CounsellingViewModel;
import com.appx.core.activity.CounsellingActivity;
import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.PaymentType;
import com.appx.core.model.PurchaseType;
import com.life.timecourses.R;

public final class CounsellingClickListener implements View.OnClickListener
{
	public final CounsellingActivity activity;
	public final int mode;
	
	public CounsellingClickListener(CounsellingActivity activity,int mode){
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				activity.paymentsBinding.couponLayout.setVisibility(View.VISIBLE);
				break;
			case 1: {
				// Only an empty field is refused. Text made only of spaces still counts as a
				// coupon and is sent as typed.
				if (((EditText) activity.paymentsBinding.couponInput).getText().toString().length() == 0) {
					Toast.makeText(activity, activity.getResources().getString(R.string.coupon_alert), Toast.LENGTH_SHORT).show();
				} else {
					String coupon = ((EditText) activity.paymentsBinding.couponInput).getText().toString();
					String purchaseType = String.valueOf(PurchaseType.Counselling.getKey());
					CounsellingDataModel model = activity.selectedModel;
					String cId = model.getCId();
					activity.discountViewModel.applyDiscount(activity, new DiscountRequestModel(coupon, "", purchaseType, cId));
				}
				break;
			}
			case 2: {
				activity.bottomSheet.dismiss();
				CounsellingViewModel viewModel = activity.viewModel;
				int selectedId = activity.selectedId;
				int selectedType = activity.selectedType;
				CounsellingDataModel model = activity.selectedModel;
				String cPrice = model.getCPrice();
				PaymentType type = PaymentType.RAZORPAY;
				if (viewModel.isOnline()) {
					AppApiService api = viewModel.api;
					String userId = viewModel.loginManager.getUserId();
					// While offline nothing is sent, although the sheet has already been
					// dismissed. Integer.parseInt throws NumberFormatException if the stored user
					// id is not a whole number.
					api.postPurchaseApi(Integer.parseInt(userId), selectedId, "0", selectedType, cPrice, "0", "0", "-1")
							.enqueue(new CounsellingPaymentCallback(viewModel, type, activity, selectedId, selectedType, cPrice));
				}
				break;
			}
			default: {
				activity.bottomSheet.dismiss();
				CounsellingDataModel model = activity.selectedModel;
				// A decimal amount, such as "1500.00", is paid rounded up to whole rupees, as payable
				// amounts are. The sheet offers no installment for a blank amount.
				long amount = (long) Math.ceil(Double.parseDouble(model.getInstallmentAmount()));
				activity.paymentViewModel.payInstallment(activity, amount, activity.selectedType, activity.selectedId,
						((EditText) activity.paymentsBinding.couponInput).getText().toString());
				break;
			}
		}
	}
}
