package com.quatarex.number;

public class NumberStatus {
	public float x;
	public float y;

	public int frameCount = 50;
	public int color;
	public int number;

	/**
	 * GameView passes a burst's middle ball position, its colour code and the points it scored.
	 */
	public NumberStatus(float x, float y, int color, int number) {
		this.x = x;
		this.y = y;
		this.number = number;
		this.color = color;
		frameCount = 50;
		// Queued on Numbers.numbersToDrawList, like ComboStatus, so constructing one is enough to
		// have it drawn.
		Numbers.numbersToDrawList.offer(this);
	}
}
