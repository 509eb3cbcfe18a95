/*
 * Checks DBAdapter's level and score updates and its random card draws for a new player 1.
 */
package com.galvatix.tripletriad.pokemon.db;

import static org.junit.Assert.assertEquals;

import com.galvatix.tripletriad.pokemon.R;
import com.galvatix.tripletriad.pokemon.User;
import com.galvatix.tripletriad.pokemon.cards.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

	/**
	 * Adds the points to player 1, then checks the stored level and score.
	 */
	private void sumar(int puntos, int nivel, int score) {
		db.actualizarPuntuaciónYnivel(1, puntos);
		User user = db.getUsuarioById(1);
		assertEquals(nivel, user.getLevel());
		assertEquals(score, user.getScore());
	}

	/** PointsNextLevel: 1000 for level 1, 5000 for level 2. */
	@Test
	public void theLevelMovesOneStepPastItsThresholdsAndTheScoreStaysAtZeroOrAbove() {
		db.crearUsuario(1, "Ash", R.drawable.avatar1);
		sumar(999, 1, 999);
		sumar(1, 2, 1000);
		// Past 5000 and 20000 at once, still one level up.
		sumar(20000, 3, 21000);
		// 21000 - 16001 = 4999, just under 5000, so the level falls one step to 2.
		sumar(-16001, 2, 4999);
		// 4999 - 10000 would be -5001; the score stops at 0 and the level returns to 1.
		sumar(-10000, 1, 0);
	}

	/** Level 1 holds cards 1 to 20; the starter cards are 3, 4, 7, 8 and 10. */
	@Test
	public void randomDrawsReachEveryCardOfTheLevelAndOfTheCollection() {
		db.crearUsuario(1, "Ash", R.drawable.avatar1);
		Set<Integer> vistas = new HashSet<Integer>();
		// If draws are uniform over 20 cards, a given card is missed in 400 draws with chance
		// (19/20)^400, about 1.2e-9.
		for (int i = 0; i < 400; i++) {
			vistas.add(db.getRandomCard(1).getId());
		}
		Set<Integer> nivel1 = new HashSet<Integer>();
		for (Card card : db.getAllCards(1)) {
			nivel1.add(card.getId());
		}
		assertEquals(nivel1, vistas);

		Set<Integer> mias = new HashSet<Integer>();
		// With exactly five cards owned, drawing five must return all of them.
		for (Card card : db.getXRandomMyCards(5)) {
			mias.add(card.getId());
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(3, 4, 7, 8, 10)), mias);
	}
}
