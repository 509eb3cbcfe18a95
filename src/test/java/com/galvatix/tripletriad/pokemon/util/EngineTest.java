package com.galvatix.tripletriad.pokemon.util;

import static com.galvatix.tripletriad.pokemon.util.Engine.BOT;
import static com.galvatix.tripletriad.pokemon.util.Engine.PLAYER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.robots.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of util.Engine. Cards are written "TLBR": top, left, bottom and right side; slots go
 * row by row (4 is the middle, 1 above it, 3 left, 5 right).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private final List<String> eventos = new ArrayList<String>();

	private final EventFiredListener listener = new EventFiredListener() {
		public void eventOpponentPlayed(Action aAction) { eventos.add("opponent"); }
		public void eventPvPGameReadyToStart(Card[] cards) { eventos.add("pvp"); }
		public void eventOpponentChoosedReward(Card card) { eventos.add("reward"); }
		public void eventComboTriggered() { eventos.add("combo"); }
		public void eventSameTriggered() { eventos.add("same"); }
		public void eventSameWallTriggered() { eventos.add("sameWall"); }
		public void eventPlusTriggered() { eventos.add("plus"); }
		public void eventPlusWallTriggered() { eventos.add("plusWall"); }
	};

	private static Card carta(int owner, String tlbr, String element) {
		String[] s = tlbr.split("");
		Card card = new Card("c", 1, s[0], s[1], s[2], s[3], element, 1, null, null, null);
		card.setOwner(owner);
		return card;
	}

	private static Card carta(int owner, String tlbr) {
		return carta(owner, tlbr, "");
	}

	private static Card[] mano(int owner) {
		Card[] mano = new Card[5];
		for (int i = 0; i < 5; i++) {
			mano[i] = carta(owner, "1111");
		}
		return mano;
	}

	/** Open off; the switches as given; no square with an element. */
	private Engine engine(boolean same, boolean sameWall, boolean plus, boolean plusWall, boolean combo, boolean elemental) {
		Engine engine = new Engine(mano(PLAYER), mano(BOT), false, same, sameWall, plus, plusWall, combo, elemental, listener);
		Arrays.fill(engine.getElements(), "");
		return engine;
	}

	private Engine basico() {
		return engine(false, false, false, false, false, false);
	}

	/** Lays a card on the board as it stands, with no rule applied. */
	private static Card poner(Engine engine, int slot, int owner, String tlbr) {
		return engine.getBoard()[slot] = carta(owner, tlbr);
	}

	@Test
	public void basicTurnsALowerTouchingSideOnlyAndAnABeatsANine() {
		Engine engine = basico();
		// Only the touching sides are low: a mix-up of sides would leave the right card and turn the top one.
		Card derecha = poner(engine, 5, BOT, "A9AA");
		Card arriba = poner(engine, 1, BOT, "1151");
		engine.play(carta(PLAYER, "511A"), 4);

		assertEquals(PLAYER, derecha.getOwner());
		assertEquals(BOT, arriba.getOwner());
		assertEquals(BOT, engine.getTurn());
		assertTrue(eventos.isEmpty());
	}

	@Test
	public void sameTurnsTheOpponentsAmongTwoMatchesButNotOnOne() {
		Engine engine = engine(true, false, false, false, false, false);
		Card arriba = poner(engine, 1, BOT, "1131");
		poner(engine, 3, PLAYER, "1116");
		Card derecha = poner(engine, 5, BOT, "AAAA");
		engine.play(carta(PLAYER, "3611"), 4);

		assertEquals(PLAYER, arriba.getOwner());
		assertEquals(BOT, derecha.getOwner());
		assertEquals(Arrays.asList("same"), eventos);

		engine = engine(true, false, false, false, false, false);
		arriba = poner(engine, 1, BOT, "1131");
		engine.play(carta(PLAYER, "3611"), 4);
		assertEquals(BOT, arriba.getOwner());
		assertEquals(Arrays.asList("same"), eventos);
	}

	@Test
	public void sameWallCountsTheEdgeAsAnAOnlyWhenOn() {
		// Slot 0 has the edge above and to the left; its right side matches the card in slot 1.
		String[][] casos = { { "true", "A", "2" }, { "false", "A", "1" }, { "true", "9", "1" } };
		for (String[] caso : casos) {
			Engine engine = engine(true, Boolean.parseBoolean(caso[0]), false, false, false, false);
			Card derecha = poner(engine, 1, BOT, "1411");
			engine.play(carta(PLAYER, caso[1] + "114"), 0);
			assertEquals(Integer.parseInt(caso[2]) == 2 ? PLAYER : BOT, derecha.getOwner());
		}
		assertEquals(Arrays.asList("sameWall"), eventos);
	}

	@Test
	public void plusTurnsTheOpponentsAmongSidesOfEqualSum() {
		Engine engine = engine(false, false, true, false, false, false);
		Card arriba = poner(engine, 1, BOT, "1161");
		poner(engine, 3, PLAYER, "1113");
		Card derecha = poner(engine, 5, BOT, "1A11");
		// 2 + 6 = 5 + 3; 1 + A is alone.
		engine.play(carta(PLAYER, "2511"), 4);

		assertEquals(PLAYER, arriba.getOwner());
		assertEquals(BOT, derecha.getOwner());
		assertEquals(Arrays.asList("plus"), eventos);
	}

	@Test
	public void plusWallCountsTheEdgeAsAnAOnlyWhenOn() {
		for (boolean wall : new boolean[] { true, false }) {
			Engine engine = engine(false, false, true, wall, false, false);
			Card derecha = poner(engine, 1, BOT, "1711");
			// Top 2 + the edge's A = right 5 + 7; left 1 + A makes no pair.
			engine.play(carta(PLAYER, "2115"), 0);
			assertEquals(wall ? PLAYER : BOT, derecha.getOwner());
		}
		assertEquals(Arrays.asList("plusWall"), eventos);
	}

	@Test
	public void comboChainsTheBasicRuleFromTheCardsSameTurned() {
		for (boolean combo : new boolean[] { true, false }) {
			Engine engine = engine(true, false, false, false, combo, false);
			Card arriba = poner(engine, 1, BOT, "113A");
			poner(engine, 3, PLAYER, "1116");
			Card esquina = poner(engine, 2, BOT, "11A1");
			// Slot 5 stands beside the placed card, whose right side cannot turn it.
			Card derecha = poner(engine, 5, BOT, "1A11");
			engine.play(carta(PLAYER, "3611"), 4);

			int esperado = combo ? PLAYER : BOT;
			assertEquals(PLAYER, arriba.getOwner());
			assertEquals(esperado, esquina.getOwner());
			assertEquals(esperado, derecha.getOwner());
		}
		assertEquals(Arrays.asList("same", "combo", "same"), eventos);
	}

	@Test
	public void elementalGivesPlusOneOnItsOwnElementAndMinusOneOnAnother() {
		// Fire card on Fire: 5 + 1 beats 5.
		Engine engine = engine(false, false, false, false, false, true);
		engine.getElements()[4] = "Fire";
		Card derecha = poner(engine, 5, BOT, "1511");
		engine.play(carta(PLAYER, "1115", "Fire"), 4);
		assertEquals(PLAYER, derecha.getOwner());

		// Water card on Fire: 5 - 1 no longer beats 4.
		engine = engine(false, false, false, false, false, true);
		engine.getElements()[4] = "Fire";
		derecha = poner(engine, 5, BOT, "1411");
		engine.play(carta(PLAYER, "1115", "Water"), 4);
		assertEquals(BOT, derecha.getOwner());

		// The touched card loses 1 on a square of another element: 5 beats 5 - 1.
		engine = engine(false, false, false, false, false, true);
		engine.getElements()[5] = "Ice";
		derecha = poner(engine, 5, BOT, "1511");
		engine.play(carta(PLAYER, "1115"), 4);
		assertEquals(PLAYER, derecha.getOwner());
	}

	@Test
	public void theCountTakesTheCardLeftInHandAndEqualCountsDraw() {
		Card[] jugador = mano(PLAYER), bot = mano(BOT);
		Engine engine = new Engine(jugador, bot, false, false, false, false, false, false, false, listener);
		for (int slot = 0; slot < 9; slot++) {
			assertFalse(engine.isFinished());
			engine.play(slot % 2 == 0 ? jugador[slot / 2] : bot[slot / 2], slot);
		}
		assertTrue(engine.isFinished());

		// Five cards on the board against four and the one left in hand.
		assertEquals(5, engine.getScore(PLAYER));
		assertEquals(5, engine.getScore(BOT));
		assertEquals(0, engine.getWinner());

		jugador[0].setOwner(BOT);
		assertEquals(BOT, engine.getWinner());
		jugador[0].setOwner(PLAYER);
		bot[0].setOwner(PLAYER);
		assertEquals(PLAYER, engine.getWinner());
	}
}
