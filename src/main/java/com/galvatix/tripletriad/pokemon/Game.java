package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.robots.Action;
import com.galvatix.tripletriad.pokemon.util.Engine;
import com.galvatix.tripletriad.pokemon.util.EventFiredListener;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A game of the player against BotIdiot, with the five cards marked in SeleccionarCartas against
 * five cards of the player's level. At the end the points of the level are added, a winner takes
 * one of the bot's cards, and ResultadoGame shows the result.
 */
public class Game extends Activity implements EventFiredListener {

	// How long the bot seems to think before its move, in milliseconds.
	private static final int RETARDO_BOT = 800;

	Engine engine;
	private Tablero tablero;
	private Card[] manoJugador = new Card[5];
	Card[] manoBot;
	private int level;

	private MediaPlayer mp;
	private DBAdapter db;

	// After a win the player picks one of the bot's five cards before ResultadoGame opens.
	private boolean eligiendoCarta = false;
	private int ganador = 0;
	private int puntos = 0;

	private Runnable turnoBot = new Runnable() {
		@Override
		public void run() {
			engine.playBot();
			if (engine.isFinished()) {
				terminar();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must run before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);

		AdView adView = (AdView) findViewById(R.id.adGame);
		adView.loadAd(new AdRequest());

		mp = MediaPlayer.create(this, R.raw.battle);
		mp.setLooping(true);
		mp.start();

		db = new DBAdapter(getApplicationContext());

		Bundle extras = getIntent().getExtras();
		level = extras.getInt("level");

		for (int i = 0; i < 5; i++) {
			manoJugador[i] = db.getCardById(extras.getInt("carta" + (i + 1)));
		}

		// Five different cards of the level: the list holds each card once.
		List<Card> cartasNivel = db.getAllCards(level);
		Collections.shuffle(cartasNivel);
		manoBot = cartasNivel.subList(0, 5).toArray(new Card[5]);

		// Every rule is on unless the player turned it off in the rules preferences.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		engine = new Engine(manoJugador, manoBot,
				prefs.getBoolean(getString(R.string.pref_rule_open_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_same_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_same_wall_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_plus_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_plus_wall_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_combo_key), true),
				prefs.getBoolean(getString(R.string.pref_rule_element_key), true),
				this);

		tablero = new Tablero(this);
		// Index 0 keeps the ad above the board.
		((ViewGroup) findViewById(R.id.background)).addView(tablero, 0);

		if (engine.getTurn() == Engine.BOT) {
			tablero.postDelayed(turnoBot, RETARDO_BOT);
		}
	}

	/** Adds the level's points for the result; a winner then picks a card, others go on at once. */
	private void terminar() {
		ganador = engine.getWinner();
		if (ganador == Engine.PLAYER) {
			puntos = db.getPuntosGanadosPorNivel(level);
		} else if (ganador == Engine.BOT) {
			puntos = db.getPuntosPerdidosPorNivel(level);
		} else {
			puntos = db.getPuntosEmpatadosPorNivel(level);
		}
		db.actualizarPuntuaciónYnivel(1, puntos);

		if (ganador == Engine.PLAYER) {
			eligiendoCarta = true;
			tablero.invalidate();
		} else {
			abrirResultado(0);
		}
	}

	private void abrirResultado(int cartaGanada) {
		Intent i = new Intent(this, ResultadoGame.class);
		i.putExtra("ganador", ganador);
		i.putExtra("puntos", puntos);
		i.putExtra("cartaGanada", cartaGanada);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void eventOpponentPlayed(Action aAction) {
		tablero.invalidate();
	}

	// No network game is written, so nothing calls the two PvP callbacks.
	@Override
	public void eventPvPGameReadyToStart(Card[] cards) {
	}

	@Override
	public void eventOpponentChoosedReward(Card card) {
	}

	@Override
	public void eventComboTriggered() {
		Toast.makeText(this, R.string.event_combo, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void eventSameTriggered() {
		Toast.makeText(this, R.string.event_same, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void eventSameWallTriggered() {
		Toast.makeText(this, R.string.event_same_wall, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void eventPlusTriggered() {
		Toast.makeText(this, R.string.event_plus, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void eventPlusWallTriggered() {
		Toast.makeText(this, R.string.event_plus_wall, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroy() {
		// A bot move still waiting must not run on a finished game.
		tablero.removeCallbacks(turnoBot);

		try {
			db.close();
			if (mp != null) {
				mp.stop();
				mp.release();
			}
		} catch (Exception e) {

		}

		super.onDestroy();
	}

	/**
	 * The board view: five columns of square cards, the player's hand on the left, the 3x3 board
	 * in the middle and the bot's hand on the right; each hand card is half a square, with the
	 * count of each side under its hand. Touching a hand card and then an empty square plays it.
	 */
	class Tablero extends View {

		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private HashMap<Integer, Bitmap> imagenes = new HashMap<Integer, Bitmap>();
		private int seleccionada = -1;

		Tablero(Context context) {
			super(context);
			paint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), "font.ttf"), Typeface.BOLD));
			paint.setTextAlign(Paint.Align.CENTER);
		}

		private int lado() {
			return Math.min(getWidth() / 5, getHeight() / 3);
		}

		/** The square of the board's slot (row * 3 + column). */
		Rect casilla(int slot) {
			int s = lado();
			int x = (getWidth() - 5 * s) / 2 + (slot % 3 + 1) * s;
			int y = (getHeight() - 3 * s) / 2 + (slot / 3) * s;
			return new Rect(x, y, x + s, y + s);
		}

		/** Card i of the player's hand (Engine.PLAYER) or the bot's (Engine.BOT). */
		Rect mano(int jugador, int i) {
			int s = lado(), m = s / 2;
			int x = (getWidth() - 5 * s) / 2 + (jugador == Engine.PLAYER ? 0 : 4 * s) + m / 2;
			int y = (getHeight() - 3 * s) / 2 + i * m;
			return new Rect(x, y, x + m, y + m);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Card[] board = engine.getBoard();
			String[] elements = engine.getElements();
			paint.setTextSize(lado() / 6);

			for (int slot = 0; slot < 9; slot++) {
				Rect r = casilla(slot);
				if (board[slot] != null) {
					dibujarCarta(canvas, board[slot], r, false);
				}
				if (engine.isElemental() && !elements[slot].equals("")) {
					paint.setColor(Color.WHITE);
					canvas.drawText(elements[slot], r.centerX(), r.bottom - paint.getTextSize() / 2, paint);
				}
			}

			for (int i = 0; i < 5; i++) {
				if (!manoJugador[i].isPlayed()) {
					dibujarCarta(canvas, manoJugador[i], mano(Engine.PLAYER, i), false);
				}
				// Once the player has won, the bot's five cards show face up to pick one.
				if (eligiendoCarta || !manoBot[i].isPlayed()) {
					dibujarCarta(canvas, manoBot[i], mano(Engine.BOT, i), !eligiendoCarta && !engine.isOpen());
				}
			}

			if (seleccionada >= 0) {
				paint.setColor(Color.YELLOW);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(mano(Engine.PLAYER, seleccionada), paint);
				paint.setStyle(Paint.Style.FILL);
			}

			paint.setTextSize(lado() / 3);
			Rect r = mano(Engine.PLAYER, 4);
			paint.setColor(Color.BLUE);
			canvas.drawText(engine.getScore(Engine.PLAYER) + "", r.centerX(), r.bottom + lado() / 2, paint);
			r = mano(Engine.BOT, 4);
			paint.setColor(Color.RED);
			canvas.drawText(engine.getScore(Engine.BOT) + "", r.centerX(), r.bottom + lado() / 2, paint);
		}

		/** The card on its owner's colour with its picture and its four values, or its back. */
		private void dibujarCarta(Canvas canvas, Card card, Rect r, boolean bocaAbajo) {
			if (bocaAbajo) {
				canvas.drawBitmap(card.getBack(), null, r, null);
				return;
			}
			canvas.drawBitmap(card.getOwner() == Engine.PLAYER ? card.getBlue() : card.getRed(), null, r, null);

			int n = r.width() / 5;
			canvas.drawBitmap(imagen(Util.pokemonsDrawables[card.getId() - 1]), null, new Rect(r.left + n, r.top + n, r.right - n, r.bottom - n), null);
			dibujarNumero(canvas, card.getTopValue(), r.centerX() - n / 2, r.top, n);
			dibujarNumero(canvas, card.getLeftValue(), r.left, r.centerY() - n / 2, n);
			dibujarNumero(canvas, card.getBottomValue(), r.centerX() - n / 2, r.bottom - n, n);
			dibujarNumero(canvas, card.getRightValue(), r.right - n, r.centerY() - n / 2, n);
		}

		/** The value's digit in an n by n square at (x, y). */
		private void dibujarNumero(Canvas canvas, int valor, int x, int y, int n) {
			canvas.drawBitmap(imagen(Util.numeros[valor - 1]), null, new Rect(x, y, x + n, y + n), null);
		}

		// Each picture is decoded once and kept for the next draws.
		private Bitmap imagen(int id) {
			if (!imagenes.containsKey(id)) {
				imagenes.put(id, BitmapFactory.decodeResource(getResources(), id));
			}
			return imagenes.get(id);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				return true;
			}
			int x = (int) event.getX(), y = (int) event.getY();

			if (eligiendoCarta) {
				for (int i = 0; i < 5; i++) {
					if (mano(Engine.BOT, i).contains(x, y)) {
						// Only the first touch takes a card.
						eligiendoCarta = false;
						abrirResultado(manoBot[i].getId());
					}
				}
				return true;
			}

			// Touches count only on the player's turn, while the game is on.
			if (engine.getTurn() != Engine.PLAYER || engine.isFinished()) {
				return true;
			}

			for (int i = 0; i < 5; i++) {
				if (mano(Engine.PLAYER, i).contains(x, y) && !manoJugador[i].isPlayed()) {
					seleccionada = i;
					invalidate();
				}
			}

			for (int slot = 0; slot < 9; slot++) {
				if (casilla(slot).contains(x, y) && seleccionada >= 0 && engine.getBoard()[slot] == null) {
					engine.play(manoJugador[seleccionada], slot);
					seleccionada = -1;
					invalidate();
					if (engine.isFinished()) {
						terminar();
					} else {
						postDelayed(turnoBot, RETARDO_BOT);
					}
				}
			}
			return true;
		}
	}
}
