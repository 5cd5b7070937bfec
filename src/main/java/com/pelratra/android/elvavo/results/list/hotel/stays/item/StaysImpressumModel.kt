/*
 * A footer item whose click opens impressumPath through a WebsiteLauncher. The launcher comes from
 * Koin through a lazy inject, so it is resolved on the first click. The click does nothing unless
 * the view's context resolves to a BaseActivity.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.core.util.castContextTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.results2.SearchResultItem

class StaysImpressumModel(private val impressumPath: String) : SearchResultItem, KoinComponent {

    private val websiteLauncher: WebsiteLauncher by inject()

    val clickListener = View.OnClickListener {
        castContextTo(it.context, BaseActivity::class.java)?.let { activity ->
            websiteLauncher.openUrl(activity, impressumPath)
        }
    }
}
