/*
 * Handles the two payment choices of the PDF notes dialog; each dismisses the dialog and then
 * calls startPayment with the section, item and title. Mode 0 strips the "EMI - " label, so "EMI -
 * 499" becomes "499", and passes 0. Other modes pass the price unchanged and 1.
 */
package app.listeners;

import android.view.View;

import com.appx.core.activity.PDFNotesDynamicActivity;

public final class PdfNotesDialogClickListener implements View.OnClickListener
{
	public final PDFNotesDynamicActivity activity;
	public final int mode;
	public final int sectionId;
	public final int itemId;
	public final String title;
	public final String price;
	public PdfNotesDialogClickListener(PDFNotesDynamicActivity activity, int sectionId, int itemId, String title, String price, int mode){
		this.mode = mode;
		this.activity = activity;
		this.sectionId = sectionId;
		this.itemId = itemId;
		this.title = title;
		this.price = price;
	}
	
	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:{
				activity.paymentDialog.dismiss();
				activity.startPayment(sectionId, itemId, title, price.replace("EMI - ", ""), 0);
				break;
			}
			default:{
				activity.paymentDialog.dismiss();
				activity.startPayment(sectionId, itemId, title, price, 1);
				break;
			}
		}
	}
}
