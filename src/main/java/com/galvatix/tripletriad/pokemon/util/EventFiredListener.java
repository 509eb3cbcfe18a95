/*
 * Callbacks during a game: the opponent's move, the PvP start with cards, the opponent's reward,
 * and each triggered combo, same, same-wall, plus or plus-wall rule.
 */
package com.galvatix.tripletriad.pokemon.util;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.robots.Action;

import java.util.EventListener;

public interface EventFiredListener extends EventListener {
	public void eventOpponentPlayed(Action aAction);

	public void eventPvPGameReadyToStart(Card[] cards);
	
	public void eventOpponentChoosedReward(Card card);
	
	public void eventComboTriggered();
	
	public void eventSameTriggered();
	
	public void eventSameWallTriggered();
	
	public void eventPlusTriggered();
	
	public void eventPlusWallTriggered();
}
