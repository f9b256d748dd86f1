/*
 * Robolectric tests of a level's life in GameView, through the intro, winning, losing, pausing,
 * retrying and moving on. Each test builds a Game, which starts MyActivity, opens the level and
 * creates its surface, then draws frames by hand. GameView's static status_stack holds the current
 * state first. The tests see 2 during the intro, 3 in play, 4 when paused, 1 as a lost chain runs
 * out, 5 on the lose screen and 6 on the evaluation. Loops that sleep between frames let the timed
 * parts pass in real time.
 */
package com.quatarex.ssc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.Screens;
import com.quatarex.ssc.gamesprite.Ball;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	/** Bursts the last three balls so the level is won, and runs to the evaluation. */
	private void win(Game game) throws Exception {
		// A chain of two 5s at 300 plus a shot 5 at the second ball makes three of a colour, so
		// the chain empties and the win flag sets.
		List<Ball> list = game.chain(300, 5, 5);
		game.shoot(5, list.get(1));
		assertTrue(GameView.isShouldDrawWinStar);
		game.until(6);
	}

	private void back(MyActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theIntroRunsTheBannerAndTheStarsThenPlayBegins() throws Exception {
		// Level 25 opens in status 2 with the intro running and music on, and back does nothing
		// during the intro.
		Game game = new Game(25);
		assertEquals(2, (int) GameView.status_stack.getFirst());
		assertTrue(GameView.isLevelStart);
		assertTrue(MyMedia.playerMusic.isPlaying());
		back(game.activity);
		assertEquals(2, (int) GameView.status_stack.getFirst());
		game.frames(30);
		assertTrue(GameView.appearBallList1.isEmpty());
		// Up to 300 frames with 5 ms sleeps let the banner end, then the star run starts. Only the
		// frame after play begins rolls out the first ball.
		for (int i = 0; i < 300 && GameView.isLevelStart; i++) {
			game.frames(1);
			Thread.sleep(5);
		}
		assertTrue(GameView.isShouldGameBeginStarRun);
		game.until(3);
		assertFalse(GameView.isShouldGameBeginStarRun);
		game.frames(1);
		assertFalse(GameView.appearBallList1.isEmpty());
	}

	@Test
	public void aWonLevelIsEvaluatedAndItsStarsSaved() throws Exception {
		Game game = new Game(40);
		win(game);
		Screens.idle();
		// The win shows the default feature view, seen only once the main looper has run.
		assertEquals(View.VISIBLE, MyActivity.featureViewDefault.getVisibility());
		game.frames(1);
		// A level-40 win earns three stars, which are saved under level_40 and unlock hard mode.
		assertEquals(3, ScoreRecorder.star_in_time);
		assertEquals(3, game.activity.getSharedPreferences("dmssczuma", Context.MODE_PRIVATE)
				.getInt("level_40", 0));
		assertTrue(Constant.isHardAvalable);
		assertFalse(GameView.isEvaluateSoundPlay);
		back(game.activity);
		assertEquals(6, (int) GameView.status_stack.getFirst());
		// Frames run until the third evaluation sound flag sets, and one more frame clears it. By
		// then the evaluate sound has played once and the star sound twice.
		for (int i = 0; i < 100 && !GameView.isEvaluateSoundPlay3; i++) {
			game.frames(1);
		}
		game.frames(1);
		assertFalse(GameView.isEvaluateSoundPlay3);
		Field field = GameView.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) field.get(game.view));
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.evaluate).size());
		assertEquals(2, sounds.getResourcePlaybacks(R.raw.star).size());

		// A score of 12 shows two different digits: after the combo, the score's two cells.
		GameView.score = 12;
		Screens.record();
		game.frames(1);
		// The first loop finds the number draws, translations to x 700 and z -0.01. It stops at
		// the second one, and the next loop continues from there. The first float of each of the
		// next two texture buffers gives one cell's place in the digit texture.
		int numbers = 0, at = 0;
		for (; numbers < 2; at++) {
			Object[] call = Screens.calls.get(at);
			if (call[0].equals("glTranslatef") && (Float) call[1] == 700 && (Float) call[3] == -0.01f) {
				numbers++;
			}
		}
		List<Float> cells = new ArrayList<Float>();
		for (; cells.size() < 2; at++) {
			if (Screens.calls.get(at)[0].equals("glTexCoordPointer")) {
				cells.add(((FloatBuffer) Screens.calls.get(at)[4]).get(0));
			}
		}
		assertNotEquals(cells.get(0), cells.get(1));
	}

	@Test
	public void theChainReachingTheEndLosesTheLevel() throws Exception {
		Game game = new Game(1);
		// The chain is placed 160 before the track's end with movement on, so one frame reaches
		// the end: game over, status 1. Back is ignored there, and ten frames later the chain has
		// run off and the lose screen, status 5, shows.
		List<Ball> list = game.chain(GameView.positionListSize1 - 160, 5, 6);
		Ball.isStop = false;
		game.frames(1);
		assertTrue(GameView.isShouldGameOverPlay);
		assertEquals(1, (int) GameView.status_stack.getFirst());
		back(game.activity);
		assertEquals(1, (int) GameView.status_stack.getFirst());
		game.frames(10);
		assertTrue(list.isEmpty());
		assertEquals(5, (int) GameView.status_stack.getFirst());
		game.frames(1);

		// Retry on the lose screen starts the level again in place.
		Screens.tap(game.view, 186, 275);
		game.frames(1);
		assertEquals(2, (int) GameView.status_stack.getFirst());
		assertFalse(GameView.isShouldGameOverPlay);
		// Retry keeps the same view rather than building a new one.
		assertSame(game.view, Screens.screen(game.activity));
	}

	@Test
	public void backPausesAndContinueResumesWithoutFiring() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(300, 5, 6);
		Ball.isStop = false;
		// Back during play pauses in status 4, and the chain does not move over five frames.
		back(game.activity);
		assertEquals(4, (int) GameView.status_stack.getFirst());
		int position = list.get(0).position;
		game.frames(5);
		assertEquals(position, list.get(0).position);

		// (681,55) on the pause screen turns music off, and (271,320) continues play. That tap
		// fires no shot, and the chain moves again on the next frame.
		Screens.tap(game.view, 681, 55);
		assertFalse(Constant.isMusicPlay);
		Screens.tap(game.view, 271, 320);
		assertEquals(3, (int) GameView.status_stack.getFirst());
		assertNull(game.view.shot);
		game.frames(1);
		assertTrue(list.get(0).position > position);

		// Two backs in a row pause and then continue, ending in status 3.
		back(game.activity);
		back(game.activity);
		assertEquals(3, (int) GameView.status_stack.getFirst());

		// The pause button at the top left opens the in-game menu; play stands still meanwhile.
		Screens.tap(game.view, 25, 25);
		assertTrue(game.view.shouldStop);
		position = list.get(0).position;
		game.frames(30);
		assertEquals(position, list.get(0).position);
		// (400,132) closes the in-game menu and lets play run again.
		Screens.tap(game.view, 400, 132);
		assertFalse(game.view.shouldStop);
	}

	@Test
	public void retryAndRestartPlayTheSameLevelAgain() throws Exception {
		Game game = new Game(2);
		win(game);
		// (564,339) on the evaluation retries: status 2, score 0, the same level and the same
		// view.
		Screens.tap(game.view, 564, 339);
		game.frames(1);
		assertEquals(2, (int) GameView.status_stack.getFirst());
		assertEquals(0, GameView.score);
		assertEquals(2, Level.level);
		assertSame(game.view, Screens.screen(game.activity));

		game.chain(300, 5, 6);
		back(game.activity);
		// (507,320) on the pause screen restarts the level, with its intro again.
		Screens.tap(game.view, 507, 320);
		game.frames(1);
		assertEquals(2, (int) GameView.status_stack.getFirst());
		assertTrue(GameView.isLevelStart);
	}

	@Test
	public void levelSelectLeavesTheGameAndFreesItsTextures() throws Exception {
		Game game = new Game(1);
		win(game);
		// (475,339) goes to level select. The frame that follows frees the game's textures, so
		// slot 5 is 0 and the dispose flag is cleared.
		Screens.tap(game.view, 475, 339);
		game.frames(1);
		assertTrue(Screens.screen(game.activity) instanceof SubjectSelect);
		assertFalse(MyActivity.isShouldDisposeGameViewTexture);
		assertEquals(0, game.view.textures[5]);
	}

	@Test
	public void nextLevelGoesThroughTheLoadingScreen() throws Exception {
		Game game = new Game(59);
		win(game);
		// (653,339) advances 59 to 60 through a LoadingView. Sleeping 3300 ms lets its wait pass
		// before idling and one frame swap in a new GameView; level 60 has a second chain.
		Screens.tap(game.view, 653, 339);
		game.frames(1);
		assertEquals(60, Level.level);
		LoadingView loading = (LoadingView) Screens.screen(game.activity);
		Screens.surface(loading);
		Thread.sleep(3300);
		Screens.idle();
		Screens.frames(loading, 1);
		GameView next = (GameView) Screens.screen(game.activity);
		assertNotSame(game.view, next);
		assertTrue(GameView.isBallList2Exist);

		// No next level after the last one.
		Game last = new Game(60);
		win(last);
		Screens.tap(last.view, 653, 339);
		last.frames(1);
		// From level 60, the next-level tap leaves Level.level at 60.
		assertEquals(60, Level.level);
	}
}
