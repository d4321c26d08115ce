package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: an HTTP server on 127.0.0.1 that keeps each request's URI and body and answers
 * each path as set in answer() (200 {"ret":0} otherwise); proxy() sends the JVM's http traffic
 * to it, as -Dhttp.proxyHost/-Dhttp.proxyPort do for the stub server.
 */
public class LocalServer {

	public final List<String> uris = new CopyOnWriteArrayList<String>();
	public final List<String> bodies = new CopyOnWriteArrayList<String>();
	private final Map<String, String[]> answers = new ConcurrentHashMap<String, String[]>();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 takes a free port, bound to loopback only.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				uris.add(exchange.getRequestURI().toString());
				bodies.add(read(exchange.getRequestBody()));
				// Answers are looked up by path alone, so the query string does not matter.
				String[] answer = answers.get(exchange.getRequestURI().getPath());
				byte[] body = (answer == null ? "{\"ret\":0}" : answer[1]).getBytes(StandardCharsets.UTF_8);
				// For an empty answer, length -1 sends no body; 0 would announce a chunked body
				// instead.
				exchange.sendResponseHeaders(answer == null ? 200 : Integer.parseInt(answer[0]), body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	public void answer(String path, int status, String body) {
		answers.put(path, new String[]{String.valueOf(status), body});
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void proxy() {
		proxyTo(server.getAddress().getPort());
	}

	/** Points the http proxy at a port where nothing listens. */
	public static void proxyToNothing() throws IOException {
		// Binding and then closing yields a port with nothing listening, so proxied requests fail
		// to connect.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		proxyTo(socket.getLocalPort());
	}

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Waits for the running requests to answer, then stops the server and clears the proxy. */
	public void stop() throws Exception {
		// Settling first lets requests still in flight get their answers before the server goes
		// away.
		settle();
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds of 20 ms is about 10 s.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits until no AsyncTask runs and their results have been handed over on the main looper. */
	public static void settle() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
				// Both checks are needed: a queued task is not yet active.
				return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
			}
		});
		// One more idle delivers the results a task posted just as it finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Forgets the Analysis singleton, which keeps the context of the test that made it. */
	public static void resetAnalysis() throws Exception {
		Field instance = Class.forName("com.gallano.ljxzh5.mcfx.uc.aligames.analysis.Analysis").getDeclaredField("ourInstance");
		instance.setAccessible(true);
		// The static field is set to null, so the next use builds a new instance.
		instance.set(null, null);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
