package app.listeners;

import android.view.View;

/**
 * Every click makes the same call, c() on the player cast to k_2, whatever mode was given.
 */
public final class YoutubeControlClickListener implements View.OnClickListener
{
	public final com.google.android.youtube.player.b_2 player;
	public final int mode;

	public YoutubeControlClickListener(com.google.android.youtube.player.b_2 player,int mode){
		this.mode = mode;
		this.player = player;
	}

	@Override
	public final void onClick(View view) {
		((com.google.android.youtube.player.internal.k_2)player).c();
	}
	
}
