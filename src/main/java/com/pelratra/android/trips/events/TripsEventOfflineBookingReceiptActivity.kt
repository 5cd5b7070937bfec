/*
 * Shows one offline booking receipt for a trip event in a WebView. newIntent packs the event id,
 * file name and title into extras, and the read-only properties read them back on each access.
 * onCreate sets the title, configures the WebView and then asks BookingReceiptController for the
 * receipt file. That work runs on the io scheduler, and the file is loaded on the main thread
 * through a FileProvider content URI. onDestroy calls deleteUnzippedBookingReceipts on the same
 * controller before the activity is torn down.
 */
package com.pelratra.android.trips.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import com.fullstory.FS
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.databinding.TripsEventOfflineBookingReceiptActivityBinding
import com.pelratra.android.trips.controllers.BookingReceiptController
import org.koin.android.ext.android.inject
import schedulers.SchedulersProvider

class TripsEventOfflineBookingReceiptActivity : BaseActivity() {
    private val bookingReceiptController: BookingReceiptController by inject()
    private val schedulersProvider: SchedulersProvider by inject()

    private lateinit var binding: TripsEventOfflineBookingReceiptActivityBinding

    /**
     * Falls back to 0 when the intent carries no event id.
     */
    private val eventId: Int get() = intent.getIntExtra(EXTRA_EVENT_ID, 0)
    /**
     * The !! throws if the extra is absent; newIntent always sets it from a non-null argument.
     */
    private val fileName: String get() = intent.getStringExtra(EXTRA_FILE_NAME)!!

    private fun setupWebView() {
        with(binding.webview.settings) {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            // Pages loaded from file URLs may not reach other files or origins; the receipt
            // arrives as a content URI instead.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        binding.webview.webChromeClient = WebChromeClient()
        // With useWideViewPort on, scale 1 opens the page at the smallest zoom, and built-in zoom
        // lets the user pinch in.
        binding.webview.setInitialScale(1)
    }

    private fun showBookingReceipt() {
        // The spinner shows before the request, and both the success and the error callbacks hide
        // it again.
        binding.progress.visibility = View.VISIBLE
        addSubscription(
            bookingReceiptController
                .getBookingReceiptsFile(eventId, fileName)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    binding.progress.visibility = View.GONE
                    // The authority is the application id plus ".FileProvider" and must match the
                    // provider declared for the app, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(this, "${buildConfigHelper.applicationId}.FileProvider", it)
                    FS.trackWebView(binding.webview)
                    binding.webview.loadUrl(uri.toString())
                }, RxErrorHandlers.rx3LogExceptions {
                    binding.progress.visibility = View.GONE
                    showUnexpectedErrorDialog()
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TripsEventOfflineBookingReceiptActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Title can be null, since newIntent accepts a nullable title; the !! needs the theme to
        // provide an action bar.
        supportActionBar!!.title = intent.getStringExtra(EXTRA_TITLE)

        setupWebView()
        showBookingReceipt()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the controller can clear the receipt files while the
        // activity still exists.
        bookingReceiptController.deleteUnzippedBookingReceipts()

        super.onDestroy()
    }

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val EXTRA_FILE_NAME = "EXTRA_FILE_NAME"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        fun newIntent(eventId: Int, fileName: String, title: String?, context: Context): Intent {
            return Intent(context, TripsEventOfflineBookingReceiptActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
                putExtra(EXTRA_FILE_NAME, fileName)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
