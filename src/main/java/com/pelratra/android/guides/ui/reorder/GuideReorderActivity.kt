/*
 * Opens the screen for reordering a guide. createIntent stores the guide key under
 * EXTRA_GUIDE_KEY, and GuideReorderPagerFragment reads the key back from this activity's intent.
 */
package com.pelratra.android.guides.ui.reorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.view.c0
import com.pelratra.android.guides.R

class GuideReorderActivity : c0() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guide_reorder_activity)
    }

    companion object {
        /**
         * Kept public because GuideReorderPagerFragment reads the key with this name.
         */
        const val EXTRA_GUIDE_KEY = "com.pelratra.android.guides.ui.reorder.GuideReorderActivity.EXTRA_GUIDE_KEY"

        fun createIntent(context: Context, guideKey: String) =
                Intent(context, GuideReorderActivity::class.java).also {
                    it.putExtra(EXTRA_GUIDE_KEY, guideKey)
                }
    }
}
