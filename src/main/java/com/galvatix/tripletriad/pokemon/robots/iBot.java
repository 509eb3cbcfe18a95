/*
 * Computer player contract: choose the next move and report its player value.
 */
package com.galvatix.tripletriad.pokemon.robots;

public interface iBot
{
	public Action nextMove();

	public int getPlayerValue();
}
