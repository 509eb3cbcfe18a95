/*
 * Opens the Ranking screen against a local RankingServer while a saved player with 1200 points
 * exists. It checks the sorted list, the no-connection title and the cancel button. AsyncTask work
 * is held in a paused executor and run by open(), which then drains the main looper, so each test
 * controls when the network call and its result happen. The HTTP proxy properties are set per test
 * and cleared afterwards.
 */
package com.galvatix.tripletriad.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import ranking.RankingServer;

/** Ranking against the ranking server's stand-in, reached through the http.proxy* properties. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	/**
	 * Queues AsyncTask background work until runAll(); nothing in it runs on its own.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private HttpServer server;

	@Before
	public void setUp() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.crearUsuario(1, "Ash", R.drawable.avatar1);
		db.actualizarPuntuaciónYnivel(1, 1200);
		db.close();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// System properties are JVM-wide, so they are cleared here to keep the proxy from reaching
		// later tests.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop(0);
		}
		background.shutdown();
	}

	/**
	 * HttpURLConnection sends plain http requests through these proxy properties, so any http
	 * host, ranking.example included, reaches the local port.
	 */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Sends a player the way Ranking does. */
	private static void send(long id, String name, int score) throws Exception {
		URL url = new URL("http://ranking.example/ttpokemon.php?id=" + id + "&name=" + name + "&score=" + score);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod("POST");
		// getResponseCode() sends the request and waits for the reply; anything but 200 fails the
		// test.
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	/** Opens the screen and lets its AsyncTask and what it posts to the main looper finish. */
	private Ranking open() {
		Ranking ranking = Robolectric.buildActivity(Ranking.class).setup().get();
		// Background work runs first, then the main looper, since the task's result is posted
		// there after its work ends.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return ranking;
	}

	private static String title(Ranking ranking) {
		return ((TextView) ranking.findViewById(R.id.textViewRanking)).getText().toString();
	}

	@Test
	public void listsThePlayerAmongTheOthersByScore() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		server = RankingServer.start(0);
		proxyTo(server.getAddress().getPort());
		send(2, "Misty", 2000);
		send(3, "Brock", 500);

		Ranking ranking = open();

		ListAdapter list = ((ListView) ranking.findViewById(R.id.listViewRanking)).getAdapter();
		// Ash was never sent from here yet appears: the local player at 1200 joins the two sent,
		// and all three are ranked by score, highest first.
		assertEquals(3, list.getCount());
		assertEquals("1º Misty 2000", list.getItem(0));
		assertEquals("2º Ash 1200", list.getItem(1));
		assertEquals("3º Brock 500", list.getItem(2));
		TextView first = (TextView) list.getView(0, null, null).findViewById(R.id.tvNombre);
		assertEquals(Color.YELLOW, first.getCurrentTextColor());
		assertEquals(ranking.getString(R.string.ranking), title(ranking));
	}

	@Test
	public void showsNoConnectionWhenNoServerListens() throws Exception {
		// Binding port 0 and then closing the socket gives a port with nothing listening, so the
		// connection is refused.
		ServerSocket free = new ServerSocket(0);
		proxyTo(free.getLocalPort());
		free.close();

		Ranking ranking = open();

		assertEquals(ranking.getString(R.string.noConnection), title(ranking));
		assertFalse(ranking.isFinishing());
		assertTrue(ranking.findViewById(R.id.imageButtonCancelarRanking).isEnabled());
	}

	@Test
	public void cancelReturnsToMainMenu() {
		// The ranking task is never run here, so cancel is checked with no reply at all.
		Ranking ranking = Robolectric.buildActivity(Ranking.class).setup().get();

		ranking.findViewById(R.id.imageButtonCancelarRanking).performClick();

		Intent next = shadowOf(ranking).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(ranking.isFinishing());
	}
}
