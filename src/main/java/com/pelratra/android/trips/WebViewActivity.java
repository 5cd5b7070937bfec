/*
 * Shows a single URL in an in-app WebView, with a progress bar and an optional menu item that
 * hands the page to an external browser. Callers start it through the static openURL and
 * openExternalURL helpers, which pack the URL, title and two flags into intent extras. onCreate
 * validates and rewrites the URL in initIntentArguments, then binds views and configures the
 * WebView. It loads the page only after the session Single from SessionManager2 succeeds. Every
 * later navigation inside the page is routed back through loadUrl, so FS tracking is applied
 * before each load.
 */
package com.pelratra.android.trips;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.SimpleDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.session.SessionManager2;
import com.pelratra.android.core.toolkit.web.UriHostValidator;
import com.pelratra.android.core.util.RxErrorHandlers;

import schedulers.SchedulersProvider;

/**
 * A wrapper for a standard web view.  Handles two cases:
 * <ul>
 * <li>Open a link on the app's own site</li>
 * <li>Open a external link</li>
 * </ul>
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys, read back in initIntentArguments and onCreateOptionsMenu; both boolean
     * extras default to true when absent.
     */
    private static final String KEY_URL = "com.pelratra.android.trips.webview.open_url";
    private static final String KEY_URL_TITLE = "com.pelratra.android.trips.webview.title";
    private static final String KEY_URL_KAYAK_ONLY = "com.pelratra.android.trips.webview.kayak_only";
    private static final String KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM = "com.pelratra.android.trips.webview.show_open_in_browser_menu_item";

    private Uri uri;
    private String title;

    private final SchedulersProvider schedulersProvider = KoinJavaComponent.get(SchedulersProvider.class);

    /**
     * Injected lazily, so the validator is only resolved when createKayakUri first checks a host.
     */
    private final Lazy<UriHostValidator> uriHostValidator = KoinJavaComponent.inject(UriHostValidator.class);

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Both flags are true: the browser menu item is shown and the URL is rewritten by
     * createKayakUri.
     */
    public static void openURL(Context context, String url, String title) {
        openURL(context, url, title, true, true);
    }

    public static void openURL(Context context, String url, String title, boolean showOpenInBrowserMenuItem, boolean showKayakOnly) {
        context.startActivity(new Intent(context, WebViewActivity.class)
            .putExtra(KEY_URL, url)
            .putExtra(KEY_URL_TITLE, title)
            .putExtra(KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM, showOpenInBrowserMenuItem)
            .putExtra(KEY_URL_KAYAK_ONLY, showKayakOnly));
    }

    /**
     * Passes kayakOnly=false, so the URL is parsed as given with no scheme, host or query
     * rewriting.
     */
    public static void openExternalURL(Context context, String url, String title) {
        openURL(context, url, title, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.webview);

        // Invalid or missing URLs show a toast and finish; the early return keeps findViews and
        // the session subscription from running with a null uri.
        if (!initIntentArguments()) {
            Toast.makeText(this, getString(AppResources.StringResources.TRIPS_BOOKING_DETAILS_SITE_URL_INVALID), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        findViews();
        initializeWebView();

        SessionManager2 sessionManager2 = KoinJavaComponent.get(SessionManager2.class);
        // ignoreElement discards the session value, so only successful completion matters; loadUrl
        // runs on the main thread, and on error the exception goes to the logging handler and no
        // URL is loaded.
        addSubscription(
            sessionManager2.getSessionSingle()
                .ignoreElement()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> loadUrl(uri.toString()), RxErrorHandlers.rx3LogExceptions())
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra(KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM, true)) {
            getMenuInflater().inflate(AppResources.MenuResources.actionbar_trips_webview, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Destroys the WebView and nulls the field so it is released once the window detaches.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the already rewritten uri, not the page currently shown; if no app handles
        // ACTION_VIEW, a dialog replaces the crash.
        if (item.getItemId() == AppResources.ViewIds.action_load_external) {
            Intent externalIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(externalIntent);
            } catch (ActivityNotFoundException e) {
                SimpleDialog.showDialog(getSupportFragmentManager(), getString(AppResources.StringResources.TRIPS_BROWSER_NOT_FOUND));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes sure the URL uses http or https, a host the validator accepts, and the "_sid_" and
     * "hcd" query parameters. Example: "example.com/trips" parses with no scheme and no host, so
     * it becomes https, takes the authority from applicationSettings, and gains "?_sid_=<session
     * id>&hcd=true". Existing parameters are never overwritten.
     */
    private Uri createKayakUri(String urlPath) {
        final Uri webUri = Uri.parse(urlPath);
        final Uri.Builder b = webUri.buildUpon();

        final boolean isKayakWebsiteSupported = "http".equals(webUri.getScheme()) || "https".equals(webUri.getScheme());
        if (!isKayakWebsiteSupported) {
            b.scheme("https");
        }

        final String host = webUri.getHost();
        // A null host, as in scheme-less input, always gets the configured authority; the
        // validator call blocks the calling thread, which here is onCreate.
        if (host == null || !uriHostValidator.getValue().isValidKayakHostBlocking(host)) {
            b.authority(applicationSettings.getAuthority());
        }

        // The checks read the original webUri, so a parameter already in the input is not appended
        // twice.
        if (!webUri.getQueryParameterNames().contains("_sid_")) {
            b.appendQueryParameter("_sid_", applicationSettings.getSessionId());
        }

        if (!webUri.getQueryParameterNames().contains("hcd")) {
            b.appendQueryParameter("hcd", "true");
        }

        return b.build();
    }

    private boolean initIntentArguments() {
        final String openUrl = getIntent().getStringExtra(KEY_URL);
        // Patterns.WEB_URL also accepts URLs without a scheme, which createKayakUri then repairs.
        boolean isValidUrl = openUrl != null && Patterns.WEB_URL.matcher(openUrl).matches();

        if (!isValidUrl) {
            return false;
        }

        final boolean kayakOnly = getIntent().getBooleanExtra(KEY_URL_KAYAK_ONLY, true);
        uri = kayakOnly ? createKayakUri(openUrl) : Uri.parse(openUrl);
        title = getIntent().getStringExtra(KEY_URL_TITLE);
        return true;
    }

    private void findViews() {
        progressBar = (ProgressBar) findViewById(AppResources.ViewIds.progressbar);
        webView = (WebView) findViewById(AppResources.ViewIds.webview);
    }

    private void initializeWebView() {
        // title comes from initIntentArguments, so that must run first; a null title just leaves
        // the action bar untitled.
        getSupportActionBar().setTitle(title);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

        final android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!"data:text/html,".equals(url)) {
                    loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start resets the bar to 0 and shows it; onPageFinished sets 100 and
                // hides it.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }
        };
        // The client is installed through FS rather than directly on the WebView.
        FS.setWebViewClient(webView, webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSavePassword(false);

        hideZoomControls();
    }

    /**
     * Enables built-in pinch zoom while hiding the on-screen zoom buttons.
     */
    private void hideZoomControls() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Every load, initial or in-page, passes through here so FS.trackWebView runs before
     * webView.loadUrl.
     */
    private void loadUrl(String url) {
        FS.trackWebView(webView);
        webView.loadUrl(url);
    }
}
