package cn.uc.gamesdk.demo.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP请求
 * 
 */
public class HTTPRequest {
	public static String httpReuest(String url) {
		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();

		try {
			// Each call keeps its own response and entity, so concurrent requests do not mix.
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = httpEntity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String returnStr = "";

			// 只保留响应的最后一行
			String line = "";
			while ((line = reader.readLine()) != null) {
				returnStr = line;
			}

			return returnStr;

		} catch (IOException e) {

			e.printStackTrace();

		} catch (IllegalStateException e) {

			e.printStackTrace();

		} finally {
			// Closes the client's connection, and with it the response stream.
			httpClient.getConnectionManager().shutdown();
		}

		// Returns null after an I/O or state error, so callers must handle null.
		return null;
	}

}
