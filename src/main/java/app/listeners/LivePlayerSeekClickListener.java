/*
 * Forwards each click to the activity's onOptionSelected with the index fixed at construction, so
 * each option button needs its own instance with its own index.
 */
package app.listeners;

import android.view.View;

import com.appx.core.activity.LivePlayer2Activity;

public final class LivePlayerSeekClickListener implements View.OnClickListener
{
	public final LivePlayer2Activity activity;
	public final int index;
	public final int mode;

	public LivePlayerSeekClickListener(LivePlayer2Activity activity,int index,int mode){
		this.mode = mode;
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onOptionSelected(index);
	}
}
