/*
 * Shows a full-screen photo gallery. Callers build the launch Intent with getIntent, and onCreate
 * reads those four extras back to create GuidesFullScreenGalleryFragment inside
 * photoGalleryContainer. The fragment is added only while the container is empty, so a recreated
 * activity keeps the fragment the manager restored instead of adding a second one. The toolbar
 * home button closes the activity through the transition-aware finish.
 */
package com.pelratra.android.guides.ui.photogallery.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.common.view.c0
import com.pelratra.android.guides.R
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryItem

class GuidesFullScreenGalleryActivity : c0() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.guides_photos_activity)

        if (!containsFragment()) {
            // Photos, title and subtitle are read with !!, so starting this activity without the
            // extras that getIntent sets throws. A missing index falls back to 0, the first photo.
            val photos = intent.getParcelableArrayListExtra<PhotoGalleryItem>(EXTRA_PHOTOS)!!
            val index = intent.getIntExtra(EXTRA_INDEX, 0)
            val title = intent.getStringExtra(EXTRA_TOOLBAR_TITLE)!!
            val subtitle = intent.getStringExtra(EXTRA_TOOLBAR_SUBTITLE)!!
            val fragment = GuidesFullScreenGalleryFragment.create(photos, index, title, subtitle)
            supportFragmentManager.beginTransaction().add(R.id.photoGalleryContainer, fragment, GuidesFullScreenGalleryFragment.TAG).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // supportFinishAfterTransition lets a shared-element return transition play before the
            // activity closes, where plain finish would skip it.
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun containsFragment() = supportFragmentManager.findFragmentById(R.id.photoGalleryContainer) != null

    companion object {
        private const val EXTRA_PHOTOS = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryActivity.EXTRA_PHOTOS"
        private const val EXTRA_INDEX = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryActivity.EXTRA_INDEX"
        private const val EXTRA_TOOLBAR_TITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryActivity.EXTRA_TOOLBAR_TITLE"
        private const val EXTRA_TOOLBAR_SUBTITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryActivity.EXTRA_TOOLBAR_SUBTITLE"

        /**
         * The extra keys are private, so this method is how callers build a launch Intent. index
         * selects the photo shown first.
         */
        fun getIntent(context: Context, photos: ArrayList<PhotoGalleryItem>, index: Int, title: String, subtitle: String) =
                Intent(context, GuidesFullScreenGalleryActivity::class.java).also {
                    it.putParcelableArrayListExtra(EXTRA_PHOTOS, photos)
                    it.putExtra(EXTRA_INDEX, index)
                    it.putExtra(EXTRA_TOOLBAR_TITLE, title)
                    it.putExtra(EXTRA_TOOLBAR_SUBTITLE, subtitle)
                }
    }
}
