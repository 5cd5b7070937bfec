/*
 * Hosts the chat screen for one trip event. createIntent puts the trip event ID into the launch
 * intent, and onCreate reads it back to set up a view model whose chat title drives the toolbar.
 */
package com.pelratra.android.kayakhotels.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.kayakhotels.R

class KayakHotelsChatActivity : BaseActivity() {

    companion object {
        const val EXTRA_TRIP_EVENT_ID = "KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID"

        @JvmField
        val ALLOWED_KAYAK_HOTEL_ID = "5536187"

        @JvmStatic
        fun createIntent(context: Context, tripEventId: String): Intent {
            return Intent(context, KayakHotelsChatActivity::class.java).apply {
                putExtra(EXTRA_TRIP_EVENT_ID, tripEventId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kayak_hotels_chat)
        val viewModel = ViewModelProvider(this)[KayakHotelsChatActivityViewModel::class.java]

        // The observer is tied to the activity, so title updates stop when it is destroyed.
        viewModel.chatTitle.observe(this) {
            findViewById<R9ToolbarFrameLayout>(R.id.r9Toolbar).setToolbarTitle(it)
        }

        val tripEventId = intent.getStringExtra(EXTRA_TRIP_EVENT_ID)
        // A missing extra skips setup rather than failing.
        tripEventId?.let {
            viewModel.setup(it)
        }
    }
}
