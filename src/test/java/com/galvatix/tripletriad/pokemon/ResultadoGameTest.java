/*
 * Opens ResultadoGame with a winner, 100 points and a won card id, and checks what pressing OK
 * does to the player's collection in the database. With five cards the won card is added. With ten
 * it replaces the card marked in the grid. Nothing changes when no card is marked, the card is
 * already owned or the game was lost. The player starts with cards 3, 4, 7, 8 and 10, as the
 * expected lists show.
 */
package com.galvatix.tripletriad.pokemon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultadoGameTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final DBAdapter db = new DBAdapter(app);

	@Before
	public void setUp() {
		// Both result sounds are registered with ShadowMediaPlayer as 1000 ms long with no
		// preparation delay.
		for (int sonido : new int[] {R.raw.victory, R.raw.lose}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sonido),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		db.crearUsuario(1, "Ash", R.drawable.avatar1);
		// In the app the card selection comes first, so ResultadoGame finds its marks to clear.
		Robolectric.buildActivity(SeleccionarCartas.class).setup();
	}

	/** A won game's result with card 25; ganador 1 and 100 points. */
	private ResultadoGame resultado() {
		return resultado(25);
	}

	private ResultadoGame resultado(int cartaGanada) {
		return resultado(1, cartaGanada);
	}

	/**
	 * Points are always 100 here; only the winner and the won card vary.
	 */
	private ResultadoGame resultado(int ganador, int cartaGanada) {
		Intent intent = new Intent(app, ResultadoGame.class)
				.putExtra("ganador", ganador).putExtra("puntos", 100).putExtra("cartaGanada", cartaGanada);
		return Robolectric.buildActivity(ResultadoGame.class, intent).setup().get();
	}

	/**
	 * Ids come in the order getMyCards returns them; the lists compared below are in ascending id
	 * order.
	 */
	private List<Integer> misCartas() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Card card : db.getMyCards()) {
			ids.add(card.getId());
		}
		return ids;
	}

	private static void marcar(ResultadoGame r, int posicion) {
		GridView grid = (GridView) r.findViewById(R.id.gridViewResultadoGameCartas);
		// Clicks the view the adapter builds for that position, as a touch on the grid item would.
		grid.performItemClick(grid.getAdapter().getView(posicion, null, grid), posicion, 0);
	}

	private static void ok(ResultadoGame r) {
		r.findViewById(R.id.imageButtonCambiarCartasOk).performClick();
	}

	@Test
	public void showsTheResultAndOkAddsTheWonCardThenReturnsToMainMenu() {
		ResultadoGame r = resultado();
		assertEquals(app.getString(R.string.hasGanado) + " 100 " + app.getString(R.string.puntos),
				((TextView) r.findViewById(R.id.textViewResultadoJuego)).getText().toString());
		assertEquals(db.getCardById(25).getName(), ((TextView) r.findViewById(R.id.grid_item_label_carta_ganada)).getText().toString());

		ok(r);
		assertEquals(Arrays.asList(3, 4, 7, 8, 10, 25), misCartas());
		assertEquals(MainMenu.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withTenCardsOkSwapsTheMarkedCardAndWithNoneMarkedChangesNothing() {
		// Cards 11 to 15 bring the collection to ten, the case where a won card must replace one.
		for (int id = 11; id <= 15; id++) {
			db.insertarCartaEnMyCards(db.getCardById(id));
		}
		List<Integer> diez = misCartas();

		ok(resultado());
		assertEquals(diez, misCartas());

		// A won card the player already owns: the marked card stays.
		ResultadoGame r = resultado(8);
		// Position 9 is the tenth card, 15.
		marcar(r, 9);
		ok(r);
		assertEquals(diez, misCartas());

		// A lost game wins no card (0): the marked card stays.
		r = resultado(2, 0);
		marcar(r, 9);
		ok(r);
		assertEquals(diez, misCartas());

		r = resultado();
		// Position 1 is card 4: it leaves and 25 takes its place, keeping ten cards in id order.
		marcar(r, 1);
		ok(r);
		assertEquals(Arrays.asList(3, 7, 8, 10, 11, 12, 13, 14, 15, 25), misCartas());
	}

	@Test
	public void opensWhenTheCardSelectionWasNeverCreatedInThisProcess() {
		// Nulling these static fields gives the state of a process where SeleccionarCartas never
		// ran.
		ReflectionHelpers.setStaticField(SeleccionarCartas.class, "cartasUsuario", null);
		ReflectionHelpers.setStaticField(SeleccionarCartas.class, "cartasSeleccionadas", null);

		ok(resultado());
		assertEquals(Arrays.asList(3, 4, 7, 8, 10, 25), misCartas());
	}
}
