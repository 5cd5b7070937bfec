/*
 * Full-screen viewer for a chat image. openImageViewer stores an image URL in the launching
 * intent, and the viewer fragment in this layout reads it back from the host's intent. A single
 * tap on that fragment's image calls toggleToolbar.
 */
package com.pelratra.android.kayakhotels.chat.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.common.view.c0
import com.pelratra.android.kayakhotels.R

/**
 * Activity that displays images in messages
 */
class ChatImageViewerActivity : c0() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kayak_hotels_image_viewer)
    }

    /**
     * Only switches between GONE and VISIBLE, so a toolbar that starts INVISIBLE becomes GONE on
     * the first call.
     */
    fun toggleToolbar() {
        findViewById<Toolbar>(R.id.toolbar).run {
            visibility = if (visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    companion object {
        const val TAG = "com.pelratra.android.kayakhotels.chat.media.ChatImageViewerFragment.TAG"

        /**
         * This string equals the fragment's IMAGE_URL key, so the fragment finds the URL put here.
         */
        private const val IMAGE_URL = "com.pelratra.android.kayakhotels.chat.media.ChatImageViewerFragment.IMAGE_URL"

        /**
         * Opens the image viewer for the given image URL
         */
        fun openImageViewer(context: Context, url: String?) {
            Intent(context, ChatImageViewerActivity::class.java).run {
                putExtra(IMAGE_URL, url)
                context.startActivity(this)
            }
        }
    }
}
