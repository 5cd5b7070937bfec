/*
 * Shows one chat image. onCreateView inflates the layout, and onActivityCreated wires a single tap
 * on the image to the host's toolbar toggle. It then loads the image named in the host activity's
 * intent extras, preferring a URI over a URL. getImageViewerFragment builds an instance that
 * carries the URI and URL in its arguments.
 */
package com.pelratra.android.kayakhotels.chat.media

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelratra.android.common.view.u0.c_2
import com.pelratra.android.kayakhotels.R
import com.squareup.picasso.v
import ooo.oxo.library.widget.TouchImageView

class ChatImageViewerFragment : c_2() {

    companion object {
        const val TAG = "com.pelratra.android.kayakhotels.chat.media.ChatImageViewerFragment.TAG"

        private const val IMAGE_URI = "com.pelratra.android.kayakhotels.chat.media.ChatImageViewerFragment.IMAGE_URI"
        private const val IMAGE_URL = "com.pelratra.android.kayakhotels.chat.media.ChatImageViewerFragment.IMAGE_URL"

        /**
         * Retrieves image viewer fragment with URI and/or URL. URI is optional. Will return null
         * if URI and URL are both not present.
         */
        fun getImageViewerFragment(imageUri: Uri? = null, imageUrl: String? = null): Fragment? {
            // With both missing there is nothing to show, so no fragment is made; either one alone
            // is enough.
            if (imageUri == null && imageUrl == null) {
                return null
            }
            return Bundle().run {
                putParcelable(IMAGE_URI, imageUri)
                putString(IMAGE_URL, imageUrl)
                ChatImageViewerFragment().apply {
                    arguments = this@run
                }
            }
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe cast leaves imageView null if the layout has no TouchImageView with this id.
        // The tap listener casts the host with a plain cast, which throws ClassCastException under
        // any other activity.
        val imageView = (view?.findViewById(R.id.chatImageView) as? TouchImageView?)?.apply {
            setSingleTapListener {
                (requireActivity() as ChatImageViewerActivity).toggleToolbar()
            }
        }

        // Both values come from the host activity's intent extras. Its IMAGE_URL key has the same
        // string as the activity's, so a URL given to openImageViewer is found here.
        var imageUrl: String? = requireActivity().intent?.extras?.getString(IMAGE_URL)
        var imageUri: Uri? = requireActivity().intent?.extras?.getParcelable(IMAGE_URI)

        // Load image
        if (imageUri != null) {
            v.h()
                    .k(imageUri)
                    .l(imageView)
        } else if (!imageUrl.isNullOrEmpty()) {
            v.h()
                    .l(imageUrl)
                    .l(imageView)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_kayak_hotels_image_viewer, container, false)
    }
}
