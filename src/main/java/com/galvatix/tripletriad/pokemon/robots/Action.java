package com.galvatix.tripletriad.pokemon.robots;

import com.galvatix.tripletriad.pokemon.cards.Card;

/**
 * A move: the card to play, the board slot (0 to 8, row by row) and the gain its player expects.
 */
public class Action {

	private Card card;
	private int slot;
	private int gain;

	public Action(Card card, int slot, int gain) {
		this.card = card;
		this.slot = slot;
		this.gain = gain;
	}

	public Card getCard() {
		return card;
	}

	public int getSlot() {
		return slot;
	}
}
