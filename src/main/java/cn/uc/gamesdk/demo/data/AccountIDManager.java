/*
 * Keeps the current account ID, refreshed from an HTTP JSON response and pushed to registered
 * listeners. A caller registers listeners, then calls update with a URL, and the response's
 * data.accountId becomes the current value. reset clears the value and notifies listeners the same
 * way.
 */
package cn.uc.gamesdk.demo.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AccountIDManager {

	private static final String TAG = "AccountIDManager";

	private String mCurrentAccountID;

	private List<Listener> mListeners;

	/**
	 * A copy-on-write list lets listeners register or unregister while notifyUpdate is iterating,
	 * without a ConcurrentModificationException.
	 */
	private AccountIDManager() {
		mListeners = new CopyOnWriteArrayList<Listener>();
	}

	/**
	 * The holder class defers creation of the single instance until instance() is first called,
	 * and class initialization makes that creation thread-safe.
	 */
	private static class InstanceHolder {
		private static AccountIDManager INSTANCE = new AccountIDManager();
	}

	public static AccountIDManager instance() {
		return InstanceHolder.INSTANCE;
	}

	public interface Listener {
		void onUpdate(String accountID);
	}

	public void registerListener(Listener listener) {
		mListeners.add(listener);
	}

	public void unregisterListener(Listener listener) {
		mListeners.remove(listener);
	}

	/**
	 * Listeners receive null after a reset, so onUpdate implementations must accept null.
	 */
	public void reset() {
		mCurrentAccountID = null;
		notifyUpdate();
	}

	public String getCurrentAccountID() {
		return mCurrentAccountID;
	}

	/**
	 * Returns at once; the result arrives later through the listeners. An empty or null URL is
	 * only logged, and listeners are not called.
	 */
	public void update(final Context context, final String requestURL) {
		if (TextUtils.isEmpty(requestURL)) {
			Log.e(TAG, "requestURL cannot be empty.");
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Creates a new Volley queue on every call, stopped once the request is answered.
				final RequestQueue queue = Volley.newRequestQueue(context);

				Log.i(TAG, "Request from:" + requestURL);
				StringRequest stringRequest = new StringRequest(Request.Method.GET, requestURL, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i(TAG, "response:" + response);
						queue.stop();
						// A reply without a "data" object makes fetchAccountID return null, so
						// listeners are still notified, with null.
						mCurrentAccountID = fetchAccountID(response);
						notifyUpdate();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "Error:" + error.getMessage());
						// On failure the previous account ID is kept and no listener is notified.
						queue.stop();
					}
				});

				queue.add(stringRequest);
			}

		}).start();
	}

	/**
	 * Failures are caught as Throwable, so a bad or missing "data" object, which throws a
	 * NullPointerException, also yields null.
	 */
	private String fetchAccountID(String responseJson) {
		String accountID = null;
		try {
			
			accountID = new JSONObject(responseJson).optJSONObject("data").optString("accountId");
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return accountID;
	}

	/**
	 * Each listener gets the field's value as it is read, in registration order.
	 */
	private void notifyUpdate() {
		for (Listener listener : mListeners) {
			listener.onUpdate(mCurrentAccountID);
		}
	}
}
