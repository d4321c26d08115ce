/*
 * Sets up the layout's WebView once in onCreateView and, on a load click, passes the typed text to
 * it unchanged.
 */
package cn.uc.gamesdk.demo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import cn.uc.gamesdk.demo.R;

/**
 * webview_test page: loads the typed url into the page's own WebView.
 */
public class WebviewTestFragment extends Fragment implements View.OnClickListener {

	private EditText mUrl;
	private WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.webview_test, container, false);
		mUrl = (EditText) view.findViewById(R.id.editText);
		mWebView = (WebView) view.findViewById(R.id.webview);
		// Lets the loaded pages run their scripts; without this the WebView keeps JavaScript off.
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开，不跳转浏览器
		mWebView.setWebViewClient(new WebViewClient());
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loadurl) {
			// The text goes through as typed, with no scheme added, so a URL without a scheme is
			// passed without one.
			mWebView.loadUrl(mUrl.getText().toString());
		}
	}
}
