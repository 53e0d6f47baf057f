/*
 * Forwards each click to the activity's onOptionClicked with the index fixed at construction, so
 * each option gets its own instance routed to one shared handler.
 */
package app.listeners;

import android.view.View;

import com.appx.core.activity.ExoLiveActivity;

public final class ExoLiveClickListener implements View.OnClickListener
{
	public final ExoLiveActivity activity;
	public final int index;
	public final int mode;

	public ExoLiveClickListener(ExoLiveActivity activity,int index,int mode){
		this.mode = mode;
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onOptionClicked(this.index);
	}
}
