package com.galvatix.tripletriad.pokemon.cards;

import android.graphics.Bitmap;

/**
 * A card of the Cards table: its four side values ("1" to "9", and "A" for 10), its element and
 * the three bitmaps the board draws it on. In a game it also has an owner and is played or not.
 */
public class Card {

	private String name;
	private int level;
	private int top, left, bottom, right;
	private String element;
	private int id;
	private Bitmap blue, red, back;

	private int owner;
	private boolean played = false;

	public Card(String name, int level, String top, String left, String bot, String right, String element, int id, Bitmap blue, Bitmap red, Bitmap back) {
		this.name = name;
		this.level = level;
		this.top = valueOf(top);
		this.left = valueOf(left);
		this.bottom = valueOf(bot);
		this.right = valueOf(right);
		this.element = element;
		this.id = id;
		this.blue = blue;
		this.red = red;
		this.back = back;
	}

	/** "A" is 10; "1" to "9" are their digit. */
	private static int valueOf(String side) {
		return "A".equalsIgnoreCase(side) ? 10 : Integer.parseInt(side);
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getTopValue() {
		return top;
	}

	public int getLeftValue() {
		return left;
	}

	public int getBottomValue() {
		return bottom;
	}

	public int getRightValue() {
		return right;
	}

	/** The element, or "" for a card that has none. */
	public String getElement() {
		return element;
	}

	public int getId() {
		return id;
	}

	/** The board's blue card, the player's colour. */
	public Bitmap getBlue() {
		return blue;
	}

	/** The board's red card, the opponent's colour. */
	public Bitmap getRed() {
		return red;
	}

	/** The card's back, shown for a hidden card. */
	public Bitmap getBack() {
		return back;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public boolean isPlayed() {
		return played;
	}

	public void setPlayed(boolean played) {
		this.played = played;
	}
}
