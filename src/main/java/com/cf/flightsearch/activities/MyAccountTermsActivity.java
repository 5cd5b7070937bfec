/*
 * Shows a page from the app's bundled assets in a WebView under a given title, and hides a
 * progress view once the page has loaded. start passes a title string resource id and a path.
 * initViews sets the layout and title and finds the views, then setupViews configures the WebView
 * and loads the page. The title id also names the screen in analytics each time the activity
 * resumes.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;

public class MyAccountTermsActivity extends BaseActivity {
    private WebView webView;
    View progressView;

    public static void start(Activity activity, int titleRes, String html) {
        Intent intent = new Intent(activity, MyAccountTermsActivity.class);
        intent.putExtra("EXTRA_TITLE", titleRes);
        intent.putExtra("EXTRA_HTML", html);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreenTitle(getIntent().getIntExtra("EXTRA_TITLE", -1));
    }

    @Override
    protected void initViews() {
        // The layout is set here rather than in onCreate, so initViews must run before setupViews,
        // as it does in onCreate.
        setContentView(R.layout.activity_book_flight_web_view);
        setTitle(getIntent().getIntExtra("EXTRA_TITLE", -1));
        setupToolbar();
        webView = (WebView) findViewById(R.id.bookFlightWebView);
        progressView = (View)findViewById(R.id.webview_progress);
    }

    @Override
    protected void setupViews() {
        // The page is a bundled asset, so nothing needs the network.
        webView.getSettings().setBlockNetworkLoads(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
            }
        });

        progressView.setVisibility(View.VISIBLE);

        String str = getIntent().getStringExtra("EXTRA_HTML");
        webView.loadUrl("file:///android_asset/" + str);
    }
}
