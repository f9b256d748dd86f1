package com.quatarex.ssc.view;

import static org.junit.Assert.assertEquals;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.Screens;
import com.quatarex.ssc.gamesprite.Ball;
import com.quatarex.ssc.map.Level;

import java.util.List;

/**
 * Test helper: opens a level as level select does and sets up the chain a test needs.
 */
class Game {
	final MyActivity activity;
	final GameView view;

	/**
	 * Opens the level as level select does: set Level.level, then switch to GAME_VIEW.
	 */
	Game(int level) throws Exception {
		activity = Screens.start().get();
		Level.level = level;
		activity.sendMessage(MyActivity.GAME_VIEW);
		view = (GameView) Screens.screen(activity);
		Screens.surface(view);
	}

	void frames(int count) throws Exception {
		Screens.frames(view, count);
	}

	/** Runs frames, in real time, until the top status is the given one. */
	void until(int status) throws Exception {
		// Gives up after 3000 frames 2 ms apart, over 6 s of real time; the assert then reports
		// the status reached.
		for (int i = 0; i < 3000 && GameView.status_stack.getFirst() != status; i++) {
			frames(1);
			Thread.sleep(2);
		}
		assertEquals(status, (int) GameView.status_stack.getFirst());
	}

	/** Plays the intro through and replaces the rolled-out chain with these colours. */
	List<Ball> chain(int start, int... colours) throws Exception {
		until(3);
		// Zeroing toAppear1/2 and emptying list 2 leaves only the balls placed here.
		view.toAppear1 = view.toAppear2 = 0;
		GameView.appearBallList2.clear();
		List<Ball> list = GameView.appearBallList1;
		list.clear();
		for (int i = 0; i < colours.length; i++) {
			Ball ball = new Ball(colours[i]);
			// The balls are 60 apart, the spacing the tests expect of a closed chain.
			ball.position = start + i * 60;
			list.add(ball);
		}
		// isStop holds the chain in place; tests clear it when they want it to move.
		Ball.isStop = true;
		frames(1);
		return list;
	}

	/** Loads a ball of this colour and shoots it at the ball, then lets it land. */
	void shoot(int colour, Ball at) throws Exception {
		view.zuma.mBall = new Ball(colour);
		Screens.tap(view, at.x, at.y);
		// shot becomes null once the ball has landed or left the screen; 200 frames is the cap.
		for (int i = 0; i < 200 && view.shot != null; i++) {
			frames(1);
		}
		frames(1);
	}

	int[] colours() {
		int[] colours = new int[GameView.appearBallList1.size()];
		for (int i = 0; i < colours.length; i++) {
			colours[i] = GameView.appearBallList1.get(i).color;
		}
		return colours;
	}
}
