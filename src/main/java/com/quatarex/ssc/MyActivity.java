/*
 * Hosts the game's screens in one full-screen landscape activity by swapping the content view
 * between the main menu, subject selection, loading and game views. Screen changes are requested
 * through sendMessage, whose code mHandler dispatches to a goTo method; the goTo methods that
 * switch content set currentView, which the lifecycle, focus and key handlers switch on to reach
 * the visible view. onCreate measures the screen into Constant and sets up music and the score
 * recorder before showing the first main view. The main and game views re-add the overlay views
 * after their setContentView and toggle them by visibility. A wake lock is held between onResume
 * and onPause.
 */
package com.quatarex.ssc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quatarex.ssc.gamesprite.MainMenuNormal;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.GameView;
import com.quatarex.ssc.view.LoadingView;
import com.quatarex.ssc.view.MainMenuView;
import com.quatarex.ssc.view.SubjectSelect;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * 游戏主Activity
 */
public class MyActivity extends Activity {

	/**
	 * Self-reference set in onCreate, used as the Context inside the handler, dialogs and
	 * listeners.
	 */
	MyActivity mActivity;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	boolean soundFlag = true;
	boolean soundPoolFlag = true;
	public static GL10 gl;

	/**
	 * Static screen marker set by the goTo methods and read by onPause, onResume,
	 * onWindowFocusChanged and onKeyDown to decide which view gets the event.
	 */
	static WhichView currentView;

	// 音樂類
	public static MyMedia myMedia;

	// view
	public GameView gameView;
	MainMenuView mainView;

	SubjectSelect subjectSelect;
	LoadingView loadingView;

	/**
	 * Static overlays, so they outlive this instance; onStop clears featureViewDefault so the next
	 * main or game view inflates a fresh one.
	 */
	public static View featureViewDefault;
	public static View featureViewDefault2;
	public static View featureGames;
	/**
	 * Static; onCreate shows the main view only while this is true, and onStop sets it back so a
	 * re-created activity shows the menu again.
	 */
	private static boolean isFirstStart = true;

	public ScoreRecorder mScoreRecorder;

	/**
	 * When set, the next move to the main view or to subject selection calls gameView.dispose()
	 * once and clears the flag before dropping gameView.
	 */
	public static boolean isShouldDisposeGameViewTexture = false;

	// 鎖屏
	PowerManager powerManager = null;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the screen stays on
	 * only while the activity is in the foreground.
	 */
	PowerManager.WakeLock wakeLock = null;

	/**
	 * These are mHandler codes and share numbers with the MUSIC_ track ids passed to
	 * MyMedia.PlayMusic, so 1 means WELLCOM_VIEW to the handler but MUSIC_MENU to PlayMusic.
	 */
	public static final int WELLCOM_VIEW = 1; // 欢迎界面／LOGO界面
	public static final int MAIN_VIEW = 0; // 主菜单
	public static final int GAME_VIEW = 2; // 游戏界面
	public static final int MUSIC_MENU = 1; // 声音menu
	public static final int MUSIC_SUB1 = 2; // 第一首歌
	public static final int MUSIC_SUB2 = 3; // 第二首歌
	public static final int MUSIC_SUB3 = 4; // 第三首歌
	public static final int SOUND_VIEW = 3; // 音效
	public static final int LOADING_VIEW = 4; // 读取数据的界面
	public static final int SUCCESS_VIEW = 5; // 游戏成功
	public static final int FAILED_VIEW = 6; // 游戏失败
	public static final int SUBJECT_SELECT = 7; // 关卡选择
	public static final int GO_TO_MORE_GAMES = 8;
	public static final int SHOW_FEATURE_VIEW = 9;
	public static final int DISMISS_FEATURE_VIEW = 10;
	public static final int SHOW_FEATURE_DEFAULT_VIEW = 11;
	public static final int DISMISS_FEATURE_DEFAULT_VIEW = 12;
	public static final int RATE = 13;
	public static final int SHOW_FULL_SCREEN = 14;

	// 处理接收到的消息
	Handler mHandler = new Handler() {
		// Created while the activity is constructed, so it runs on the main thread and may touch
		// views; codes without a case fall through with no effect.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 如果是主菜单，调用goToMainView（）
			case MAIN_VIEW:
				goToMainView();
				break;
			// 如果是欢迎界面，调用goToWellcomView（）
			case WELLCOM_VIEW:
				goToWellcomView();
				break;
			// 如果是游戏界面，调用goToGameView（）
			case GAME_VIEW:
				goToGameView();
				break;
			// 如果是音效设置界面，调用goToSoundView（）
			case SOUND_VIEW:
				goToSoundView();
				break;
			// 如果是载入界面，调用goToLoadingView（）
			case LOADING_VIEW:
				goToLoadingView();
				break;
			case GO_TO_MORE_GAMES:
				goToMoreGames();
				break;
			case SHOW_FEATURE_DEFAULT_VIEW:
				showFeatureViewDefault();
				break;
			case DISMISS_FEATURE_DEFAULT_VIEW:
				dismissFeatureViewDefault();
				break;
			case RATE:
				goToRate();
				break;
			case SHOW_FULL_SCREEN:
				showFullScreenFeatureView();
				break;
			case SUBJECT_SELECT:
				goToSubjectSelect();
				break;
			}
		}
	};

	private void showFullScreenFeatureView() {
		// The request goes to Platform's handler only when Platform reports the full-screen view
		// is ready; otherwise nothing happens.
		if (Platform.isFullScreenSmallIsReady()) {
			Platform.getHandler(this).sendEmptyMessage(9);
		}
	}

	private void dismissFeatrue() {
		if (featureGames != null) {
			featureGames.setVisibility(View.GONE);
		}
	}

	private void showFeatureViewDefault() {
		if (featureViewDefault != null) {
			featureViewDefault.setVisibility(View.VISIBLE);
		}
		// isShown stays false until the view and all its ancestors are visible and attached, so
		// these logs show whether the overlay has been added to the window.
		Log.e("123", "featureViewDefault : " + featureViewDefault);
		if (featureViewDefault != null) {
			Log.e("123", "featureViewDefault visiable? : "
					+ featureViewDefault.getVisibility());
			Log.e("123", "featureViewDefault isShown? : "
					+ featureViewDefault.isShown());
		}
	}

	private void dismissFeatureViewDefault() {
		if (featureViewDefault != null) {
			featureViewDefault.setVisibility(View.GONE);
		}
	}

	private void goToRate() {
		// Opens this package's store page through a market: URI; if no activity handles it,
		// startActivity throws and the catch shows a toast instead.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String marketUrl = "market://details?id=" + mActivity.getPackageName();
		intent.setData(Uri.parse(marketUrl));
		try {
			mActivity.startActivity(intent);
		} catch (Exception e) {
			Toast toast = Toast.makeText(mActivity, "Market Not Work",
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	/**
	 * 發送即點時間消息
	 * 
	 * @param what
	 */
	public void sendMessage(int what) {
		// obtainMessage takes a pooled Message; posting it instead of calling the goTo method
		// directly lets a caller on any thread switch screens on the main thread.
		Message message = mHandler.obtainMessage(what);
		mHandler.sendMessage(message);
	}

	/**
	 * 重写onCreate方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 設置音效
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mActivity = this;
		// requestWindowFeature must run before any content is set, which is why it comes before
		// every setContentView.
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Platform.onCreate(this);
		Platform.getHandler(this).sendEmptyMessage(4);

		inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both overlays are inflated without a parent and hidden; any failure is swallowed, and
		// goToMainView and goToGameView inflate again when a field is still null.
		try {
			featureGames = inflater.inflate(R.layout.mainmenu, null);
			featureGames.setVisibility(View.GONE);
			featureViewDefault = inflater.inflate(R.layout.dm_featureview, null);
			featureViewDefault.setVisibility(View.GONE);
		} catch (Exception e) {

		}
		// The requested landscape orientation may not have applied yet, so the larger side is
		// stored as width: a 1080x1920 reading gives SCREEN_WIDTH 1920 and SCREEN_HEIGHT 1080.
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.widthPixels > dm.heightPixels) {
			Constant.SCREEN_WIDTH = dm.widthPixels;
			Constant.SCREEN_HEIGHT = dm.heightPixels;
		} else {
			Constant.SCREEN_HEIGHT = dm.widthPixels;
			Constant.SCREEN_WIDTH = dm.heightPixels;
		}
		initMusic();
		initSound();
		initDataBase();
		// Shown only on the first create after a start or after onStop; other re-creates leave the
		// content empty until a message arrives.
		if (isFirstStart) {
			goToMainView();
			isFirstStart = false;
		}
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an analytics session that onStop ends.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	protected void onStop() {
		if (mainView != null) {
			// Keeps onWindowFocusChanged from starting menu music until focus is lost once, which
			// clears the flag.
			mainView.needLoading = true;
		}
		// Resetting these makes the next onCreate show the main view and inflate a new default
		// overlay.
		isFirstStart = true;
		featureViewDefault = null;
		FlurryAgent.onEndSession(this);
		Platform.onStop();// 这个是插屏的暂停方法回收资源
		System.gc();
		super.onStop();
	}

	/**
	 * 初始化背景音乐
	 */
	private void initMusic() {
		myMedia = new MyMedia(this);
	}

	/**
	 * 获取ScoreRecorder实例
	 */
	public void initDataBase() {

		// Also called from goToMainView when the field is still null, so the recorder is fetched
		// lazily if needed.
		mScoreRecorder = ScoreRecorder.getInstance(this);
	}

	/**
	 * 初始化声音
	 */
	public void initSound() {

	}

	LayoutInflater inflater;

	/**
	 * 跳转到欢迎屏幕
	 */
	public void goToWellcomView() {
	}

	/**
	 * 显示推荐游戏视图
	 */
	public void showFeatureView() {
		if (featureGames != null) {
			featureGames.setVisibility(View.VISIBLE);
		}

	}

	public void goToMainView() {
		{

			if (mScoreRecorder == null) {
				mScoreRecorder = ScoreRecorder.getInstance(mActivity);
			}
			if (mScoreRecorder != null) {
				mScoreRecorder.getMusicOn();
				mScoreRecorder.getSoundOn();
				mScoreRecorder.getHardAvalable();
			}
			// 当前界面变为主界面
			if (mainView == null) {
				mainView = new MainMenuView(mActivity);
			}
			// The menu view is reused across visits; only goToSubjectSelect clears it, forcing a
			// new MainMenuView next time.
			mainView.isGo = false;
			if (mScoreRecorder == null) {
				mScoreRecorder = ScoreRecorder.getInstance(mActivity);
			}

			// setContentView replaces the whole hierarchy, removing any overlay added earlier, so
			// both overlays are added again below.
			setContentView(mainView);
			mainView.requestFocus();// 获取焦点
			mainView.setFocusableInTouchMode(true);

			currentView = WhichView.MAIN_VIEW;
			// The game's resources are released only when the flag was raised; gameView is dropped
			// either way.
			if (isShouldDisposeGameViewTexture) {
				isShouldDisposeGameViewTexture = false;
				if (gameView != null) {
					gameView.dispose();
				}
			}
			gameView = null;

			// Inflation or add failures are swallowed, so the menu still shows without the
			// overlay.
			try {
				if (featureGames == null) {
					featureGames = inflater.inflate(R.layout.mainmenu, null);
				}

				featureGames.setVisibility(View.GONE);
				addContentView(
						featureGames,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			} catch (Exception e) {

			}
			try {
				if (featureViewDefault == null) {
					featureViewDefault = inflater.inflate(R.layout.dm_featureview, null);
				}

				featureViewDefault.setVisibility(View.GONE);
				addContentView(
						featureViewDefault,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			} catch (Exception e) {

			}
		}

	}

	/**
	 * 屏幕焦点改变时调用
	 * 
	 * @param hasFocus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On focus gain each screen restarts its own track; the main view waits until neither
		// isLoading nor needLoading is set, and the game view skips music while the top of
		// status_stack is 1.
		if (hasFocus) {
			switch (currentView) {
			case MAIN_VIEW:
				if (mainView != null && !mainView.isLoading
						&& !mainView.needLoading) {
					playMenuMusic();
				}
				break;
			case SUBJECT_SELECT:
				playSubjectMusic();
				break;
			case GAME_VIEW:
				if (gameView != null
						&& !(GameView.status_stack.getFirst() == 1)) {
					playGameMusic();
				}
				break;
			}
		} else {
			// Losing focus on the main view clears both loading flags so the next focus gain plays
			// menu music.
			switch (currentView) {
			case MAIN_VIEW:
				if (mainView != null) {
					mainView.isLoading = false;
					mainView.needLoading = false;
				}
				break;
			}
		}
	}

	/**
	 * Track depends on Level.level: 20 or below (including zero or negative) plays MUSIC_SUB1, 21
	 * to 40 plays MUSIC_SUB2, and 41 or above plays MUSIC_SUB3; for example level 25 gives
	 * MUSIC_SUB2.
	 */
	public void playGameMusic() {
		if (myMedia != null) { // 如果音乐不为空
			// 播放音乐MUSIC_SUB1
			if (Level.level <= 20) {
				myMedia.PlayMusic(MUSIC_SUB1);
			} else if (Level.level > 20 && Level.level <= 40) {
				myMedia.PlayMusic(MUSIC_SUB2);
			} else {
				myMedia.PlayMusic(MUSIC_SUB3);
			}
		}
	}

	public void playMenuMusic() {
		if (myMedia != null) {
			myMedia.PlayMusic(MUSIC_MENU);
		}
	}

	/**
	 * Uses the same track as the main menu.
	 */
	public void playSubjectMusic() {
		if (myMedia != null) { // 如果音乐不为空
			myMedia.PlayMusic(MUSIC_MENU);
		}
	}

	/**
	 * 跳转到游戏界面
	 */
	public void goToGameView() {
		// Nulling gameView before the collection hint makes the old instance unreachable before
		// the new GameView is allocated.
		myMedia.stopMusic();
		gameView = null;
		System.gc();

		gameView = new GameView(mActivity);
		// 跳转到游戏界面的Activity
		setContentView(gameView);
		// 外部要想接收InputEvent
		gameView.requestFocus();
		// 使View获得焦点
		gameView.setFocusableInTouchMode(true);

		// 当前界面变为游戏界面
		currentView = WhichView.GAME_VIEW;
		// Only the default overlay is added here; onKeyDown shows it when the game is paused with
		// back and hides it on resume.
		try {
			if (featureViewDefault == null) {
				featureViewDefault = inflater.inflate(R.layout.dm_featureview, null);
			}

			featureViewDefault.setVisibility(View.GONE);
			addContentView(
					featureViewDefault,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		} catch (Exception e) {

		}
	}

	/**
	 * 跳转到加载界面
	 */
	public void goToLoadingView() {
		// Drops the subject selection view so it can be collected while the loading view runs.
		subjectSelect = null;
		loadingView = null;
		loadingView = new LoadingView(mActivity);
		// 跳转到加载界面的Activity
		setContentView(loadingView);
		// 当前界面变为加载界面
		currentView = WhichView.LOADING_VIEW;
		System.gc();
	}
	
	public void goToSubjectSelect(){
		// Clearing mainView makes the next goToMainView build a fresh menu view.
		this.mainView = null;
		this.subjectSelect = null;
		subjectSelect = new SubjectSelect(this.mActivity);
		subjectSelect.isGo = false;
		setContentView(subjectSelect);
		currentView = WhichView.SUBJECT_SELECT;
		if (isShouldDisposeGameViewTexture) {
			isShouldDisposeGameViewTexture = false;
			if (gameView != null) {
				gameView.dispose();
			}
		}
		gameView = null; 
		// Music is started here directly instead of waiting for a focus change.
		playSubjectMusic();
		System.gc();
	}

	public void goToMoreGames() {
		Intent intent = new Intent(mActivity, MoreGamesActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 跳转到音效界面
	 */
	public void goToSoundView() {

	}

	/**
	 * 监听键盘操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Every path returns true, so all keys are consumed, and back never reaches the default
		// finish.
		boolean flag = false;
		
		// While Platform's full-screen view is showing, any key sends message 16 to Platform's
		// handler and goes no further.
		if (Platform.isFullScreenSmallShowing()) {
			Platform.getHandler(this).sendEmptyMessage(16);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				&& e.getRepeatCount() == 0) {
			// Volume steps by one per press with no volume panel (flag 0); held-key repeats are
			// ignored, 0 stays 0 on down, and up stops at 9, so 3 becomes 4 but 9 stays 9.
			AudioManager audiomanage = (AudioManager) mActivity
					.getSystemService(Context.AUDIO_SERVICE);
			int volumeLevel = audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (volumeLevel > 0) {
				volumeLevel--;
			}
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel,
					0);
			flag = true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				&& e.getRepeatCount() == 0) {
			AudioManager audiomanage = (AudioManager) mActivity
					.getSystemService(Context.AUDIO_SERVICE);
			int volumeLevel = audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (volumeLevel < 9) {
				volumeLevel++;
			}
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel,
					0);
			flag = true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {
			// Back is routed by currentView; the welcome and loading screens ignore it.
			switch (currentView) {
			case WELLCOM_VIEW:
				break;
			case MAIN_VIEW:
				if (mainView != null) {
					// Back first closes the options, then the help, then cancels a pressed play
					// button, and only then asks to exit.
					if (mainView.isOptionShow) {
						mainView.dismissOption();
					} else if (mainView.isHelpShow) {
						mainView.dismissHelp();
					} else if (mainView.buttons != null
							&& mainView.buttons.isPlayPressed) {
						MainMenuNormal.isHelpShow = false;
						mainView.buttons.isPlayPressed = false;
					} else {
						featureViewDefault2 = null;
						try {
							LayoutInflater inflater = (LayoutInflater) mActivity
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							if (inflater != null) {
								featureViewDefault2 = inflater.inflate(
										R.layout.dm_featureview, null);
							}
						} catch (Exception ex) {
						}

						featureViewDefault2 = null;

						if (featureViewDefault2 == null) {
							// Non-cancelable dialog: Cancel just closes it, and Yes stops music
							// and finishes the activity.
							new AlertDialog.Builder(mActivity)
									.setCancelable(false)
									.setTitle("Are you sure you want to exit ?")
									.setNegativeButton(
											"Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											})
									.setPositiveButton(
											"Yes",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													if (myMedia != null) {
														myMedia.stopMusic();
													}
													mActivity.finish();
												}
											}).show();
						} else {
							new AlertDialog.Builder(mActivity)
									.setTitle("Are you sure you want to exit ?")
									.setView(featureViewDefault2)
									.setCancelable(false)
									.setNegativeButton(
											"Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											})
									.setPositiveButton(
											"Yes",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													if (myMedia != null) {
														myMedia.stopMusic();
													}
													mActivity.finish();
												}
											}).show();
						}
					}
				}
				break;
			case SUBJECT_SELECT:
				// Only sets the static flag SubjectSelect.isGoToMainMenu; no screen switch happens
				// here.
				if (subjectSelect != null){
					SubjectSelect.isGoToMainMenu = true;
				}
				break;
			// The top of status_stack decides the action: 4 is popped back to the state below it
			// and the overlay is hidden; 1, 2, 5 and 6 ignore back; any other top s is paused by
			// pushing 4, so [s, ...] becomes [4, s, ...] and a second back restores it.
			case GAME_VIEW:
				// 4: 暂停状态，返回键恢复游戏
				if (gameView != null
						&& GameView.status_stack.getFirst() == 4) {
					GameView.status_stack.removeFirst();
					sendMessage(DISMISS_FEATURE_DEFAULT_VIEW);
					break;
				}

				if (gameView != null
						&& (GameView.status_stack.getFirst() == 1 || GameView.status_stack
								.getFirst() == 2)) {
					break;
				}

				if (gameView != null
						&& (GameView.status_stack.getFirst() == 6 || GameView.status_stack
								.getFirst() == 5)) {
					break;
				}

				if (gameView != null) {
					GameView.status_stack.addFirst(4);
					sendMessage(SHOW_FEATURE_DEFAULT_VIEW);
				}
				break;
			}
			flag = true;
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 停止活跃状态，暂停当前界面并停止音乐。
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Releases the lock taken in onResume, so the screen may turn off while paused.
		wakeLock.release();
		// Only the visible view is paused, then music stops; it restarts later from
		// onWindowFocusChanged or a screen change.
		if (currentView == WhichView.GAME_VIEW) {
			if (gameView != null) {
				gameView.onPause();
			}
		} else if (currentView == WhichView.MAIN_VIEW) {
			if (mainView != null) {
				mainView.onPause();
			}

		} else if (currentView == WhichView.LOADING_VIEW) {
			if (loadingView != null) {
				loadingView.onPause();
			}

		} else if (currentView == WhichView.SUBJECT_SELECT) {
			if (subjectSelect != null) {
				subjectSelect.onPause();
			}

		}
		if (myMedia != null) {
			myMedia.stopMusic();
		}
	}

	/**
	 * 重载onResume（）
	 */
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		// Resumes only the visible view; music is not restarted here but when the window regains
		// focus.
		if (currentView == WhichView.GAME_VIEW) {
			if (gameView != null) {
				gameView.onResume();
			}
		} else if (currentView == WhichView.MAIN_VIEW) {
			if (mainView != null) {
				mainView.onResume();
			}

		} else if (currentView == WhichView.LOADING_VIEW) {
			if (loadingView != null) {
				loadingView.onResume();
			}

		} else if (currentView == WhichView.SUBJECT_SELECT) {
			if (subjectSelect != null) {
				subjectSelect.onResume();
			}

		}

	}

}
