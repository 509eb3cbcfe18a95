package com.galvatix.tripletriad.pokemon.db;

import static org.junit.Assert.assertEquals;

import com.galvatix.tripletriad.pokemon.R;
import com.galvatix.tripletriad.pokemon.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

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
		sumar(-16001, 2, 4999);
		sumar(-10000, 1, 0);
	}
}
