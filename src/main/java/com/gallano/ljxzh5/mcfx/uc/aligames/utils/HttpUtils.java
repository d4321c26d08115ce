/*
 * Makes blocking HTTP calls, a GET, a POST with a JSON body and a form-encoded POST, and returns
 * each outcome as a JSON string rather than throwing. Each call fills a LogResp with the status
 * code, the body on 200, the server's "error" header on any other status, or the exception
 * message, and then serializes it with JSONUtil. The connection is always disconnected in finally.
 * Callers run these calls off the UI thread and must parse the returned JSON to tell success from
 * failure.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.response.LogResp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpUtils {
	public static String METHOD_GET = "GET";
	public static String METHOD_POST = "POST";

	private static final String TAG = "HttpUtils";
	/**
	 * Both timeouts are in milliseconds: 60 s to read and 30 s to connect.
	 */
	private static final int readTimeout = 60000;
	private static final int connectTimeout = 30000;

	public static String get(String url){
		LogResp resp = new LogResp();
		HttpURLConnection connection = null;
		try {
			Logger.d("Get方式请求，Request--->" + url);
			URL httpUrl = new URL(url);
			connection = (HttpURLConnection) httpUrl.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setUseCaches(true);
			connection.setRequestMethod("GET");
			connection.addRequestProperty("Connection", "Keep-Alive");
			connection.connect();

			// getResponseCode blocks until the response headers arrive.
			resp.httpStatus = connection.getResponseCode();

			// Only 200 counts as success; 201 or 204 also take the else branch, and their body is
			// not read.
			if (resp.httpStatus == HttpURLConnection.HTTP_OK) {
				resp.result = streamToString(connection.getInputStream());
			} else {
				// Stores the server's custom "error" header, which is null when the server does
				// not send it.
				resp.headers.put("error", connection.getHeaderField("error"));
			}

		} catch (Exception e) {
			// On an exception httpStatus goes back to its default value and only the message is
			// reported, so a body that failed to read after a 200 is no success.
			resp.httpStatus = 0;
			resp.error = e.getMessage();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Null strings are written as "" and null numbers as 0, so a field that was never set
		// still shows up in the JSON.
		return JSONUtil.toJSONString(resp);
	}

	public static String postJson(String url, String params){
		LogResp resp = new LogResp();
		HttpURLConnection connection = null;
		try {
			Logger.d("postJson方式请求\r\nRequest url--->" + url);
			Logger.d("Request body--->" + params);
			// The body is sent as given; it is not checked to be JSON.
			byte[] body = params.getBytes();
			URL httpUrl = new URL(url);
			connection = (HttpURLConnection) httpUrl.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.connect();
			// The body is written after connect, and closing the stream before getResponseCode
			// makes sure the full request has been sent.
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.write(body);
			out.flush();
			out.close();

			resp.httpStatus = connection.getResponseCode();

			if (resp.httpStatus == HttpURLConnection.HTTP_OK) {
				resp.result = streamToString(connection.getInputStream());
			} else {
				resp.headers.put("error", connection.getHeaderField("error"));
			}

		} catch (Exception e) {
			resp.httpStatus = 0;
			resp.error = e.getMessage();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return JSONUtil.toJSONString(resp);
	}

	public static String post(String url, HashMap<String, String> params){
		LogResp resp = new LogResp();
		HttpURLConnection connection = null;
		try {
			StringBuilder temp = new StringBuilder();
			int i = 0;
			for (String key : params.keySet()) {
				if (i > 0) {
					temp.append("&");
				}
				// Values are URL-encoded as UTF-8 but keys are not, and the order follows HashMap
				// iteration; for example {a: "x y"} gives "a=x+y". An empty map sends an empty
				// body, and a null value makes URLEncoder throw, which the catch below reports.
				temp.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
				i++;
			}
			String p = temp.toString();
			// The parameters are logged as a query string, but they are sent in the request body.
			Logger.d("post方式请求，req ---> "  + url + "?" + p);
			byte[] body = p.getBytes();
			URL httpUrl = new URL(url);
			connection = (HttpURLConnection) httpUrl.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setInstanceFollowRedirects(true);
			// No Content-Type is set for this request.
			connection.connect();
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.write(body);
			out.flush();
			out.close();

			resp.httpStatus = connection.getResponseCode();

			if (resp.httpStatus == HttpURLConnection.HTTP_OK) {
				resp.result = streamToString(connection.getInputStream());
			} else {
				resp.headers.put("error", connection.getHeaderField("error"));
			}

		} catch (Exception e) {
			// Unlike get and postJson, this method also prints the stack trace.
			e.printStackTrace();
			resp.httpStatus = 0;
			resp.error = e.getMessage();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return JSONUtil.toJSONString(resp);
	}

	/**
	 * Throws if reading fails, so the caller reports the error. The stream is closed either way.
	 * The bytes are decoded with the platform default charset.
	 */
	private static String streamToString(InputStream inputStream) throws IOException {
		String content = null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Reads in 1 KB chunks until read returns -1 at the end of the stream.
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			byteArrayOutputStream.close();
			byte[] result = byteArrayOutputStream.toByteArray();
			content = new String(result);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			inputStream.close();
		}
		return content;
	}
}
