// Stand-in for the game's score server (see the class comment and README).
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that speaks what the app sends. Every request is a GET whose mathbingo parameter is
 * the Base64 of a query, reversed. "ethem=2&..." stores a player's result for its mode
 * (mutiplyCollectionControl 0 collection, 1 multiply); "player=0&mutiplyCollectionControl=0" and
 * "ethem=0&mutiplyCollectionControl=1" are answered with the Base64 of {"result":[...]}, that
 * mode's stored scores, highest level first. One score is kept per username, mac and mode.
 */
public class ScoreServer {
	private final HttpServer server;
	private final Map<String, Map<String, String>> scores = new LinkedHashMap<>();
	private int requests;

	public ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address to set as ConfList.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/MathcolicIOS.php";
	}

	public void stop() {
		server.stop(0);
	}

	/** How many requests have come in. */
	public synchronized int requests() {
		return requests;
	}

	/** The stored results of one mode ("0" collection, "1" multiply), highest level first. */
	public synchronized List<Map<String, String>> scores(String mode) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> score : scores.values()) {
			if (mode.equals(score.get("mutiplyCollectionControl"))) {
				list.add(score);
			}
		}
		list.sort(Comparator.comparingInt((Map<String, String> score) -> Integer.parseInt(score.get("level"))).reversed());
		return list;
	}

	private void handle(HttpExchange exchange) throws IOException {
		synchronized (this) {
			requests++;
		}
		String raw = exchange.getRequestURI().getRawQuery();
		String answer = "{}";
		int start = raw == null ? -1 : raw.indexOf("mathbingo=");
		if (start >= 0) {
			String sent = new StringBuilder(raw.substring(start + "mathbingo=".length())).reverse().toString();
			Map<String, String> query = new HashMap<>();
			for (String pair : new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8).split("&")) {
				int equals = pair.indexOf('=');
				query.put(pair.substring(0, equals), pair.substring(equals + 1));
			}
			if ("2".equals(query.get("ethem"))) {
				synchronized (this) {
					scores.put(query.get("username") + "\n" + query.get("mac") + "\n" + query.get("mutiplyCollectionControl"), query);
				}
			} else if (query.containsKey("mutiplyCollectionControl")) {
				answer = list(query.get("mutiplyCollectionControl"));
			}
		}
		byte[] body = Base64.getEncoder().encode(answer.getBytes(StandardCharsets.UTF_8));
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String list(String mode) {
		boolean multiply = "1".equals(mode);
		StringBuilder json = new StringBuilder("{\"result\":[");
		for (Map<String, String> score : scores(mode)) {
			if (json.charAt(json.length() - 1) == '}') {
				json.append(',');
			}
			json.append("{\"username\":\"").append(score.get("username").replace("\\", "\\\\").replace("\"", "\\\""))
					.append(multiply ? "\",\"levelMultiply\":" : "\",\"levelCollection\":").append(Integer.parseInt(score.get("level")))
					.append(multiply ? ",\"mulPoint\":" : ",\"colPoint\":").append(Long.parseLong(score.get("point"))).append('}');
		}
		return json.append("]}").toString();
	}
}
