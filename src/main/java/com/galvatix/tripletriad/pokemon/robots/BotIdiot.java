/*
 * Computer player that makes a random legal move and ignores the rule flags it stores.
 */
package com.galvatix.tripletriad.pokemon.robots;

import android.util.Log;

import com.galvatix.tripletriad.pokemon.cards.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BotIdiot implements iBot
{
	private Card[] deck;
	private Card[] board;
	private String[] elements;
	
	private boolean identique, plus, memeMur, elementaire;
	
	public int ME;
	
	public BotIdiot(int me, Card[] deck, Card[] board, String[] elements, boolean identique, boolean plus, boolean memeMur, boolean combo, boolean elementaire)
	{
		this.ME = me;
		this.deck = deck;
		this.board = board;
		this.elements = elements;
		
		this.identique = identique;
		this.plus = plus;
		this.memeMur = memeMur;
		this.elementaire = elementaire;
	}
	
	@Override
	public Action nextMove()
	{
		int gain = 0;
		
		// Trouver les cases libres
				List<Integer> slotDisponibles = new ArrayList<Integer>();
				// Parallel to slotDisponibles, with one entry per pair of unplayed card and free
				// slot. Example: 2 cards and 3 free slots give 6 entries.
				List<Card> cartasDisponibles = new ArrayList<Card>();
				
				for (int c = 0; c < deck.length; c++) {
					if (deck[c] != null) {
						if (!deck[c].isPlayed()) {
							for (int slot = 0; slot < board.length; slot++) {
								if (board[slot] == null) {
					                slotDisponibles.add(slot);
									cartasDisponibles.add(deck[c]);
								}
							}
						}
					}
				}
				
				Random rnd = new Random();
				// nextInt throws on an empty list, so this needs at least one unplayed card and
				// one free slot. Every free slot is equally likely.
				int caseOuJouer = slotDisponibles.get(rnd.nextInt(slotDisponibles.size()));
				
				Log.d("CASE A JUGAR", caseOuJouer + "");

				// Drawn separately from the slot, so any unplayed card can go to any free slot.
				Card carteAJouer = cartasDisponibles.get(rnd.nextInt(cartasDisponibles.size()));
				
				// Gain is always 0 here.
				return new Action(carteAJouer, caseOuJouer, gain);
	}

	@Override
	public int getPlayerValue()
	{
		return ME;
	}
}
