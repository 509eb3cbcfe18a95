/*
 * Plays whole games against the bot through the Game activity under Robolectric. It touches the
 * board view as a player would and advances the paused main looper so the bot can move. Each game
 * starts from an intent carrying the player's level, score and five card ids. Afterwards the test
 * checks the saved score, the winner and reward passed to ResultadoGame, and the level reached
 * once all games are done.
 */
package com.galvatix.tripletriad.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final DBAdapter db = new DBAdapter(app);

	/**
	 * Games from SeleccionarCartas' extras, played by touching the board view, until the player
	 * has won one and not won another (the bot plays at random). 950 points at level 1: a win
	 * takes the player past 1000 to level 2.
	 */
	@Test
	public void gamesAgainstTheBotEndInResultadoGameWithTheLevelsPoints() {
		// ShadowMediaPlayer needs media info for each data source it is given; this registers the
		// battle music as 1000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.battle),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		db.crearUsuario(1, "Ash", R.drawable.avatar1);
		db.actualizarPuntuaciónYnivel(1, 950);

		boolean ganada = false, otra = false;
		// Capped at 30 games: the loop stops as soon as both a win and a non-win have been seen,
		// and the assertion below fails if 30 random games never give both.
		for (int partida = 0; partida < 30 && !(ganada && otra); partida++) {
			if (jugar()) {
				ganada = true;
			} else {
				otra = true;
			}
		}
		assertTrue(ganada && otra);
		assertEquals(2, db.getUsuarioById(1).getLevel());
	}

	/** One game: the player plays the hand in order into the first empty square. True when won. */
	private boolean jugar() {
		// Read before the game, so the extras and the expected score use the level and score the
		// game starts from.
		User antes = db.getUsuarioById(1);
		Intent intent = new Intent(app, Game.class)
				.putExtra(app.getString(R.string.param_bot_vs_bot), false)
				.putExtra(app.getString(R.string.param_pvp), false)
				.putExtra("level", antes.getLevel())
				.putExtra("score", antes.getScore());
		int[] ids = { 3, 4, 7, 8, 10 };
		for (int i = 0; i < 5; i++) {
			intent.putExtra("carta" + (i + 1), ids[i]);
		}
		// setup() takes the activity through create, start and resume, so the board view is
		// attached before it is touched.
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class, intent).setup();
		Game game = controller.get();
		Game.Tablero tablero = (Game.Tablero) ((ViewGroup) game.findViewById(R.id.background)).getChildAt(0);

		for (int i = 0; i < 5; i++) {
			// The bot's move, whether it starts or answers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// When the bot starts, it plays the ninth card right after the player's fourth, so the
			// game can end here before the player's last card.
			if (game.engine.isFinished()) {
				break;
			}
			assertEquals(Engine.PLAYER, game.engine.getTurn());
			tocar(tablero, tablero.mano(Engine.PLAYER, i));
			for (int slot = 0; slot < 9; slot++) {
				tocar(tablero, tablero.casilla(slot));
			}
			// The card went down through the view, so the turn is the bot's.
			assertEquals(Engine.BOT, game.engine.getTurn());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(game.engine.isFinished());
		// Draws the finished board once into an off-screen bitmap the size of the view.
		tablero.draw(new Canvas(Bitmap.createBitmap(tablero.getWidth(), tablero.getHeight(), Bitmap.Config.ARGB_8888)));

		int ganador = game.engine.getWinner();
		int cartaGanada = 0;
		// Only a win keeps the screen open for the player to take a card from the bot's hand; this
		// takes the third and expects its id in the result, while a loss or draw expects 0.
		if (ganador == Engine.PLAYER) {
			assertFalse(game.isFinishing());
			cartaGanada = game.manoBot[2].getId();
			tocar(tablero, tablero.mano(Engine.BOT, 2));
		}

		int nivel = antes.getLevel();
		// The points come from the table for the starting level that matches the outcome: won,
		// lost, or otherwise drawn.
		int puntos = ganador == Engine.PLAYER ? db.getPuntosGanadosPorNivel(nivel)
				: ganador == Engine.BOT ? db.getPuntosPerdidosPorNivel(nivel) : db.getPuntosEmpatadosPorNivel(nivel);
		assertEquals(antes.getScore() + puntos, db.getUsuarioById(1).getScore());

		Intent resultado = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultadoGame.class.getName(), resultado.getComponent().getClassName());
		assertEquals(ganador, resultado.getIntExtra("ganador", -1));
		assertEquals(puntos, resultado.getIntExtra("puntos", -1));
		assertEquals(cartaGanada, resultado.getIntExtra("cartaGanada", -1));
		assertTrue(game.isFinishing());
		// As the finished screen goes, its music stops.
		controller.pause().stop().destroy();
		return ganador == Engine.PLAYER;
	}

	/**
	 * Sends only an ACTION_DOWN at the centre of the rectangle, with equal down and event times
	 * and no meta state.
	 */
	private static void tocar(Game.Tablero tablero, Rect r) {
		long t = SystemClock.uptimeMillis();
		tablero.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
	}
}
