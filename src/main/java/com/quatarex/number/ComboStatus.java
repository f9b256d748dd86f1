/*
 * Holds a combo number's position, color and number, starts its frameCount at 100, and queues
 * itself on Numbers.comboToDrawList when built.
 */
package com.quatarex.number;

public class ComboStatus {
	public float x;
	public float y;
	public float z;

	public int frameCount = 100;
	public int color;
	public int number;

	public ComboStatus(float x, float y, int color, int number) {
		this.x = x;
		this.y = y;
		this.number = number;
		this.color = color;
		frameCount = 100;
		Numbers.comboToDrawList.offer(this);
	}
}
