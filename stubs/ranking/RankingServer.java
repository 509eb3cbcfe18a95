package ranking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ranking server, which is not part of this project. It answers Ranking's two
 * requests: /ttpokemon.php?id=…&name=…&score=… keeps the player by id with the latest name and
 * score, and /ttpokemonlistado.php lists every player held, highest score first, as
 * "name score" entries separated by <markadoruser> and ended by <endoffileisladroide>.
 * Players live in memory only.
 *
 * Start it with: java stubs/ranking/RankingServer.java PORT
 * and run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
public class RankingServer {

	private static class Player {
		String name;
		int score;
	}

	private final Map<Long, Player> players = new HashMap<Long, Player>();

	/** Listens on 127.0.0.1 at the given port (0 picks a free one) and returns the running server. */
	public static HttpServer start(int port) throws IOException {
		RankingServer ranking = new RankingServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ttpokemon.php", ranking::actualiza);
		server.createContext("/ttpokemonlistado.php", ranking::listado);
		server.start();
		return server;
	}

	private void actualiza(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
		}
		Player player = new Player();
		long id;
		try {
			id = Long.parseLong(params.get("id"));
			player.name = params.get("name");
			player.score = Integer.parseInt(params.get("score"));
		} catch (NumberFormatException e) {
			responde(exchange, 400, "id, name and score are needed");
			return;
		}
		if (player.name == null) {
			responde(exchange, 400, "id, name and score are needed");
			return;
		}
		synchronized (players) {
			players.put(id, player);
		}
		responde(exchange, 200, "ok");
	}

	private void listado(HttpExchange exchange) throws IOException {
		List<Player> lista;
		synchronized (players) {
			lista = new ArrayList<Player>(players.values());
		}
		lista.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder sb = new StringBuilder();
		for (Player p : lista) {
			if (sb.length() > 0) {
				sb.append("<markadoruser>");
			}
			sb.append(p.name).append(' ').append(p.score);
		}
		sb.append("<endoffileisladroide>");
		responde(exchange, 200, sb.toString());
	}

	private static void responde(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Ranking stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
	}
}
