/*
 * Opens a terminal map passed in the intent and shows it in a WebView with pinch zoom and no
 * on-screen zoom buttons. buildIntent starts it with the extra, and without that extra the
 * activity closes at once. On recreation the WebView restores its saved state instead of reloading
 * the url.
 */
package com.pelratra.android.directory.terminalmaps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.core.content.IntentCompat
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.directory.model.DirectoryTerminalMap

/**
 * One airport terminal map from the directory: the map's name as the title and the map page its
 * url points at.
 */
class DirectoryTerminalMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.directory_terminal_map_activity)
        // IntentCompat reads the typed extra on every API level; a missing extra gives null.
        val map = IntentCompat.getParcelableExtra(intent, EXTRA_TERMINAL_MAP, DirectoryTerminalMap::class.java)
        if (map == null) {
            finish()
            return
        }
        title = map.name
        val webView = findViewById<WebView>(R.id.webView)!!
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        // The first launch loads the map's url; later launches restore the page and its history
        // saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            webView.loadUrl(map.url)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(R.id.webView)?.saveState(outState)
    }

    companion object {
        /**
         * onCreate and buildIntent share this key, so the map written is the one read.
         */
        private const val EXTRA_TERMINAL_MAP = "DirectoryTerminalMapActivity.EXTRA_TERMINAL_MAP"

        @JvmStatic
        fun buildIntent(context: Context, map: DirectoryTerminalMap): Intent =
            Intent(context, DirectoryTerminalMapActivity::class.java).putExtra(EXTRA_TERMINAL_MAP, map)
    }
}
