/*
 * Shows hotel results in a WebView, with a progress view that is visible as soon as the view is
 * created. A ProgressWebViewClient is attached with a reference to this fragment. loadUrl forwards
 * to the WebView, so onCreateView must have run before it is called.
 */
package com.cf.flightsearch.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cf.flightsearch.R;

@SuppressLint("SetJavaScriptEnabled")
public class HotelResultsWebViewFragment extends Fragment {
    public WebView webView;
    private View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session cookies are cleared each time the view is created, before any page loads.
        CookieManager.getInstance().removeSessionCookie();
        View view = inflater.inflate(R.layout.fragment_hotel_results_web_view, container, false);
        progressView = view.findViewById(R.id.webview_progress);
        showProgress();
        webView = (WebView) view.findViewById(R.id.hotelsWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport lays the page out at its full width and
        // zooms out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new ProgressWebViewClient(this));
        return view;
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
