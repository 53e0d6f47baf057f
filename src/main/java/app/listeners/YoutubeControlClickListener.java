package app.listeners;

import android.view.View;

/**
 * Every click makes the same call, play() on the player, whatever mode was given.
 */
public final class YoutubeControlClickListener implements View.OnClickListener
{
	public final com.google.android.youtube.player.YouTubePlayer player;
	public final int mode;

	public YoutubeControlClickListener(com.google.android.youtube.player.YouTubePlayer player,int mode){
		this.mode = mode;
		this.player = player;
	}

	@Override
	public final void onClick(View view) {
		player.play();
	}
	
}
