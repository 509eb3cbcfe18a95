/*
 * Interface for a network link: it registers an engine as listener, sends messages and fires
 * message, error and connection events.
 */
package com.galvatix.tripletriad.pokemon.reseau;

import com.galvatix.tripletriad.pokemon.util.Engine;

public interface iReseau
{
	public void addNetworkListener(Engine engine);

	public void fireSomethingReceived(String aMessage);

	public void fireErrorOccured();

	public void fireOtherPlayerConnected();

	public void send(String aMessage);
}
