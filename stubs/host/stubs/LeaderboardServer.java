/*
 * Stand-in for the game's leaderboard server, which can't be reached from here: a small HTTP
 * server on 127.0.0.1. POST /lboard.ashx with p = "<player>|<score>": f=1 keeps the player's best
 * score, f=0 answers the ten best and then the player's own entry. Its answers carry the HTTP Date
 * header, so it also serves as the daily rewards' network time.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer implements AutoCloseable
{
	private final HttpServer mServer;
	private final Map<String, Integer> mBest = new HashMap<String, Integer>();

	/** Starts on a free port and points lboard.url and time.url at it. */
	public LeaderboardServer() throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/lboard.ashx", this::handle);
		mServer.start();
		String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/lboard.ashx";
		System.setProperty("lboard.url", url);
		System.setProperty("time.url", url);
	}

	@Override
	public void close()
	{
		mServer.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String[] p = form.getOrDefault("p", "").split("\\|");
		String answer = "";
		try {
			if (!"POST".equals(exchange.getRequestMethod()) || p.length != 2) {
				throw new IllegalArgumentException("not a leaderboard request");
			}
			if ("1".equals(form.get("f"))) {
				mBest.merge(p[0], Integer.parseInt(p[1]), Math::max);
			} else {
				answer = ranking(p[0]).toString();
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JSONArray ranking(String player) throws Exception
	{
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(mBest.entrySet());
		entries.sort((a, b) -> b.getValue() - a.getValue());
		JSONArray answer = new JSONArray();
		JSONObject own = entry(player, 0, 0);
		for (int i = 0; i < entries.size(); i++) {
			JSONObject entry = entry(entries.get(i).getKey(), entries.get(i).getValue(), i + 1);
			if (i < 10) {
				answer.put(entry);
			}
			if (entries.get(i).getKey().equals(player)) {
				own = entry;
			}
		}
		return answer.put(own);
	}

	private static JSONObject entry(String nick, int score, int ranking) throws Exception
	{
		return new JSONObject().put("score", score).put("nick", nick).put("ranking", ranking);
	}
}
