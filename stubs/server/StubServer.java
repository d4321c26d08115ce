// Stub server: a stand-in for the two servers that the code names, for local runs only.
//  - the log collector:   POST /metl/v1 (the H5 shell's step logs)
//  - the SDK test server: GET /test/client/cp/verifySession?gameId=...&sid=... (the demo's account id)
// Run: java stubs/server/StubServer.java PORT
// Reach it by typing 127.0.0.1:PORT as the demo's debug host, or, for the hosts fixed in the code,
// with the JVM settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		System.out.println("stub server listening on port " + port);
	}

	private static void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		// Through a proxy the request line holds the whole URL; only its path and query count.
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status;
		String answer;
		String error = null;
		if (path.equals("/metl/v1")) {
			error = !method.equals("POST") ? "POST only" : checkLog(body);
			status = error == null ? 200 : 400;
			answer = error == null ? "{\"ret\":0}" : "{\"ret\":-1}";
		} else if (path.equals("/test/client/cp/verifySession") && method.equals("GET")) {
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			String sid = query.get("sid");
			status = 200;
			long id = System.currentTimeMillis();
			if (sid == null || sid.isEmpty()) {
				answer = "{\"id\":" + id + ",\"state\":{\"code\":10,\"msg\":\"missing sid\"}}";
			} else {
				// The same sid always gives the same account id.
				String accountId = "acc" + Integer.toHexString(sid.hashCode());
				answer = "{\"id\":" + id + ",\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"accountId\":\""
						+ accountId + "\"}}";
			}
		} else {
			status = 404;
			answer = "{\"error\":\"not found\"}";
		}
		System.out.println(method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " body=" + body) + " -> "
				+ status + " " + answer + (error == null ? "" : " error=" + error));
		if (error != null) {
			ex.getResponseHeaders().add("error", error);
		}
		ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Null when the body is a JSON object with headers.log_type and a non-empty logs array; else why not. */
	private static String checkLog(String body) {
		Object json;
		try {
			Json parser = new Json(body);
			json = parser.value();
			parser.end();
		} catch (RuntimeException e) {
			return "invalid JSON: " + e.getMessage();
		}
		if (!(json instanceof Map)) {
			return "not a JSON object";
		}
		Object headers = ((Map<?, ?>) json).get("headers");
		if (!(headers instanceof Map) || !(((Map<?, ?>) headers).get("log_type") instanceof String)) {
			return "missing headers.log_type";
		}
		Object logs = ((Map<?, ?>) json).get("logs");
		if (!(logs instanceof List) || ((List<?>) logs).isEmpty()) {
			return "missing or empty logs";
		}
		return null;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** A small JSON reader: objects become maps, arrays lists, numbers doubles. */
	private static class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			char c = peek();
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				i++;
				if (peek() == '}') {
					i++;
					return map;
				}
				do {
					if (peek() != '"') {
						throw fail("key expected");
					}
					String key = string();
					expect(':');
					map.put(key, value());
				} while (next(',', '}'));
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				i++;
				if (peek() == ']') {
					i++;
					return list;
				}
				do {
					list.add(value());
				} while (next(',', ']'));
				return list;
			}
			if (c == '"') {
				return string();
			}
			for (String word : new String[] { "true", "false", "null" }) {
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			int start = i;
			// Looser than JSON: any run of these characters that Double.valueOf accepts passes, so
			// "+1", "1." and "01" are read as numbers.
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			try {
				return Double.valueOf(s.substring(start, i));
			} catch (NumberFormatException e) {
				throw fail("value expected");
			}
		}

		private String string() {
			StringBuilder sb = new StringBuilder();
			i++;
			while (i < s.length() && s.charAt(i) != '"') {
				char c = s.charAt(i++);
				if (c == '\\' && i < s.length()) {
					char e = s.charAt(i++);
					if (e == 'u' && i + 4 <= s.length()) {
						// Bad hex digits throw NumberFormatException, a RuntimeException, which
						// checkLog reports as invalid JSON.
						c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
						i += 4;
					} else {
						int k = "bfnrt".indexOf(e);
						// An escape that JSON does not define, such as \q, gives the character
						// itself instead of an error.
						c = k >= 0 ? "\b\f\n\r\t".charAt(k) : e;
					}
				}
				sb.append(c);
			}
			if (i >= s.length()) {
				throw fail("unterminated string");
			}
			i++;
			return sb.toString();
		}

		/** True after the separator, false after the closing character. */
		private boolean next(char separator, char close) {
			char c = peek();
			if (c != separator && c != close) {
				throw fail("'" + separator + "' or '" + close + "' expected");
			}
			i++;
			return c == separator;
		}

		private void expect(char c) {
			if (peek() != c) {
				throw fail("'" + c + "' expected");
			}
			i++;
		}

		void end() {
			if (peek() != 0) {
				throw fail("trailing text");
			}
		}

		private char peek() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
			return i < s.length() ? s.charAt(i) : 0;
		}

		private RuntimeException fail(String what) {
			return new IllegalArgumentException(what + " at " + i);
		}
	}
}
