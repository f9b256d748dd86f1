/*
 * Persists per-level star scores and sound, music and colour settings in one private
 * SharedPreferences file, reached through a single lazily created instance whose preferences
 * handle is static. Scores are keyed "level_" plus the level number, plus 60 when
 * Constant.isNormal is false, so level 5 becomes "level_65" in that mode. read() rebuilds the
 * shared starList and the season-unlock flags from those keys, and write() only ever raises a
 * stored score. Each settings setter updates the matching Constant field, and for music and sound
 * a MyMedia field too, alongside the stored value.
 */
package com.quatarex.ssc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;

import java.util.ArrayList;

public class ScoreRecorder {
	private static final String FILE_NAME = "dmssczuma";
	/**
	 * Holds 60 scores at index level - 1, filled by read() before readSeason sets any entry.
	 */
	public static ArrayList<Integer> starList = new ArrayList<Integer>(60);
	private static SharedPreferences gameInfo;
	private final String TAG = "ScoreRecorder";
	private static ScoreRecorder mScoreRecorder;
	public static int star_in_time = 0;
	private int newCount = 0;
	public static boolean isSeason2CanPlayed = false, isSeason3CanPlayed = false;

	private ScoreRecorder(Context context) {
		try {
			gameInfo = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		} catch (Exception e) {
		}
	}

	/**
	 * The context is used only on the first call; later calls return the first instance whatever
	 * context they pass.
	 */
	public static ScoreRecorder getInstance(Context context) {
		if (mScoreRecorder == null) {
			mScoreRecorder = new ScoreRecorder(context);
		}
		return mScoreRecorder;
	}

	/**
	 * Stores number only if it beats the saved score for the current Level.level, so a replay
	 * never lowers a record: with 2 saved, 3 is stored and 1 is ignored; a missing key counts as
	 * 0.
	 */
	public synchronized void write(int number) {
		int score = gameInfo.getInt("level_" + (Level.level + (Constant.isNormal ? 0 : 60)), 0);
		if (score < number) {
			gameInfo.edit().putInt("level_" + (Level.level + (Constant.isNormal ? 0 : 60)), number).commit();
		}
	}

	public void read() {
		resetStatus();

		// Pre-fills 60 zeros because readSeason writes with set(), which throws for an index
		// beyond the list size.
		for (int i = 0; i < 60; i++) {
			starList.add(new Integer(0));
		}
		readSeason(1);
		// A season is read only once the one before it unlocked it; locked seasons keep their
		// zeros in starList.
		if (isSeason2CanPlayed) {
			readSeason(2);
		}
		if (isSeason3CanPlayed) {
			readSeason(3);
		}
	}

	/**
	 * Clearing first keeps repeated read() calls from growing the list past 60 entries.
	 */
	private void resetStatus() {
		if (starList == null) {
			starList = new ArrayList<Integer>(60);
		} else {
			starList.clear();
		}
		isSeason2CanPlayed = false;
		isSeason3CanPlayed = false;
	}

	private void readSeason(int seasonNumber) {
		int offset = 0;
		switch (seasonNumber) {
		case 2:
			offset = 20;
			break;
		case 3:
			offset = 40;
			break;
		default:
			offset = 0;
			break;
		}

		int count = 0;
		// Season levels 1 to 20 map to keys offset+1 to offset+20 and to list indices offset to
		// offset+19; for season 2, i = 1 reads level_21, or level_81 outside normal mode, into
		// index 20.
		for (int i = 1; i < 21; i++) {
			int score = gameInfo.getInt("level_" + ((i + offset)+ (Constant.isNormal ? 0 : 60)), 0);
			starList.set(i - 1 + offset, score);
			if (score != 0) {
				count++;
			}
		}
		switch (seasonNumber) {
		case 1:
			// A season unlocks the next once at least 17 of its 20 levels have a nonzero score.
			if (count >= 17) {
				isSeason2CanPlayed = true;
			}
			break;
		case 2:
			if (count >= 17) {
				isSeason3CanPlayed = true;
			}
			break;
		default:
			break;
		}
	}

	public void setMusicOn(boolean status) {
		Constant.isMusicPlay = status;
		try {
			gameInfo.edit().putBoolean("music", status).commit();
		} catch (Exception e) {
		}
		MyMedia.isMusicOn = status;
	}

	public void setSemang(boolean status) {
		Constant.isSemang = status;
		try {
			gameInfo.edit().putBoolean("isSemang", status).commit();
		} catch (Exception e) {
		}
	}

	public void setSoundOn(boolean status) {
		Constant.isSoundPlay = status;
		try {
			gameInfo.edit().putBoolean("sound", status).commit();
		} catch (Exception e) {
		}
		MyMedia.isSoundOn = status;
	}

	public boolean getMusicOn() {
		boolean flag = false;
		try {
			// An unset key defaults to on; if reading throws, false is returned and Constant is
			// left unchanged.
			Constant.isMusicPlay = gameInfo.getBoolean("music", true);
			flag = Constant.isMusicPlay;
		} catch (Exception e) {
		}
		return flag;
	}

	public boolean getSoundOn() {
		boolean flag = false;
		try {
			Constant.isSoundPlay = gameInfo.getBoolean("sound", true);
			flag = Constant.isSoundPlay;
		} catch (Exception e) {
			Log.i(TAG, " e = " + e.getMessage() + gameInfo);
		}
		return flag;
	}

	public void writeHardAvalable() {
		try {
			gameInfo.edit().putBoolean("hard", true).commit();
			Constant.isHardAvalable = true;
		} catch (Exception e) {

		}
	}

	/**
	 * Reads keys level_38 to level_43 without the 60 offset, so only normal-mode scores count. Any
	 * positive total unlocks and persists the hard flag; otherwise the stored flag, default false,
	 * decides.
	 */
	public void getHardAvalable() {
		try {
			int score38 = gameInfo.getInt("level_38", 0);
			int score39 = gameInfo.getInt("level_39", 0);
			int score40 = gameInfo.getInt("level_40", 0);
			int score41 = gameInfo.getInt("level_41", 0);
			int score42 = gameInfo.getInt("level_42", 0);
			int score43 = gameInfo.getInt("level_43", 0);
			int total = score38 + score39 + score40 + score41 + score42+ score43;
			if (total >= 1) {
				Constant.isHardAvalable = true;
				writeHardAvalable();
			} else {
				Constant.isHardAvalable = gameInfo.getBoolean("hard", false);
			}
		} catch (Exception e) {
			Log.i(TAG, " e = " + e.getMessage() + gameInfo);
		}
	}
}
