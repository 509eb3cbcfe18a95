/*
 * Walks the screens from launch to the start of a game through the real activities: splash, new or
 * continue, player creation, main menu, world welcome and card selection. Each test builds
 * activities with Robolectric and reads where they lead from the next started intent, so
 * navigation checks consume those intents in order. A player is saved through DBAdapter only where
 * a screen needs one, and the menu music is registered for every test.
 */
package com.galvatix.tripletriad.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens from launch to card selection, through the real activities.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The menu music has to be known to ShadowMediaPlayer before MainMenu plays it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.main),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private void crearJugador() {
		DBAdapter db = new DBAdapter(context);
		db.crearUsuario(1, "Ash", R.drawable.avatar3);
		db.close();
	}

	/**
	 * Pops the next started intent, so two calls in a row see two different starts; returns null
	 * when nothing was started.
	 */
	private static Class<?> siguiente(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : classOf(next);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into a test failure.
			throw new AssertionError(e);
		}
	}

	/**
	 * Presses the positive button of the latest dialog, then idles the main looper so work posted
	 * by the click runs before the next check.
	 */
	private static void aceptar() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashShowsTitleThenOpensNewcontinuegame() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TextView title = splash.findViewById(R.id.tvSplash2);
		assertFalse(title.getText().toString().isEmpty());
		// Nothing is started at once; the splash moves on only later.
		assertNull(siguiente(splash));

		// Polls the wall clock, up to 5 s in 50 ms sleeps, rather than the looper; the check after
		// the loop fails if the splash never finishes.
		long end = System.currentTimeMillis() + 5000;
		while (!splash.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(Newcontinuegame.class, siguiente(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void newcontinuegameLoadNewAndExit() {
		Newcontinuegame first = Robolectric.buildActivity(Newcontinuegame.class).setup().get();
		// With no saved player, the load button is hidden.
		assertEquals(View.INVISIBLE, first.findViewById(R.id.imageButtonLoad).getVisibility());

		first.findViewById(R.id.imageButtonNew).performClick();
		// New asks for confirmation first: no screen opens until the dialog is accepted.
		assertNull(siguiente(first));
		aceptar();
		assertEquals(NewGame.class, siguiente(first));

		crearJugador();
		Newcontinuegame screen = Robolectric.buildActivity(Newcontinuegame.class).setup().get();
		View load = screen.findViewById(R.id.imageButtonLoad);
		assertEquals(View.VISIBLE, load.getVisibility());
		load.performClick();
		assertEquals(MainMenu.class, siguiente(screen));

		Newcontinuegame exit = Robolectric.buildActivity(Newcontinuegame.class).setup().get();
		exit.findViewById(R.id.imageButtonExit).performClick();
		// Exit also waits for the dialog; the screen finishes only after it is accepted.
		assertFalse(exit.isFinishing());
		aceptar();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void newGameStepsAvatarsAndChecksTheNick() {
		NewGame screen = Robolectric.buildActivity(NewGame.class).setup().get();
		ImageView avatar = screen.findViewById(R.id.imageViewAvatar);
		View atras = screen.findViewById(R.id.imageButtonAtras);
		View adelante = screen.findViewById(R.id.imageButtonAdelante);

		// Going back from the first avatar stays at 0.
		atras.performClick();
		assertEquals(0, screen.posicionCursor);
		// Twenty steps forward pass the last avatar, and the cursor stays at the last index, 14.
		for (int i = 0; i < 20; i++) {
			adelante.performClick();
		}
		assertEquals(Util.avatares.length - 1, screen.posicionCursor);
		assertEquals(Util.avatares[14], shadowOf(avatar.getDrawable()).getCreatedFromResId());
		atras.performClick();
		assertEquals(Util.avatares[13], shadowOf(avatar.getDrawable()).getCreatedFromResId());

		EditText nick = screen.findViewById(R.id.editTextNick);
		// A two-letter nick is refused with a toast, and the screen stays open.
		nick.setText("Al");
		screen.findViewById(R.id.imageButtonAceptar).performClick();
		assertEquals(context.getString(R.string.nickincorrecto), ShadowToast.getTextOfLatestToast());
		assertNull(siguiente(screen));
		assertFalse(screen.isFinishing());

		nick.setText("Misty");
		screen.findViewById(R.id.imageButtonAceptar).performClick();
		assertEquals(MainMenu.class, siguiente(screen));
		DBAdapter db = new DBAdapter(context);
		User user = db.getUsuarioById(1);
		assertEquals("Misty", user.getName());
		// The saved avatar is the one last shown, 13, and the new player gets five cards.
		assertEquals(Util.avatares[13], user.getAvatar());
		assertEquals(5, db.getMyCards().size());
		db.close();

		NewGame cancel = Robolectric.buildActivity(NewGame.class).setup().get();
		cancel.findViewById(R.id.imageButtonCancelar).performClick();
		assertEquals(Newcontinuegame.class, siguiente(cancel));
	}

	@Test
	public void mainMenuShowsThePlayerAndRoutes() {
		crearJugador();
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		assertEquals(R.drawable.avatar3, shadowOf(((ImageView) menu.findViewById(R.id.imageViewAvatarFicha)).getDrawable()).getCreatedFromResId());
		assertEquals("Ash", ((TextView) menu.findViewById(R.id.textViewNameFicha)).getText().toString());
		// A new player has score 0 and level 1, shown with the level's name, Kanto.
		assertEquals("0", ((TextView) menu.findViewById(R.id.textViewScoreFicha)).getText().toString());
		assertEquals("1 / Kanto", ((TextView) menu.findViewById(R.id.textViewLevelFicha)).getText().toString());
		// Opening the menu leaves the plus-wall rule preference on; the false default means a
		// missing key would fail this check.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_rule_plus_wall_key), false));

		// Of the three animated views checked, the first carries an AnimationDrawable, the fifth
		// is shown and the sixth is not.
		int[] vistas = {R.id.imageViewPokAni1, R.id.imageViewPokAni5, R.id.imageViewPokAni6};
		assertTrue(menu.findViewById(vistas[0]).getBackground() instanceof AnimationDrawable);
		assertEquals(View.VISIBLE, menu.findViewById(vistas[1]).getVisibility());
		assertFalse(menu.findViewById(vistas[2]).getVisibility() == View.VISIBLE);

		menu.findViewById(R.id.cards).performClick();
		assertEquals(context.getString(R.string.no_available_option), ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.ranking).performClick();
		assertEquals(Ranking.class, siguiente(menu));
		menu.findViewById(R.id.solo).performClick();
		assertEquals(BienvenidaAlMundo.class, siguiente(menu));

		// The player is read before destroy; END is the state ShadowMediaPlayer enters once
		// release() is called.
		MediaPlayer music = ReflectionHelpers.getField(menu, "mp");
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void bienvenidaShowsTheLevelAndOpensSelection() {
		crearJugador();
		BienvenidaAlMundo screen = Robolectric.buildActivity(BienvenidaAlMundo.class).setup().get();
		ImageView fondo = screen.findViewById(R.id.imageViewBienvenidaMundo);
		// At level 1 the welcome screen shows the n1kanto background and the Kanto name.
		assertEquals(R.drawable.n1kanto, shadowOf(fondo.getBackground()).getCreatedFromResId());
		TextView texto = screen.findViewById(R.id.textViewBienvenidoMundo);
		assertEquals(context.getString(R.string.bienvenidaNivel) + " Kanto", texto.getText().toString());

		screen.findViewById(R.id.imageButtonBienvenidoMundoOk).performClick();
		assertEquals(SeleccionarCartas.class, siguiente(screen));
	}

	@Test
	public void seleccionarCartasNeedsExactlyFive() {
		crearJugador();
		DBAdapter db = new DBAdapter(context);
		// A sixth card, 1, lets the test try to mark more than five.
		db.insertarCartaEnMyCards(db.getCardById(1));
		db.close();
		SeleccionarCartas screen = Robolectric.buildActivity(SeleccionarCartas.class).setup().get();
		GridView grid = screen.findViewById(R.id.gridViewCartas);
		View ok = screen.findViewById(R.id.imageButtonSeleccionarCartasOk);
		assertEquals(6, grid.getAdapter().getCount());

		// The cards come in Id order: 1, 3, 4, 7, 8, 10.
		for (int i = 0; i < 6; i++) {
			grid.performItemClick(grid, i, 0);
			assertEquals(i < 4 ? View.INVISIBLE : View.VISIBLE, ok.getVisibility());
		}
		assertFalse(SeleccionarCartas.cartasSeleccionadas.get(10));
		// Unmarking card 1 hides Ok again; marking card 10 then brings it back.
		grid.performItemClick(grid, 0, 0);
		assertEquals(View.INVISIBLE, ok.getVisibility());
		grid.performItemClick(grid, 5, 0);
		assertEquals(View.VISIBLE, ok.getVisibility());

		ok.performClick();
		Intent game = shadowOf(screen).getNextStartedActivity();
		assertNotNull(game);
		assertEquals(Game.class, classOf(game));
		// The game gets level 1, score 0, pvp off, and the marked ids in order as carta1 to
		// carta5.
		assertEquals(1, game.getIntExtra("level", 0));
		assertEquals(0, game.getIntExtra("score", -1));
		assertFalse(game.getBooleanExtra(context.getString(R.string.param_pvp), true));
		int[] marcadas = {3, 4, 7, 8, 10};
		for (int i = 0; i < 5; i++) {
			assertEquals(marcadas[i], game.getIntExtra("carta" + (i + 1), 0));
		}
	}
}
