/*
 * A search result item that invites the user to log in to see private hotel deals. The title and
 * subtitle are string resources, resolved and styled only when a Context is passed in. A click
 * resolves the view's context to a BaseActivity and launches a HOTEL_PRIVATE_DEALS login challenge
 * with the PRIVATE_DEALS payload. If the context is not a BaseActivity, the click is ignored.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import search.results2.SearchResultItem

class PrivateDealsLoginItem internal constructor(
    private val buildConfigHelper: AppConfiguration,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    @StringRes private val title: Int,
    @StringRes private val subtitle: Int?,
) : SearchResultItem {

    /**
     * This is fixed when the item is built and depends only on the build configuration flag. It
     * does not check whether a subtitle resource was given, so it can be true while getSubTitle
     * returns empty.
     */
    val isSubtitleVisible: Boolean = buildConfigHelper.isHotelscombined

    val loginClickListener = View.OnClickListener { v ->
        castContextTo(v.context, BaseActivity::class.java)?.let {
            loginChallengeLauncher.launchLoginChallenge(
                it,
                LoginChallengeType.HOTEL_PRIVATE_DEALS,
                LannenexLoginPayloadEventInvoker.PRIVATE_DEALS
            )
        }
    }

    /**
     * A null subtitle resource yields an empty string rather than null.
     */
    fun getSubTitle(context: Context): CharSequence =
        subtitle?.let {
            SpannableTextUtils.makeSubstringBold(context.getString(it))
        } ?: ""

    /**
     * The resolved title is passed through a helper that bolds a delimited part and colours it
     * with the positive foreground colour.
     */
    fun getTitle(context: Context): CharSequence =
        context.getString(title).let {
            SpannableTextUtils.makeDelimitedSubstringBoldWithColor(
                it,
                context,
                AppResources.ColorResources.foreground_positive_default
            )
        }
}
