package com.quatarex.ssc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import com.quatarex.number.ComboStatus;
import com.quatarex.number.NumberStatus;
import com.quatarex.number.Numbers;
import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.gamesprite.Ball;
import com.quatarex.ssc.gamesprite.BallExp;
import com.quatarex.ssc.gamesprite.BallShadow;
import com.quatarex.ssc.gamesprite.BallSpecialEffect;
import com.quatarex.ssc.gamesprite.Exp;
import com.quatarex.ssc.gamesprite.FunctionBall;
import com.quatarex.ssc.gamesprite.GameOver;
import com.quatarex.ssc.gamesprite.GameUi;
import com.quatarex.ssc.gamesprite.GameUiUp;
import com.quatarex.ssc.gamesprite.Gun;
import com.quatarex.ssc.gamesprite.LoadUpSprite;
import com.quatarex.ssc.gamesprite.MainMenu;
import com.quatarex.ssc.gamesprite.Pause;
import com.quatarex.ssc.gamesprite.Zuma;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.MapGenerater;
import com.quatarex.ssc.util.Position2;
import com.quatarex.ssc.util.ScoreRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 游戏界面: the level's tracks, the chains that roll along them, the launcher and everything drawn
 * over them. Status codes on status_stack: 2 level intro, 3 playing, 4 paused, 6 win evaluation,
 * 1 the chain running into the hole, 5 the lose screen.
 */
public class GameView extends GLSurfaceView {
	public MyActivity father;
	/**
	 * Texture slots: 0 background, 1 explosions and shadows, 2 special balls, 3 and 4 the launcher
	 * and its start animation, 5 to 10 balls by colour code, 11 stars, arrows, combo and hints,
	 * 12 top bar, 13 evaluation, 14 in-game menu, 15 to 18 level overlays, 19 pause figure, 20 gun
	 * shells and muzzle flash, 21 to 23 lose figure, 24 win figure, 25 digits, 26 pause buttons.
	 */
	public int[] textures = new int[27];
	/**
	 * Indexed by texture slot, so the order must follow the slot list above.
	 */
	private static final int[] DRAWABLES = { R.drawable.game_background, R.drawable.ball_effects,
			R.drawable.function_ball, R.drawable.zuma, R.drawable.zuma_start, R.drawable.ball_red,
			R.drawable.ball_yellow, R.drawable.ball_blue, R.drawable.ball_green,
			R.drawable.ball_purple, R.drawable.ball_white, R.drawable.game_effects,
			R.drawable.game_bar, R.drawable.game_over, R.drawable.game_menu,
			R.drawable.level_overlay, R.drawable.level_overlay, R.drawable.level_overlay,
			R.drawable.level_overlay, R.drawable.pause_figure, R.drawable.gun,
			R.drawable.lose_figure_1, R.drawable.lose_figure_2, R.drawable.lose_figure_3,
			R.drawable.win_figure, R.drawable.numbers, R.drawable.pause_buttons };
	/**
	 * Colour-blind art for the ball slots 5 to 10: the same colours with a mark each.
	 */
	private static final int[] MARKED_BALLS = { R.drawable.ball_red_mark,
			R.drawable.ball_yellow_mark, R.drawable.ball_blue_mark, R.drawable.ball_green_mark,
			R.drawable.ball_purple_mark, R.drawable.ball_white_mark };

	/**
	 * checkLeave acts on the last three after each drawn frame and clears them.
	 */
	public boolean shouldStop, isAllBack, isBackPlay, isShouldRestart, isGoToSelectView,
			isGoToNextLevel;
	public int allBackStep, allBackMaxStep = 60;
	/**
	 * A touch lifted within 500 ms of this time neither fires nor swaps.
	 */
	public long isIgnoreTime;

	/**
	 * The head is the current status. getFirst throws on an empty stack, so initLevel always
	 * leaves 2 on it.
	 */
	public static LinkedList<Integer> status_stack = new LinkedList<Integer>();
	public static ArrayList<Position2> positionList1, positionList2;
	public static int positionListSize1, positionListSize2;
	public static List<Ball> appearBallList1, appearBallList2;
	public static boolean isBallList2Exist, isLevelStart, isShouldGameBeginStarRun,
			isShouldDrawWinStar, isShouldGameOverPlay, isShouldArrawDraw1, isShouldArrawDraw2,
			isEvaluateSoundPlay, isEvaluateSoundPlay2, isEvaluateSoundPlay3;
	public static int killedBallNumber, lianjishu, score, allTime;

	/**
	 * Points along a track between the centres of two touching balls.
	 */
	private static final int SPACE = 60;
	/**
	 * Points a ball moves per frame: the first 15 balls of a level rush in, then the pace follows
	 * the difficulty.
	 */
	private static final int RUSH_STEP = 12, NORMAL_STEP = 2, HARD_STEP = 3;
	private static final int RUSH_BALLS = 15;
	private static final float SHOT_SPEED = 15, SHELL_SPEED = 20;
	private static final float LAUNCHER_RADIUS = 40;
	/**
	 * Squared so distances compare without a square root: a blast reaches 90 px.
	 */
	private static final float BLAST_RADIUS_2 = 90 * 90;
	/**
	 * Counted in calls to play, so they stand still while paused or while the menu is open.
	 */
	private static final int STOP_FRAMES = 300, GUN_FRAMES = 600, FUNCTION_BALL_FRAMES = 600;

	/** Balls of each track that have not rolled out yet. */
	int toAppear1, toAppear2;
	int rolledOut;
	Ball nextBall;
	/** The fired ball while it flies; null when none is in the air. */
	Ball shot;
	private float shotDx, shotDy;
	private int shotsFired;
	private int fireFrame;
	/**
	 * Each shell is {x, y, dx, dy}, with dx and dy per frame.
	 */
	private final LinkedList<float[]> shells = new LinkedList<float[]>();
	/**
	 * Each burst is {x, y, colour code, frame}. update raises the frame after play adds it, so a
	 * burst is drawn at frames 1 to 3 and removed at 4.
	 */
	private final LinkedList<int[]> bursts = new LinkedList<int[]>();
	/**
	 * 6 means no muzzle flash; fire sets 0 and play raises it back to 6.
	 */
	private int muzzleFrame = 6;
	Ball functionBall;
	private int functionBallTimer;
	int stopFrames, gunFrames;
	private boolean evaluated;
	private long playTime, lastFrameTime;
	/**
	 * Slides toward MENU_GAME_END_Y by 25 a frame while the menu is open.
	 */
	private float menuY;

	Zuma zuma;
	Exp exp;
	private GameUiUp gameUiUp;
	private GameUi gameUi;
	private GameOver gameOver;
	private Pause pause;
	private Gun gun;
	private BallSpecialEffect muzzle;
	private BallExp ballExp;
	private BallShadow ballShadow;
	private FunctionBall functionBallSprite;
	private LoadUpSprite loadUpSprite;
	private MainMenu background;
	private GL10 mGl;
	private SoundPool soundPool;
	private int evaluateSound, starSound, backSound;
	private final Random random = new Random();

	public GameView(Context context) {
		super(context);
		// The context must be a MyActivity, or this cast throws.
		father = (MyActivity) context;
		setRenderer(new SceneRenderer());
		setRenderMode(RENDERMODE_CONTINUOUSLY);
		initSound();
		initLevel();
	}

	/**
	 * Builds the current Level.level from the start: its tracks, an empty chain on each and the
	 * sprites that read them.
	 */
	private void initLevel() {
		status_stack.clear();
		status_stack.addFirst(2);
		isLevelStart = true;
		isShouldGameBeginStarRun = false;
		isShouldDrawWinStar = false;
		isShouldGameOverPlay = false;
		isShouldArrawDraw1 = false;
		isShouldArrawDraw2 = false;
		isEvaluateSoundPlay = isEvaluateSoundPlay2 = isEvaluateSoundPlay3 = false;
		killedBallNumber = lianjishu = score = allTime = 0;
		Level.continueNumber = 0;
		Level.totalFunctionBall = 0;
		GameUiUp.oldKilledBall = 0;
		clearMenuStatus();
		isAllBack = isBackPlay = false;
		evaluated = false;
		playTime = 0;
		shotsFired = 0;
		rolledOut = 0;
		shot = null;
		shells.clear();
		bursts.clear();
		functionBall = null;
		functionBallTimer = 0;
		stopFrames = gunFrames = 0;
		FunctionBall.status = FunctionBall.NOFUN;

		MapGenerater generater = new MapGenerater(father);
		generater.generateMap3Points();
		generater.generateMap3Points2();
		positionList1 = generater.getResultList();
		positionList2 = generater.getResultList2();
		isBallList2Exist = positionList2.size() > 0;
		positionListSize1 = positionList1.size();
		positionListSize2 = positionList2.size();
		Ball.positionList1Size = positionListSize1;
		Ball.positionList2Size = positionListSize2;
		Ball.isStop = false;
		appearBallList1 = new ArrayList<Ball>();
		appearBallList2 = new ArrayList<Ball>();
		// Level 1 has 30 balls. Level 10 has 35, and on two tracks that is 23 each, so two tracks
		// hold more in all.
		int balls = 30 + Level.level / 2;
		if (isBallList2Exist) {
			toAppear1 = toAppear2 = balls * 2 / 3;
		} else {
			toAppear1 = balls;
			toAppear2 = 0;
		}

		zuma = new Zuma(3, 4, Level.level, this);
		zuma.mBall = new Ball(randomColour());
		nextBall = new Ball(randomColour());
		exp = new Exp(11, this);
		gameUiUp = new GameUiUp(12);
		gameOver = new GameOver(13);
		gameUi = new GameUi(14, father);
		pause = new Pause(26, father);
		gun = new Gun(20);
		muzzle = new BallSpecialEffect(20);
		ballExp = new BallExp(1);
		ballShadow = new BallShadow();
		functionBallSprite = new FunctionBall();
		loadUpSprite = new LoadUpSprite();
		loadUpSprite.loadPicture();
		background = new MainMenu(0);
		new Numbers();
		// The queues are static and may still hold labels from the last level.
		Numbers.numbersToDrawList.clear();
		Numbers.comboToDrawList.clear();
		father.playGameMusic();
	}

	/**
	 * Closes the in-game menu; play goes on.
	 */
	public void clearMenuStatus() {
		shouldStop = false;
		if (gameUi != null) {
			gameUi.clearStatus();
			menuY = gameUi.MENU_GAME_START_Y;
		}
	}

	/**
	 * The level's colour codes: four up to level 10, purple from 11, white from 31.
	 */
	private int randomColour() {
		// Codes 5 to 8, 5 to 9 or 5 to 10, the same as the ball texture slots.
		int colours = Level.level <= 10 ? 4 : (Level.level <= 30 ? 5 : 6);
		return 5 + random.nextInt(colours);
	}

	/**
	 * A colour still on the tracks, or any of the level's while the tracks are empty.
	 */
	private int colourOnTracks() {
		// One entry per ball, so a colour with more balls on the tracks is picked more often.
		ArrayList<Integer> colours = new ArrayList<Integer>();
		for (Ball ball : appearBallList1) {
			colours.add(ball.color);
		}
		for (Ball ball : appearBallList2) {
			colours.add(ball.color);
		}
		if (colours.isEmpty()) {
			return randomColour();
		}
		return colours.get(random.nextInt(colours.size()));
	}

	private void initSound() {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		try {
			evaluateSound = soundPool.load(father, R.raw.evaluate, 1);
			starSound = soundPool.load(father, R.raw.star, 1);
			backSound = soundPool.load(father, R.raw.back, 1);
		} catch (Exception e) {
		}
	}

	private void playSound(int sound) {
		if (Constant.isSoundPlay && soundPool != null) {
			soundPool.play(sound, 1, 1, 0, 0, 1);
		}
	}

	private void update() {
		long now = System.currentTimeMillis();
		// Capped at 100 ms so a stall adds little to the play time. While lastFrameTime is still
		// 0, the first frame counts as 100 ms.
		long frameTime = Math.min(now - lastFrameTime, 100);
		lastFrameTime = now;
		playRequestedSounds();
		int status = status_stack.getFirst();
		// While paused nothing moves, not even bursts or the firing frame.
		if (status == 4) {
			return;
		}
		if (shouldStop) {
			menuY = Math.min(menuY + 25, gameUi.MENU_GAME_END_Y);
			return;
		}
		if (status == 2) {
			gameUiUp.update(this);
			if (isShouldGameBeginStarRun) {
				exp.updateStar();
			}
		} else if (status == 3 && !isShouldDrawWinStar) {
			playTime += frameTime;
			allTime = (int) (playTime / 1000);
			play();
		} else if (status == 1) {
			runIntoHole(appearBallList1, positionListSize1);
			runIntoHole(appearBallList2, positionListSize2);
			if (appearBallList1.isEmpty() && appearBallList2.isEmpty()) {
				status_stack.addFirst(5);
			}
		} else if (status == 6 && !evaluated) {
			evaluate();
		}
		if (fireFrame > 0) {
			fireFrame--;
		}
		for (Iterator<int[]> it = bursts.iterator(); it.hasNext();) {
			if (++it.next()[3] > 3) {
				it.remove();
			}
		}
	}

	private void playRequestedSounds() {
		if (isEvaluateSoundPlay) {
			isEvaluateSoundPlay = false;
			playSound(evaluateSound);
		}
		if (isEvaluateSoundPlay2) {
			isEvaluateSoundPlay2 = false;
			playSound(starSound);
		}
		if (isEvaluateSoundPlay3) {
			isEvaluateSoundPlay3 = false;
			playSound(starSound);
		}
		if (isBackPlay) {
			isBackPlay = false;
			playSound(backSound);
		}
	}

	/**
	 * One frame of play: the chains roll, the fired ball flies, and the level is won or lost.
	 */
	private void play() {
		Ball.step = rolledOut < RUSH_BALLS ? RUSH_STEP : (Constant.isNormal ? NORMAL_STEP
				: HARD_STEP);
		// Counts down only while positive; at zero the chain moves again.
		if (stopFrames > 0 && --stopFrames == 0) {
			Ball.isStop = false;
		}
		if (gunFrames > 0) {
			gunFrames--;
		}
		if (muzzleFrame < 6) {
			muzzleFrame++;
		}
		// A ball fed this frame already moves with the rest of the chain.
		toAppear1 = feed(appearBallList1, toAppear1);
		toAppear2 = feed(appearBallList2, toAppear2);
		if (isAllBack) {
			rollBack(appearBallList1);
			rollBack(appearBallList2);
			if (--allBackStep <= 0) {
				isAllBack = false;
			}
		} else {
			moveChain(appearBallList1, positionList1);
			moveChain(appearBallList2, positionList2);
		}
		// Positions settle first. placeBalls then turns them into x and y, which the shot and the
		// shells test against.
		closeGaps(appearBallList1, positionList1);
		closeGaps(appearBallList2, positionList2);
		placeBalls(appearBallList1, positionList1);
		placeBalls(appearBallList2, positionList2);
		flyShot();
		flyShells();
		spawnFunctionBall();
		// Arrows warn within the last 690 points of a track; a ball within the last 100 loses the
		// level.
		isShouldArrawDraw1 = inDanger(appearBallList1, positionListSize1, 690);
		isShouldArrawDraw2 = inDanger(appearBallList2, positionListSize2, 690);
		if (inDanger(appearBallList1, positionListSize1, 100)
				|| inDanger(appearBallList2, positionListSize2, 100)) {
			isShouldGameOverPlay = true;
			Ball.isStop = false;
			// Any running stop is lifted; status 1 runs the chains into the hole.
			status_stack.addFirst(1);
		} else if (toAppear1 == 0 && toAppear2 == 0 && appearBallList1.isEmpty()
				&& appearBallList2.isEmpty()) {
			isShouldDrawWinStar = true;
		}
	}

	/**
	 * Rolls a new ball out at the start of the track once the rearmost one has made room; it
	 * joins the rearmost ball if that one is still at the start.
	 */
	private int feed(List<Ball> list, int toAppear) {
		// Each list stays ordered by position: index 0 is the rearmost ball and the last one
		// leads.
		if (toAppear > 0 && (list.isEmpty() || list.get(0).position >= SPACE)) {
			Ball ball = new Ball(randomColour());
			int behind = list.isEmpty() ? 0 : list.get(0).position - SPACE;
			// With a step of 12 and the rear ball at 65, behind is 5, so the new ball sits at 5
			// and touches it. With the rear ball at 80 it sits at 0 and closes the gap itself.
			ball.position = behind < Ball.step ? behind : 0;
			list.add(0, ball);
			rolledOut++;
			return toAppear - 1;
		}
		return toAppear;
	}

	/**
	 * The rear part of the chain is pushed forward by the rearmost ball; a part in front of a gap
	 * stands still until the rear part reaches it and pushes it on. Where the two meet on one
	 * colour, a burst there counts as a combo.
	 */
	private void moveChain(List<Ball> list, ArrayList<Position2> path) {
		if (list.isEmpty()) {
			return;
		}
		// Only the rear segment advances; segments in front of a gap wait.
		int end = segmentEnd(list, 0);
		for (int i = 0; i <= end; i++) {
			if (list == appearBallList2) {
				list.get(i).nextNormalPosition2(0, i);
			} else {
				list.get(i).nextNormalPosition(0, i);
			}
		}
		// Touching balls are shoved forward, and a same-colour joint bursts as a combo. placeBalls
		// runs first so the label gets current x and y.
		if (end + 1 < list.size() && touching(list, end)) {
			pushAhead(list, end + 1);
			if (list.get(end).color == list.get(end + 1).color) {
				placeBalls(list, path);
				checkBurst(list, end + 1, true);
			}
		}
	}

	private void rollBack(List<Ball> list) {
		for (Ball ball : list) {
			ball.previousNormalPosition();
		}
	}

	/**
	 * Index of the last ball touching the one at from, ball by ball.
	 */
	private int segmentEnd(List<Ball> list, int from) {
		int end = from;
		while (end + 1 < list.size() && touching(list, end)) {
			end++;
		}
		return end;
	}

	private boolean touching(List<Ball> list, int i) {
		return list.get(i + 1).position - list.get(i).position <= SPACE;
	}

	/**
	 * Moves the balls from index from on forward where they overlap the ball behind them.
	 */
	private void pushAhead(List<Ball> list, int from) {
		// Index 0 has no ball behind it. The loop stops at the first ball already clear, since the
		// list is ordered by position.
		for (int i = Math.max(from, 1); i < list.size(); i++) {
			Ball ball = list.get(i);
			int least = list.get(i - 1).position + SPACE;
			if (ball.position >= least) {
				break;
			}
			ball.position = least;
		}
	}

	/**
	 * Where the colours on both sides of a gap match, the part in front rolls back; when it
	 * meets the part behind, a burst there counts as a combo.
	 */
	private void closeGaps(List<Ball> list, ArrayList<Position2> path) {
		for (int i = 0; i + 1 < list.size(); i++) {
			// Only a gap with the same colour on both sides closes.
			if (touching(list, i) || list.get(i).color != list.get(i + 1).color) {
				continue;
			}
			int end = segmentEnd(list, i + 1);
			// At most three steps a frame and never past touching: with a step of 2 and centres at
			// 100 and 200, the front part moves back 6.
			int back = Math.min(3 * Ball.step, list.get(i + 1).position - list.get(i).position
					- SPACE);
			for (int j = i + 1; j <= end; j++) {
				list.get(j).position -= back;
			}
			if (touching(list, i)) {
				placeBalls(list, path);
				checkBurst(list, i + 1, true);
			}
		}
	}

	private void placeBalls(List<Ball> list, ArrayList<Position2> path) {
		for (Ball ball : list) {
			if (ball.position >= 0 && ball.position < path.size()) {
				Position2 p = path.get(ball.position);
				ball.x = p.x;
				ball.y = p.y;
				ball.angle = p.angle;
			} else {
				// Balls off the track, such as those rolled back before its start, are parked off
				// screen.
				ball.x = ball.y = -100;
			}
		}
	}

	/**
	 * True when the leading ball is within the last given number of points of its track.
	 */
	private boolean inDanger(List<Ball> list, int size, int stretch) {
		return !list.isEmpty() && list.get(list.size() - 1).position >= size - stretch;
	}

	/**
	 * After the loss the balls run on fast and drop into the hole at the end marker.
	 */
	private void runIntoHole(List<Ball> list, int size) {
		for (Iterator<Ball> it = list.iterator(); it.hasNext();) {
			Ball ball = it.next();
			// 20 points a frame; a ball is taken off 100 points before the end, the stretch that
			// set off the loss.
			ball.position += 20;
			if (ball.position >= size - 100) {
				it.remove();
			}
		}
		placeBalls(list, list == appearBallList1 ? positionList1 : positionList2);
	}

	/**
	 * Three or more touching balls of the colour at index burst. Returns whether they did.
	 */
	private boolean checkBurst(List<Ball> list, int index, boolean combo) {
		if (index < 0 || index >= list.size()) {
			return false;
		}
		int colour = list.get(index).color;
		int first = index, last = index;
		// Only touching balls count; a same-colour ball across a gap does not join.
		while (first > 0 && touching(list, first - 1) && list.get(first - 1).color == colour) {
			first--;
		}
		while (last + 1 < list.size() && touching(list, last) && list.get(last + 1).color == colour) {
			last++;
		}
		if (last - first < 2) {
			return false;
		}
		Ball middle = list.get((first + last) / 2);
		// A shot's burst resets the combo count to 0, and each joint burst raises it. A shot that
		// bursts nothing leaves the count as it was.
		if (combo) {
			Level.continueNumber++;
			lianjishu = Math.max(lianjishu, Level.continueNumber);
			new ComboStatus(middle.x, middle.y, colour, Level.continueNumber);
			exp.combo_frame = 40;
		} else {
			Level.continueNumber = 0;
		}
		burst(list, first, last);
		return true;
	}

	/**
	 * Takes the balls first to last off the track, scoring them and setting off a special ball
	 * among them.
	 */
	private void burst(List<Ball> list, int first, int last) {
		int count = last - first + 1;
		Ball middle = list.get((first + last) / 2);
		// With continueNumber already set, a shot's burst of 3 scores 30 and a following joint
		// burst of 4 scores 80.
		int points = count * 10 * (Level.continueNumber + 1);
		score += points;
		killedBallNumber += count;
		new NumberStatus(middle.x, middle.y, middle.color, points);
		Ball special = null;
		// Removed from last down to first so the indices still to visit stay valid.
		for (int i = last; i >= first; i--) {
			Ball ball = list.remove(i);
			bursts.add(new int[] { (int) ball.x, (int) ball.y, ball.color, 0 });
			exp.addOneExp(ball.x, ball.y);
			if (ball.isFunctionBall) {
				special = ball;
			}
		}
		// Set off after the balls are gone, so a blast does not find them again. Clearing
		// functionBall lets spawnFunctionBall pick another.
		if (special != null) {
			functionBall = null;
			setOffFunction(special);
		}
	}

	/**
	 * The special ball's function, as FunctionBall rolled it.
	 */
	private void setOffFunction(Ball special) {
		switch (FunctionBall.status) {
		case FunctionBall.STOP:
			Ball.isStop = true;
			stopFrames = STOP_FRAMES;
			break;
		case FunctionBall.BACK:
			isAllBack = true;
			allBackStep = allBackMaxStep;
			isBackPlay = true;
			break;
		case FunctionBall.GUN:
			gunFrames = GUN_FRAMES;
			break;
		case FunctionBall.EXP:
			burstWhere(special, true);
			break;
		case FunctionBall.SAME:
			burstWhere(special, false);
			break;
		}
		FunctionBall.status = FunctionBall.NOFUN;
	}

	/**
	 * Bursts, on both tracks, the balls near the special ball (near) or those of its colour.
	 */
	private void burstWhere(Ball special, boolean near) {
		for (List<Ball> list : new List[] { appearBallList1, appearBallList2 }) {
			// Descending, so a removal never shifts a ball not yet tested.
			for (int i = list.size() - 1; i >= 0; i--) {
				Ball ball = list.get(i);
				float dx = ball.x - special.x, dy = ball.y - special.y;
				if (near ? dx * dx + dy * dy <= BLAST_RADIUS_2
						: ball.color == special.color) {
					burst(list, i, i);
				}
			}
		}
	}

	/**
	 * Now and then a ball of the chain that is still far from the end carries a function.
	 */
	private void spawnFunctionBall() {
		// The timer runs only while no special ball is out. A level gets at most 3 + level / 10 of
		// them, e.g. 5 on level 20.
		if (functionBall != null || ++functionBallTimer < FUNCTION_BALL_FRAMES
				|| Level.totalFunctionBall >= 3 + Level.level / 10) {
			return;
		}
		// Reset even when no ball qualifies, so the next try waits a full FUNCTION_BALL_FRAMES.
		functionBallTimer = 0;
		ArrayList<Ball> candidates = new ArrayList<Ball>();
		// Only track 1, and only balls on the track short of the warning stretch.
		for (Ball ball : appearBallList1) {
			if (ball.position >= 0 && ball.position < positionListSize1 - 690) {
				candidates.add(ball);
			}
		}
		if (candidates.isEmpty()) {
			return;
		}
		functionBall = candidates.get(random.nextInt(candidates.size()));
		functionBall.isFunctionBall = true;
		functionBallSprite.generateFunctionBall(functionBall.color, this);
		Level.totalFunctionBall++;
	}

	/**
	 * Turns the launcher toward (x, y); the fired ball goes along that line.
	 */
	private void aim(float x, float y) {
		zuma.onTouchDown(x - zuma.x, y - zuma.y);
	}

	private void fire(float x, float y) {
		float dx = x - zuma.x, dy = y - zuma.y;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length == 0) {
			return;
		}
		aim(x, y);
		// While the gun lasts, every release fires a shell; the loaded ball stays and a ball in
		// flight does not block it.
		if (gunFrames > 0) {
			shells.add(new float[] { zuma.x, zuma.y, dx / length * SHELL_SPEED,
					dy / length * SHELL_SPEED });
			muzzle.x = zuma.x + dx / length * 50;
			muzzle.y = zuma.y + dy / length * 50;
			muzzleFrame = 0;
			return;
		}
		if (shot != null) {
			return;
		}
		shot = zuma.mBall;
		shot.x = zuma.x;
		shot.y = zuma.y;
		shotDx = dx / length * SHOT_SPEED;
		shotDy = dy / length * SHOT_SPEED;
		zuma.isFire = true;
		zuma.mBall = nextBall;
		// The new next ball takes a colour still on the tracks.
		nextBall = new Ball(colourOnTracks());
		shotsFired++;
		fireFrame = 5;
	}

	/**
	 * Swaps the loaded and the next ball.
	 */
	private void swap() {
		Ball loaded = zuma.mBall;
		zuma.mBall = nextBall;
		nextBall = loaded;
		Exp.clickSwapNumber++;
	}

	private void flyShot() {
		if (shot == null) {
			return;
		}
		// Three moves of 5 points each, so the hit test sees the shot three times a frame. Track 2
		// is tested only if track 1 took no hit.
		for (int i = 0; i < 3 && shot != null; i++) {
			shot.x += shotDx / 3;
			shot.y += shotDy / 3;
			if (!hitChain(appearBallList1, positionList1)) {
				hitChain(appearBallList2, positionList2);
			}
		}
		// The miss ends 20 points beyond the 800 by 480 screen.
		if (shot != null && (shot.x < -20 || shot.x > 820 || shot.y < -20 || shot.y > 500)) {
			shot = null;
			zuma.isFire = false;
		}
	}

	/**
	 * A fired ball that meets a ball of the chain takes its place in the chain, in front of it
	 * or behind it, whichever side it came nearer.
	 */
	private boolean hitChain(List<Ball> list, ArrayList<Position2> path) {
		int hit = nearest(list, shot.x, shot.y);
		if (hit < 0) {
			return false;
		}
		Ball target = list.get(hit);
		// Points half a ball ahead of and behind the target, clamped to the track's ends.
		Position2 ahead = path.get(Math.min(target.position + SPACE / 2, path.size() - 1));
		Position2 behind = path.get(Math.max(target.position - SPACE / 2, 0));
		boolean inFront = distance2(ahead, shot) < distance2(behind, shot);
		int index = inFront ? hit + 1 : hit;
		Ball ball = new Ball(shot.color);
		// Behind, the new ball takes the target's position, and pushAhead shoves the target and
		// the balls in front on by a ball.
		ball.position = inFront ? target.position + SPACE : target.position;
		list.add(index, ball);
		pushAhead(list, index + 1);
		placeBalls(list, path);
		shot = null;
		zuma.isFire = false;
		checkBurst(list, index, false);
		return true;
	}

	/**
	 * Index of the ball on the track nearest to (x, y) within touching distance, or -1.
	 */
	private int nearest(List<Ball> list, float x, float y) {
		int best = -1;
		// Starts at the squared touching distance, so only a ball within it can be found.
		float bestDistance = Constant.BALL_2R_2;
		for (int i = 0; i < list.size(); i++) {
			Ball ball = list.get(i);
			if (ball.position < 0) {
				continue;
			}
			float dx = ball.x - x, dy = ball.y - y;
			if (dx * dx + dy * dy < bestDistance) {
				bestDistance = dx * dx + dy * dy;
				best = i;
			}
		}
		return best;
	}

	private float distance2(Position2 p, Ball ball) {
		return (p.x - ball.x) * (p.x - ball.x) + (p.y - ball.y) * (p.y - ball.y);
	}

	/**
	 * The gun's shells burst the ball they hit.
	 */
	private void flyShells() {
		for (Iterator<float[]> it = shells.iterator(); it.hasNext();) {
			float[] shell = it.next();
			shell[0] += shell[2];
			shell[1] += shell[3];
			boolean gone = shell[0] < -20 || shell[0] > 820 || shell[1] < -20 || shell[1] > 500;
			for (List<Ball> list : new List[] { appearBallList1, appearBallList2 }) {
				// A shell bursts at most one ball, track 1 first, and restarts the combo count.
				int hit = gone ? -1 : nearest(list, shell[0], shell[1]);
				if (hit >= 0) {
					ballExp.addExpPosition(list.get(hit).x, list.get(hit).y);
					Level.continueNumber = 0;
					burst(list, hit, hit);
					gone = true;
				}
			}
			if (gone) {
				it.remove();
			}
		}
	}

	/**
	 * The win evaluation: stars by time, saved so level select shows them.
	 */
	private void evaluate() {
		evaluated = true;
		// allTime counts only time in play: 120 s or less earns 3 stars, 240 s or less 2, else 1.
		ScoreRecorder.star_in_time = allTime <= 120 ? 3 : (allTime <= 240 ? 2 : 1);
		ScoreRecorder recorder = ScoreRecorder.getInstance(father);
		recorder.write(ScoreRecorder.star_in_time);
		recorder.getHardAvalable();
		GameOver.noPlay2 = true;
		GameOver.noPlay3 = true;
		gameOver.clearStarStatus();
	}

	/**
	 * Acts on the buttons of the evaluation, the pause overlay and the in-game menu.
	 */
	private void checkLeave() {
		// Runs after draw, so a restart or level change never replaces the lists in the middle of
		// a frame.
		if (isShouldRestart) {
			isShouldRestart = false;
			initLevel();
		}
		if (isGoToSelectView) {
			isGoToSelectView = false;
			MyActivity.isShouldDisposeGameViewTexture = true;
			father.sendMessage(MyActivity.SUBJECT_SELECT);
		}
		if (isGoToNextLevel) {
			isGoToNextLevel = false;
			Level.level++;
			dispose();
			father.sendMessage(MyActivity.LOADING_VIEW);
		}
	}

	private void draw(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glColor4f(1, 1, 1, 1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		int status = status_stack.getFirst();
		// The background lies behind everything, whatever its depth.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		background.drawSelfInGame(gl, this);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		loadUpSprite.present(gl, this);
		// Clear texels leave no depth, so a sprite's empty corners hide nothing drawn after it.
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_BLEND);
		ballShadow.clear();
		for (Ball ball : appearBallList1) {
			ballShadow.add(ball.x, ball.y);
		}
		for (Ball ball : appearBallList2) {
			ballShadow.add(ball.x, ball.y);
		}
		ballShadow.draw(gl, this);
		gl.glDisable(GL10.GL_BLEND);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, Ball.vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Ball.textureBuffer);
		for (Ball ball : appearBallList1) {
			ball.drawSelf(gl, this);
		}
		for (Ball ball : appearBallList2) {
			ball.drawSelf2(gl, this);
		}
		if (shot != null) {
			shot.drawSelf(gl, -17.1f, this);
		}
		gl.glEnable(GL10.GL_BLEND);
		if (functionBall != null) {
			functionBallSprite.x = functionBall.x;
			functionBallSprite.y = functionBall.y;
			functionBallSprite.angle = functionBall.angle;
			functionBallSprite.drawSelf(gl, false, this);
		}
		zuma.drawSelf(gl, fireFrame, this);
		double radians = Math.toRadians(zuma.angle);
		// zuma.angle 0 points along +y, which is down on screen. The loaded ball sits 20 px ahead
		// and the next one 20 px behind.
		float dirX = (float) -Math.sin(radians), dirY = (float) Math.cos(radians);
		// The loaded and next balls are hidden in the intro and while the gun lasts.
		if (status != 2 && gunFrames == 0) {
			zuma.mBall.drawLoadBall(gl, zuma.x + dirX * 20, zuma.y + dirY * 20, this);
			nextBall.drawLoadBall(gl, zuma.x - dirX * 20, zuma.y - dirY * 20, this);
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
		for (float[] shell : shells) {
			gun.drawSelf(gl, shell[0], shell[1]);
		}
		if (muzzleFrame < 6) {
			gl.glLoadIdentity();
			muzzle.drawSelf(gl, muzzleFrame, this);
		}
		gl.glEnable(GL10.GL_BLEND);
		for (int[] b : bursts) {
			ballExp.drawSelf(gl, b[3], b[0], b[1], b[2], this);
		}
		ballExp.drawGunExp(gl, this);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
		exp.drawAllExp(gl, this);
		exp.drawCombo(gl, this);
		exp.drawStar(gl, this);
		exp.drawWinStar(gl, this);
		if (isShouldArrawDraw1) {
			exp.drawArrow(gl, this);
			exp.updateArrow();
		}
		if (isShouldArrawDraw2) {
			exp.drawArrow2(gl, this);
			exp.updateArrow2();
		}
		// Level 1 hints stay until the first shot and the first swap.
		if (status == 3 && Level.level == 1) {
			if (shotsFired == 0) {
				exp.drawTapToShoot(gl, this);
			}
			if (Exp.clickSwapNumber == 0) {
				exp.drawSwap(gl, zuma.x - dirX * 20, zuma.y - dirY * 20, this);
			}
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[25]);
		Numbers.begin(gl, this);
		gl.glEnable(GL10.GL_BLEND);
		for (Iterator<ComboStatus> it = Numbers.comboToDrawList.iterator(); it.hasNext();) {
			ComboStatus combo = it.next();
			Numbers.drawCombo(gl, combo.color, combo.x, combo.y, combo.number,
					combo.frameCount, this);
			if (--combo.frameCount <= 0) {
				it.remove();
			}
		}
		gl.glDisable(GL10.GL_BLEND);

		gameUiUp.drawSelf(gl, status == 4, this);
		if (status == 4) {
			pause.present(gl, this);
		}
		if (shouldStop) {
			gameUi.drawSelf(gl, 400, menuY, this);
		}
		if (status == 6) {
			gameOver.presentWin(gl, this);
		} else if (status == 5) {
			gameOver.presentLose(gl, this);
		}
		gl.glDisable(GL10.GL_BLEND);
		gl.glColor4f(1, 1, 1, 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch points scale into the 800 by 480 design space: on a 1920-wide screen, x 960
		// becomes 400.
		float x = event.getX() * 800 / Constant.SCREEN_WIDTH;
		float y = event.getY() * 480 / Constant.SCREEN_HEIGHT;
		int status = status_stack.getFirst();
		// An 80 by 80 square around the launcher; a release inside it swaps instead of firing.
		boolean onLauncher = Math.abs(x - zuma.x) < LAUNCHER_RADIUS
				&& Math.abs(y - zuma.y) < LAUNCHER_RADIUS;
		switch (event.getAction()) {
		// Overlays take the touch first: pause, win, lose, menu, then the pause button, then
		// aiming.
		case MotionEvent.ACTION_DOWN:
			if (status == 4) {
				pause.onTouchDown(x, y, this);
			} else if (status == 6) {
				gameOver.onTouchDown(x, y, true, false, this);
			} else if (status == 5) {
				gameOver.onTouchDown(x, y, false, true, this);
			} else if (shouldStop) {
				gameUi.onTouchDown(x, y);
			} else if (status == 3 && onPauseButton(x, y)) {
				shouldStop = true;
			} else if (status == 3 && !onLauncher) {
				aim(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (shouldStop) {
				gameUi.onTouchMove(x, y);
			} else if (status == 3 && !onLauncher) {
				aim(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (shouldStop) {
				gameUi.onTouchUp(father, x, y, this);
			} else if (status == 3 && !isShouldDrawWinStar
					&& System.currentTimeMillis() - isIgnoreTime > 500 && !onPauseButton(x, y)) {
				if (onLauncher) {
					swap();
				} else {
					fire(x, y);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * The pause button that GameUiUp draws at the top left.
	 */
	private boolean onPauseButton(float x, float y) {
		return x < 50 && y < 50;
	}

	/**
	 * Frees the level's textures; MyActivity calls it when it leaves the game for level select.
	 */
	public void dispose() {
		if (mGl != null) {
			mGl.glDeleteTextures(textures.length, textures, 0);
		}
		// A fresh array, so a second dispose passes only zeros, which GL ignores.
		textures = new int[textures.length];
		releaseSound();
	}

	private void releaseSound() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseSound();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (soundPool == null) {
			initSound();
		}
	}

	private class SceneRenderer implements GLSurfaceView.Renderer {
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			mGl = gl;
			gl.glDisable(GL10.GL_DITHER);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
			gl.glClearColor(0, 0, 0, 0);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Every slot is uploaded again each time the surface is created. The colour-blind
			// choice is read here, so it applies from the next surface on.
			for (int slot = 0; slot < DRAWABLES.length; slot++) {
				boolean marked = Constant.isSemang && slot >= 5 && slot <= 10;
				initTexture(gl, marked ? MARKED_BALLS[slot - 5] : DRAWABLES[slot], slot);
			}
			MyActivity.gl = gl;
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
			// Top 0 and bottom 480 make y grow downward, as touch points do.
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// The same 800x480 design space as the other screens, deep enough for the
			// launcher's base at -68.
			gl.glOrthof(0, 800, 480, 0, -10, 100);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
		}

		public void onDrawFrame(GL10 gl) {
			update();
			draw(gl);
			checkLeave();
		}
	}

	private void initTexture(GL10 gl, int drawableId, int slot) {
		gl.glGenTextures(1, textures, slot);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[slot]);
		// The mipmap min filter needs mipmaps; GENERATE_MIPMAP, set before the upload, builds them
		// from it.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR_MIPMAP_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		((GL11) gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		// If decoding fails, the slot keeps a texture id with no image.
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = getResources().openRawResource(drawableId);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}
	}
}
