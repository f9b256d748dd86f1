/*
 * Robolectric tests of the track data and of the chain's rules in GameView. The first two check
 * path generation: Zone1's control points and MapGenerater's sampled tracks for all 60 levels,
 * then one straight segment sampled alone. The rest use Game to open a level, lay out a chain of
 * chosen colours and shoot at it. They read the static ball list, score and combo fields that
 * GameView leaves afterwards.
 */
package com.quatarex.ssc.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatarex.number.ComboStatus;
import com.quatarex.number.Numbers;
import com.quatarex.ssc.Screens;
import com.quatarex.ssc.gamesprite.Ball;
import com.quatarex.ssc.gamesprite.Exp;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.map.Zone1;
import com.quatarex.ssc.map.ZumaPosition;
import com.quatarex.ssc.util.MapGenerater;
import com.quatarex.ssc.util.Position2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void everyLevelHasCurvedTracksLongEnoughAndTheLauncherOnScreen() {
		// Control points come in groups of seven floats, and the first six read as three x,y
		// points. The second difference p0 - 2*p1 + p2 must be nonzero, so no group is straight:
		// (0,0),(50,0),(100,0) gives 0 - 100 + 100 = 0 and would fail.
		int twoTracks = 0;
		for (Level.level = 1; Level.level <= 60; Level.level++) {
			ArrayList<Float> points = Zone1.getPosition1();
			assertEquals(0, points.size() % 7);
			for (int i = 0; i < points.size(); i += 7) {
				float ax = points.get(i) - 2 * points.get(i + 2) + points.get(i + 4);
				float ay = points.get(i + 1) - 2 * points.get(i + 3) + points.get(i + 5);
				assertTrue(ax * ax + ay * ay > 0);
			}
			// generateMap3Points fills the first track and generateMap3Points2 the second; an
			// empty second list means the level has one track. Each track has at least 690 points,
			// stays inside 800x480, keeps over 75 from the launcher and steps 0.5 between points.
			MapGenerater generater = new MapGenerater(RuntimeEnvironment.getApplication());
			generater.generateMap3Points();
			generater.generateMap3Points2();
			for (List<Position2> track : new List[] { generater.getResultList(),
					generater.getResultList2() }) {
				if (track.isEmpty()) {
					continue;
				}
				assertTrue(track.size() >= 690);
				for (Position2 p : track) {
					assertTrue(p.x >= 0 && p.x <= 800 && p.y >= 0 && p.y <= 480);
					// The track keeps clear of the launcher.
					assertTrue(Math.hypot(p.x - ZumaPosition.getX(), p.y - ZumaPosition.getY()) > 75);
				}
				Position2 a = track.get(100), b = track.get(101);
				assertEquals(0.5, Math.hypot(a.x - b.x, a.y - b.y), 0.05);
			}
			if (!generater.getResultList2().isEmpty()) {
				twoTracks++;
			}
			assertTrue(ZumaPosition.getX() > 0 && ZumaPosition.getX() < 800);
			assertTrue(ZumaPosition.getY() > 0 && ZumaPosition.getY() < 480);
		}
		// Some levels have two tracks, but not all of them.
		assertTrue(twoTracks > 0 && twoTracks < 60);
	}

	@Test
	public void aStraightSegmentIsSampledEvenly() throws Exception {
		// The context is null and the points are set by reflection to one straight segment from x
		// 0 to 100. A daemon thread with a 10 s join makes a loop that never ends fail rather than
		// hang.
		MapGenerater generater = new MapGenerater(null);
		Field points = MapGenerater.class.getDeclaredField("controllPointsList");
		points.setAccessible(true);
		points.set(generater, new ArrayList<Float>(Arrays.asList(0f, 0f, 50f, 0f, 100f, 0f, 0f)));
		Thread thread = new Thread(generater::generateMap3Points);
		thread.setDaemon(true);
		thread.start();
		thread.join(10000);
		assertFalse(thread.isAlive());
		// At 0.5 per step, 100 / 0.5 + 1 = 201 points, and point 100 lies at x 50.
		assertEquals(201, generater.getResultList().size());
		assertEquals(50, generater.getResultList().get(100).x, 0.01);
	}

	@Test
	public void theChainRollsOutFromTheStartPushedFromBehind() throws Exception {
		// After 200 frames of level 11, more than ten balls sit 60 apart in colours 5 to 9, and
		// ten more frames move the front forward.
		Game game = new Game(11);
		game.until(3);
		game.frames(200);
		List<Ball> list = GameView.appearBallList1;
		assertTrue(list.size() > 10);
		int front = list.get(list.size() - 1).position;
		for (int i = 1; i < list.size(); i++) {
			assertEquals(60, list.get(i).position - list.get(i - 1).position);
			assertTrue(list.get(i).color >= 5 && list.get(i).color <= 9);
		}
		game.frames(10);
		assertTrue(list.get(list.size() - 1).position > front);

		// With the rear part gone, the next ball still rolls out at the start.
		int rear = list.get(3).position;
		// Clearing the first three balls makes the old fourth the rear. One frame later a new ball
		// enters at most one step from the start, and the old rear has not moved forward.
		list.subList(0, 3).clear();
		game.frames(1);
		assertTrue(list.get(0).position <= Ball.step);
		assertTrue(list.get(1).position <= rear);
	}

	@Test
	public void aShotTakesItsPlaceInTheChainAndOneLeavingTheScreenIsGone() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(300, 5, 6, 7);
		Ball next = game.view.nextBall;
		// The shot 8 joins the chain on one side of the middle ball, so it lands second or third
		// and the 60 spacing holds. The loaded ball becomes the former next ball.
		game.shoot(8, list.get(1));
		assertEquals(4, list.size());
		int[] colours = game.colours();
		assertTrue(colours[1] == 8 || colours[2] == 8);
		for (int i = 1; i < list.size(); i++) {
			assertEquals(60, list.get(i).position - list.get(i - 1).position);
		}
		assertEquals(next, game.view.zuma.mBall);
		assertTrue(game.view.nextBall.color >= 5 && game.view.nextBall.color <= 8);

		// A tap on the launcher swaps the loaded and next balls, and clickSwapNumber counts the
		// swap.
		Exp.clickSwapNumber = 0;
		com.quatarex.ssc.Screens.tap(game.view, game.view.zuma.x, game.view.zuma.y);
		assertEquals(next, game.view.nextBall);
		assertEquals(1, Exp.clickSwapNumber);

		game.view.zuma.mBall = new Ball(5);
		// A shot aimed at (0, y + 1) leaves the screen within 100 frames and leaves the chain at
		// four.
		com.quatarex.ssc.Screens.tap(game.view, 0, game.view.zuma.y + 1);
		game.frames(100);
		assertEquals(null, game.view.shot);
		assertEquals(4, list.size());
	}

	@Test
	public void threeOfAColourBurstAndScore() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(300, 7, 5, 5, 6);
		Numbers.numbersToDrawList.clear();
		// 7,5,5,6 plus a 5 at the third ball bursts the three 5s, leaving 7,6 and scoring 30, with
		// one drawn number in colour 5.
		game.shoot(5, list.get(2));
		assertArrayEquals(new int[] { 7, 6 }, game.colours());
		assertEquals(3, GameView.killedBallNumber);
		assertEquals(30, GameView.score);
		assertEquals(1, Numbers.numbersToDrawList.size());
		assertEquals(5, Numbers.numbersToDrawList.peek().color);
		// Their explosions play out together.
		for (int i = 0; i < 20; i++) {
			game.frames(1);
			Thread.sleep(25);
		}
		assertTrue(game.view.exp.expList.isEmpty());

		// Two of a colour stay.
		list = game.chain(300, 7, 5, 6);
		game.shoot(5, list.get(1));
		assertEquals(4, list.size());
	}

	@Test
	public void aMatchingGapClosesAndItsBurstIsACombo() throws Exception {
		Game game = new Game(1);
		List<Ball> list = game.chain(300, 7, 5, 5, 6, 6, 5, 8);
		Numbers.comboToDrawList.clear();
		// A 6 at the fourth ball bursts 6,6,6 and leaves a gap with a 5 on each side. Within 40
		// frames the gap closes and 5,5,5 bursts, leaving 7,8 and counting one combo.
		game.shoot(6, list.get(3));
		assertEquals(0, Level.continueNumber);
		game.frames(40);
		assertArrayEquals(new int[] { 7, 8 }, game.colours());
		assertEquals(1, Level.continueNumber);
		assertEquals(1, GameView.lianjishu);
		assertTrue(game.view.exp.combo_frame > 0);
		ComboStatus combo = Numbers.comboToDrawList.peek();
		assertEquals(5, combo.color);
		assertEquals(1, combo.number);
		// Its label, the x and the count are drawn.
		Screens.record();
		Numbers.drawCombo(Screens.GL, combo.color, combo.x, combo.y, combo.number,
				combo.frameCount, game.view);
		assertEquals(3, Screens.recorded("glDrawArrays").size());

		// The rear part reaching a matching part in front bursts there too.
		list = game.chain(300, 7, 5, 5, 5, 8);
		// Moving the last two balls 2 forward turns 420,480 into 420,482. The gap now has a 5 on
		// each side, and with movement on one frame closes it.
		for (int i = 3; i < 5; i++) {
			list.get(i).position += 2;
		}
		Level.continueNumber = 0;
		Ball.isStop = false;
		game.frames(1);
		assertArrayEquals(new int[] { 7, 8 }, game.colours());
		assertEquals(1, Level.continueNumber);
		Ball.isStop = true;

		// A gap whose sides differ stays open: the part in front stands still.
		list = game.chain(300, 7, 6, 6, 5, 8);
		// 6,6,6 bursts and leaves 7 next to 5,8. Since 7 and 5 differ, the gap stays open for 20
		// frames and the front part does not move.
		game.shoot(6, list.get(1));
		int front = list.get(1).position;
		game.frames(20);
		assertArrayEquals(new int[] { 7, 5, 8 }, game.colours());
		assertEquals(front, list.get(1).position);
		assertFalse(list.get(1).position - list.get(0).position <= 60);
	}
}
