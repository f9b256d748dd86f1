/*
 * Plays one looping background track at a time from raw resources, keeping the player in a static
 * field shared by every instance. PlayMusic first frees the current player. Then, only if
 * Constant.isMusicPlay is set, it creates, loops and starts the track for the given code.
 * freeMusic stops and releases the player, while stopMusic only stops it. Errors from the media
 * calls are logged and swallowed rather than thrown.
 */
package com.quatarex.ssc.meida;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.util.Constant;

public class MyMedia {
	public static boolean isMusicOn;
	public static boolean isSoundOn;
	public Context context = null;
	public static MediaPlayer playerMusic = null;
	private static final String TAG = MyMedia.class.getName();

	public MyMedia(Context context) {
		this.context = context;
	}

	/**
	 * MyActivity's MUSIC_ codes choose menu, sub1, sub2 or sub3; any other ID, or music turned
	 * off, leaves nothing playing, because the old player is freed first.
	 */
	public synchronized void PlayMusic(int ID) {
		freeMusic();
		if (Constant.isMusicPlay) {
			switch (ID) {
			case MyActivity.MUSIC_MENU:
				try {
					// MediaPlayer.create returns null when it cannot build the player, and the
					// NullPointerException from setLooping then lands in the catch, which clears
					// playerMusic.
					playerMusic = MediaPlayer.create(context, R.raw.menu);
					playerMusic.setLooping(true);
					playerMusic.start();
				} catch (Exception e) {
					Log.d(TAG, " e =" + e.getMessage() + " playerMusic = "
							+ playerMusic);
					playerMusic = null;
				}
				break;
			case MyActivity.MUSIC_SUB1:
				try {
					playerMusic = MediaPlayer.create(context, R.raw.sub1);
					playerMusic.setLooping(true);
					playerMusic.start();
				} catch (Exception e) {
					Log.d(TAG, " e =" + e.getMessage() + " playerMusic = "
							+ playerMusic);
					playerMusic = null;
				}
				break;
			case MyActivity.MUSIC_SUB2:
				try {
					playerMusic = MediaPlayer.create(context, R.raw.sub2);
					playerMusic.setLooping(true);
					playerMusic.start();
				} catch (Exception e) {
					Log.d(TAG, " e =" + e.getMessage() + " playerMusic = "
							+ playerMusic);
					playerMusic = null;
				}
				break;

			case MyActivity.MUSIC_SUB3:
				try {
					playerMusic = MediaPlayer.create(context, R.raw.sub3);
					playerMusic.setLooping(true);
					playerMusic.start();
				} catch (Exception e) {
					playerMusic = null;
					Log.d(TAG, " e =" + e.getMessage() + " playerMusic = "
							+ playerMusic);
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Any exception from stop or release is logged at info level and not rethrown.
	 */
	public void freeMusic() {
		if (playerMusic != null) {
			try {
				playerMusic.stop();
				playerMusic.release();

			} catch (Exception e) {
				Log.i(TAG, " freeMusic e=" + e.getMessage());
			}
		}
	}

	/**
	 * Stops without releasing, so the player keeps its resources until freeMusic runs.
	 */
	public void stopMusic() {
		if (playerMusic != null) {
			try {
				playerMusic.stop();
			} catch (Exception e) {
				Log.i(TAG, " stop e=" + e.getMessage());
			}
		}

	}

}
