/*
 * Robolectric tests that drive the main menu and level select through MyActivity, while Screens
 * plays the GL thread's part. Each test starts the activity with Screens.start, which resets the
 * static state a run leaves behind. It then gets the current screen, builds its surface, draws
 * frames by hand and touches it in 800x480 design coordinates. Much of the game's state is static,
 * so the asserts read Constant's flags, MyMedia.playerMusic, Subject.X and Level.level directly.
 * Preferences written before start shape what onCreate reads.
 */
package com.quatarex.ssc;

import static com.quatarex.ssc.Screens.frames;
import static com.quatarex.ssc.Screens.screen;
import static com.quatarex.ssc.Screens.surface;
import static com.quatarex.ssc.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.flurry.android.FlurryAgent;
import com.quatarex.ssc.gamesprite.MainMenuNormal;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.ui.Subject;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.view.GameView;
import com.quatarex.ssc.view.MainMenuView;
import com.quatarex.ssc.view.SubjectSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Gets the menu past loading: surface sizes it at 800x480, and moving loadingTime back by 7001
	 * makes the one drawn frame find loading over, as the first test checks through isLoading.
	 */
	private MainMenuView menu(MyActivity activity) throws Exception {
		MainMenuView view = (MainMenuView) screen(activity);
		surface(view);
		view.loadingTime -= 7001;
		frames(view, 1);
		return view;
	}

	/**
	 * screen idles the main looper before reading the view, since the swap to SubjectSelect runs
	 * there; the new screen then needs its own surface and a frame, as the menu did.
	 */
	private SubjectSelect levelSelect(MyActivity activity) throws Exception {
		activity.sendMessage(MyActivity.SUBJECT_SELECT);
		SubjectSelect select = (SubjectSelect) screen(activity);
		surface(select);
		frames(select, 1);
		return select;
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("dmssczuma",
				Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsTheMenuWithItsFadeThenItsMusic() throws Exception {
		Screens.reset();
		// Sound off and an entry of 2 for level_40 are saved before start, and the asserts below
		// read onCreate's result: sound off, music left on, hard mode unlocked.
		prefs().edit().putBoolean("sound", false).putInt("level_40", 2).commit();
		MyActivity activity = Screens.start().get();

		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(Constant.SCREEN_WIDTH > Constant.SCREEN_HEIGHT);
		assertTrue(Constant.isMusicPlay);
		assertFalse(Constant.isSoundPlay);
		assertTrue(Constant.isHardAvalable);
		MainMenuView view = (MainMenuView) screen(activity);
		surface(view);
		// A frame drawn while the menu loads starts no music, so playerMusic is still null.
		assertTrue(view.isLoading);
		frames(view, 1);
		assertNull(MyMedia.playerMusic);

		// Once loadingTime is moved back, the next frame ends loading, and the music reports
		// playing only after the main looper is idled.
		view.loadingTime -= 7001;
		frames(view, 1);
		Screens.idle();
		assertFalse(view.isLoading);
		assertTrue(MyMedia.playerMusic.isPlaying());
	}

	@Test
	public void playOpensTheModesAndAModeGoesToLevelSelect() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		// (400,430) is Play, which opens the mode panel; its hard button sits at (400,281).
		tap(view, 400, 430);
		assertTrue(view.buttons.isPlayPressed);

		// Hard is locked: its place opens the panel's help, and the next touch hides it.
		Screens.touch(view, android.view.MotionEvent.ACTION_DOWN, 400, 281);
		assertTrue(MainMenuNormal.isHelpShow);
		assertTrue(Constant.isNormal);
		Screens.touch(view, android.view.MotionEvent.ACTION_DOWN, 400, 281);
		assertFalse(MainMenuNormal.isHelpShow);

		// Once hard is unlocked, the same spot selects it on the down event alone, and the next
		// frame moves to level select.
		Constant.isHardAvalable = true;
		// Both threads are read now, while the menu still shows, so the checks below can see them
		// end after it is left.
		Thread option = (Thread) get(view, "optionThread");
		Thread sound = (Thread) get(view, "soundPlayThread");
		Screens.touch(view, android.view.MotionEvent.ACTION_DOWN, 400, 281);
		assertFalse(Constant.isNormal);
		frames(view, 1);
		View select = screen(activity);
		assertTrue(select instanceof SubjectSelect);

		// The menu is left once, and its threads end.
		frames(view, 1);
		// A second frame on the old menu must not switch screens again.
		assertSame(select, screen(activity));
		// Each join waits at most 1000 ms, so a thread that keeps running fails isAlive rather
		// than hanging the test.
		option.join(1000);
		sound.join(1000);
		assertFalse(option.isAlive());
		assertFalse(sound.isAlive());
	}

	/**
	 * getDeclaredField looks only at the runtime class, not its superclasses, so a name declared
	 * higher up throws NoSuchFieldException.
	 */
	private Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void optionsToggleAndSaveAndClose() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		// (100,420) opens options, which isOptionShow reports only after a frame is drawn.
		tap(view, 100, 420);
		frames(view, 1);
		assertTrue(view.isOptionShow);

		// The three switches sit in one column at y 191, 266 and 341: music, sound and isSemang.
		// Each tap flips its Constant flag and saves it at once, with no frame drawn between the
		// taps.
		tap(view, 569, 191);
		tap(view, 569, 266);
		tap(view, 569, 341);
		assertFalse(Constant.isMusicPlay);
		assertFalse(Constant.isSoundPlay);
		assertTrue(Constant.isSemang);
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(prefs().getBoolean("sound", true));
		assertTrue(prefs().getBoolean("isSemang", false));

		// (760,450) is the close button, for options here and for help below.
		tap(view, 760, 450);
		assertFalse(view.isOptionShow);

		tap(view, 100, 420);
		frames(view, 1);
		// Back closes options too, but the flag may clear later, so the loop polls up to 100 times
		// with 20 ms sleeps, about two seconds.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		for (int i = 0; i < 100 && view.isOptionShow; i++) {
			Thread.sleep(20);
		}
		assertFalse(view.isOptionShow);
	}

	@Test
	public void helpOpensAndCloses() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		// (60,350) opens help; a tap in its middle leaves it open, and only the close button or
		// back hides it.
		tap(view, 60, 350);
		frames(view, 1);
		assertTrue(view.isHelpShow);
		tap(view, 400, 240);
		assertTrue(view.isHelpShow);
		tap(view, 760, 450);
		assertFalse(view.isHelpShow);

		tap(view, 60, 350);
		frames(view, 1);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertFalse(view.isHelpShow);
	}

	@Test
	public void rateOpensTheStorePageOrSaysItCannot() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		// The first tap on rate at (740,350) starts the market URI of this package.
		// checkActivities(true) then makes Robolectric refuse an intent that no activity resolves,
		// so the second tap shows the toast instead.
		tap(view, 740, 350);
		frames(view, 1);
		Screens.idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.quatarex.ssc", intent.getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		tap(view, 740, 350);
		frames(view, 1);
		Screens.idle();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesStartsTheMoreGamesActivity() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		tap(view, 700, 420);
		frames(view, 1);
		Screens.idle();
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClosesThePanelThenAsksBeforeExit() throws Exception {
		MyActivity activity = Screens.start().get();
		MainMenuView view = menu(activity);
		// Back works in layers: with the mode panel open, it only closes the panel and shows no
		// dialog. Only the next back asks before exit.
		tap(view, 400, 430);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(view.buttons.isPlayPressed);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit ?",
				shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Music is started again before confirming, so the last assert shows that exiting stops
		// it.
		MyActivity.myMedia.PlayMusic(MyActivity.MUSIC_MENU);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		Screens.idle();
		assertTrue(activity.isFinishing());
		assertFalse(MyMedia.playerMusic.isPlaying());
	}

	@Test
	public void volumeKeysMoveTheMusicStreamOneStepBetweenZeroAndNine() throws Exception {
		// The activity moves the music stream itself, one step per press: down at 0 stays 0, up
		// from 9 stays 9, and down from 9 gives 8.
		MyActivity activity = Screens.start().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A repeat count of 1 marks a held-key repeat, which leaves the volume at 1, so only a
		// key's first press counts.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.changeTimeRepeat(up, 0, 1));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void levelSelectTurnsPagesOpensOpenLevelsAndGoesBack() throws Exception {
		Screens.reset();
		// Level 10 gets an entry of 1 before start; the last tap below opens it.
		prefs().edit().putInt("level_10", 1).commit();
		MyActivity activity = Screens.start().get();
		SubjectSelect select = levelSelect(activity);

		// (750,240) is the right arrow. 12 frames let the slide finish, taking Subject.X from the
		// 400 that reset sets to -400, a move of 800. The left arrow at (45,240) brings it back.
		tap(select, 750, 240);
		frames(select, 12);
		assertEquals(-400f, Subject.X, 0);
		tap(select, 45, 240);
		frames(select, 12);
		assertEquals(400f, Subject.X, 0);

		// Cells start at x 145, 127 apart, five to a row, with rows at y 108 and 204. So x 653 is
		// the fifth cell of the first row, level 5, and the tap leaves level select showing.
		tap(select, 145 + 127 * 4, 108);
		frames(select, 1);
		assertSame(select, screen(activity));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		frames(select, 1);
		assertTrue(screen(activity) instanceof MainMenuView);

		select = levelSelect(activity);
		tap(select, 50, 430);
		frames(select, 1);
		assertTrue(screen(activity) instanceof MainMenuView);

		select = levelSelect(activity);
		// 145 + 127 * 2 = 399 is the third cell of the first row, so Level.level becomes 3 and a
		// GameView shows.
		tap(select, 145 + 127 * 2, 108);
		frames(select, 1);
		assertEquals(3, Level.level);
		assertTrue(screen(activity) instanceof GameView);

		// A level with stars opens too.
		select = levelSelect(activity);
		// (653,204) is the fifth cell of the second row, level 10, the level given an entry before
		// start.
		tap(select, 145 + 127 * 4, 204);
		frames(select, 1);
		assertEquals(10, Level.level);
		assertTrue(screen(activity) instanceof GameView);
	}

	@Test
	public void overlaysShowAndHideAndTheActivityLifecycleReachesTheScreen() throws Exception {
		ActivityController<MyActivity> controller = Screens.start();
		MyActivity activity = controller.get();
		MainMenuView view = menu(activity);
		assertNotNull(MyActivity.featureViewDefault.getParent());
		assertNotNull(MyActivity.featureGames.getParent());
		// The show and dismiss messages switch the default feature view between VISIBLE and GONE
		// once the looper runs them.
		activity.sendMessage(MyActivity.SHOW_FEATURE_DEFAULT_VIEW);
		Screens.idle();
		assertEquals(View.VISIBLE, MyActivity.featureViewDefault.getVisibility());
		activity.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
		Screens.idle();
		assertEquals(View.GONE, MyActivity.featureViewDefault.getVisibility());

		// FlurryAgent's static session holds the started activity, and after stop it is null.
		Field session = FlurryAgent.class.getDeclaredField("session");
		session.setAccessible(true);
		assertSame(activity, session.get(null));
		assertTrue(MyMedia.playerMusic.isPlaying());
		controller.pause();
		assertFalse(MyMedia.playerMusic.isPlaying());
		controller.resume();

		// On level select they reach its screen too: its resume makes a fresh sound pool.
		SubjectSelect select = levelSelect(activity);
		Field pool = SubjectSelect.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		Object before = pool.get(select);
		controller.pause().resume();
		assertNotSame(before, pool.get(select));
		// Its new surface gets the projection again.
		Screens.record();
		surface(select);
		assertEquals(1, Screens.recorded("glOrthof").size());

		activity.sendMessage(MyActivity.GAME_VIEW);
		Screens.idle();
		assertNotNull(MyActivity.featureViewDefault.getParent());
		controller.pause().stop();
		assertNull(session.get(null));
	}
}
