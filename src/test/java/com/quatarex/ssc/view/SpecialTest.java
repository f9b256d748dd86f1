/*
 * Tests the chain's special-ball effects (stop, back, explosion, same-colour and gun), plus the
 * progress-bar rollback, the danger arrows and hard-mode speed. Each test builds a fresh level-1
 * Game and lays a chain of coloured balls at a set track position. Most effect tests go through
 * setOff: it waits for the level to spawn a function ball, moves that role onto a chosen ball,
 * then bursts it with a matching shot. Tests set the static flags they rely on before stepping
 * frames.
 */
package com.quatarex.ssc.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatarex.ssc.Screens;
import com.quatarex.ssc.gamesprite.Ball;
import com.quatarex.ssc.gamesprite.BallExp;
import com.quatarex.ssc.gamesprite.BallSpecialEffect;
import com.quatarex.ssc.gamesprite.FunctionBall;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.FloatBuffer;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

	/**
	 * Lets the level's own timer make the ball at index a special one with this function, then
	 * bursts it with a shot of its colour.
	 */
	private void setOff(Game game, List<Ball> list, int index, int function) throws Exception {
		// The 700-frame cap bounds the wait; the steps after it need the level's timer to have
		// made a function ball by then.
		for (int i = 0; i < 700 && game.view.functionBall == null; i++) {
			game.frames(1);
		}
		Ball special = game.view.functionBall;
		// Clears the timer's pick so that only the chosen ball carries the special flag.
		special.isFunctionBall = false;
		special = list.get(index);
		special.isFunctionBall = true;
		game.view.functionBall = special;
		// The effect is chosen through this static status, not through the ball itself.
		FunctionBall.status = function;
		game.shoot(special.color, special);
	}

	@Test
	public void stopFreezesTheChainForAWhile() throws Exception {
		Game game = new Game(1);
		// Index 1 is a 5 next to another 5, so a shot of colour 5 makes a run of three.
		List<Ball> list = game.chain(300, 7, 5, 5, 6, 8);
		setOff(game, list, 1, FunctionBall.STOP);
		assertEquals(1, Level.totalFunctionBall);
		assertTrue(Ball.isStop);
		int position = list.get(0).position;
		game.frames(100);
		assertEquals(position, list.get(0).position);
		game.frames(250);
		assertFalse(Ball.isStop);
		assertTrue(list.get(0).position > position);
	}

	@Test
	public void backRollsTheChainBackForAWhile() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(600, 7, 5, 5, 6, 8);
		setOff(game, list, 1, FunctionBall.BACK);
		// Cleared so that the chain's movement depends only on the back effect.
		Ball.isStop = false;
		int position = list.get(0).position;
		game.frames(10);
		assertTrue(list.get(0).position < position);
		game.frames(60);
		assertFalse(game.view.isAllBack);

		// A ball stepped back past the start of a track is not drawn.
		Ball behind = new Ball(5);
		behind.position = -2;
		behind.x = 400;
		behind.y = 240;
		Screens.record();
		behind.drawSelf2(Screens.GL, game.view);
		assertTrue(Screens.calls.isEmpty());
	}

	@Test
	public void expBlastsTheBallsAroundIt() throws Exception {
		Game game = new Game(1);
		// The 12 balls plus the shot make 13. The shot and the two 5s make the run of three, and
		// the blast must remove at least two more, giving the size bound on the next lines.
		List<Ball> list = game.chain(300, 7, 8, 6, 8, 5, 5, 6, 7, 8, 6, 7, 8);
		setOff(game, list, 4, FunctionBall.EXP);
		assertTrue(list.size() <= 13 - 3 - 2);
		assertEquals(7, list.get(0).color);
		assertEquals(300, list.get(0).position);
		int[] colours = game.colours();
		assertEquals(7, colours[colours.length - 2]);
		assertEquals(8, colours[colours.length - 1]);
	}

	@Test
	public void sameBurstsEveryBallOfItsColour() throws Exception {
		Game game = new Game(1);
		// SAME also removes the lone 5 at index 6, leaving 6, 7, 8, 7.
		List<Ball> list = game.chain(300, 6, 5, 5, 7, 8, 7, 5);
		setOff(game, list, 1, FunctionBall.SAME);
		assertArrayEquals(new int[] { 6, 7, 8, 7 }, game.colours());
	}

	@Test
	public void gunShellsBurstTheBallTheyHit() throws Exception {
		Game game = new Game(1);
		// After the 5s burst, the chain is 7, 6, 8, 7, so index 3 is the final 7 that the tap aims
		// at.
		List<Ball> list = game.chain(300, 7, 5, 5, 6, 8, 7);
		setOff(game, list, 1, FunctionBall.GUN);
		assertTrue(game.view.gunFrames > 0);
		Ball loaded = game.view.zuma.mBall;
		Ball target = list.get(3);
		Screens.tap(game.view, target.x, target.y);
		game.frames(40);
		assertArrayEquals(new int[] { 7, 6, 8 }, game.colours());
		// A gun tap does not use up the launcher's loaded ball.
		assertTrue(loaded == game.view.zuma.mBall);

		// Each frame of the muzzle flash samples its whole cell.
		BallSpecialEffect muzzle = new BallSpecialEffect(20);
		for (int frame = 0; frame < 7; frame++) {
			Screens.record();
			muzzle.drawSelf(Screens.GL, frame, game.view);
			FloatBuffer st = (FloatBuffer) Screens.recorded("glTexCoordPointer").get(0)[4];
			for (int right : new int[] { 2, 8, 10 }) {
				// Indices 2, 8 and 10 are the s coordinates of the cell's right edge, with cells
				// one eighth wide. For example, frame 0 gives 0.125 and frame 6 gives 0.875.
				assertEquals(0.125f * (frame + 1), st.get(right), 0);
			}
		}
		// Explosions of shells that hit at once play out together.
		BallExp blasts = new BallExp(1);
		blasts.addExpPosition(100, 100);
		blasts.addExpPosition(200, 100);
		for (int i = 0; i < 13; i++) {
			blasts.drawGunExp(Screens.GL, game.view);
		}
		assertTrue(blasts.expList.isEmpty());
	}

	@Test
	public void aFullProgressBarRollsTheChainBack() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(600, 7, 5, 6);
		Ball.isStop = false;
		// Sets the kill count that fills the progress bar; one frame is then enough to start the
		// rollback.
		GameView.killedBallNumber = 22;
		game.frames(1);
		assertTrue(game.view.isAllBack);
		int position = list.get(0).position;
		game.frames(30);
		assertTrue(list.get(0).position < position);
		game.frames(40);
		assertFalse(game.view.isAllBack);
	}

	@Test
	public void dangerArrowsShowNearTheEndAndGoWhenPushedBack() throws Exception {
		Game game = new Game(1);
		int size = GameView.positionListSize1;
		// Starting 800 steps before the end of track 1 triggers only that track's arrow.
		List<Ball> list = game.chain(size - 800, 7, 5, 6);
		assertTrue(GameView.isShouldArrawDraw1);
		assertFalse(GameView.isShouldArrawDraw2);
		game.view.isAllBack = true;
		game.view.allBackStep = 60;
		Ball.isStop = false;
		game.frames(40);
		assertFalse(GameView.isShouldArrawDraw1);
	}

	@Test
	public void hardModeRollsTheSameTrackFaster() throws Exception {
		int[] moved = new int[2];
		for (int hard = 0; hard < 2; hard++) {
			Game game = new Game(1);
			// isNormal is true on the first pass and false (hard) on the second, so moved[1] holds
			// the hard-mode distance.
			Constant.isNormal = hard == 0;
			List<Ball> list = game.chain(300, 7, 5, 6);
			game.view.rolledOut = 100;
			Ball.isStop = false;
			game.frames(10);
			moved[hard] = list.get(0).position - 300;
		}
		assertTrue(moved[0] > 0);
		assertTrue(moved[1] > moved[0]);
	}
}
