/*
 * Shows a banner asking the user to refresh an email inbox connection that is about to lapse or
 * has lapsed, with a refresh button and a dismiss button. Construction inflates the layout, sets
 * the two icons and, when XML attributes are present, applies one of three themes chosen by an
 * integer attribute. A caller then passes an InboxSubscription and a Listener to setListener,
 * directly or through the static setActivated. That call picks the title and explanation text and
 * attaches the click handlers, and before it neither button reacts.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelratra.android.tripsbase.R
import com.pelratra.android.tripsbase.databinding.TripsRefreshEmailConnectionBinding
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.preferences.ExpiredEmailPopupPreferences

class TripsRefreshEmailConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {

        fun onRefreshConnectionPressed()

        fun onDismissPressed()
    }

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before the
     * init block and the theme setters use them.
     */
    val binding: TripsRefreshEmailConnectionBinding =
        TripsRefreshEmailConnectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvRefreshEmailSyncTitle.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.drawable.ic_warning_circle_brand_red),
            null,
            null,
            null
        )

        binding.tvRefreshConnection.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_sync_brand_white),
            null,
            null,
            null)

        // The theme is picked through the refreshEmailConnectionTheme XML attribute
        if (attrs != null) {
            val themeAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RefreshEmailConnectionView, 0, 0
            )
            try {
                // When attrs are given without this attribute, the default 0 selects
                // THEME_SETTING; a value outside 0 to 2 applies no theme, leaving the dismiss
                // button as the layout defines it.
                when (themeAttributes.getInteger(R.styleable.RefreshEmailConnectionView_refreshEmailConnectionTheme, 0)) {
                    THEME_SETTING -> setSettingsTheme()
                    THEME_TRIPS -> setTripsTheme()
                    THEME_TIMELINE -> setTimelineTheme()
                }
            } finally {
                // Recycled in finally so the styled attributes are released even if a theme setter
                // throws.
                themeAttributes.recycle()
            }
        }
    }

    private fun setSettingsTheme() {
        binding.dismissButtonLayout.visibility = GONE
    }

    private fun setTimelineTheme() {
        binding.dismissButtonLayout.visibility = VISIBLE
    }

    /**
     * The other two themes only set the dismiss button's visibility, while this one also recolors
     * the three texts, the container background and the refresh button background.
     */
    private fun setTripsTheme() {
        binding.dismissButtonLayout.visibility = VISIBLE
        binding.tvRefreshEmailSyncExplanation.setTextColor(ContextCompat.getColor(context, R.color.elevation_app_content))
        binding.tvRefreshEmailSyncTitle.setTextColor(ContextCompat.getColor(context, R.color.elevation_app_content))
        binding.tvRefreshConnection.setTextColor(ContextCompat.getColor(context, R.color.elevation_app_content))
        binding.refreshEmailConnectionViewsContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.elevation_app_surface))
        binding.btnRefreshEmailConnection.background =
            AppCompatResources.getDrawable(context, R.drawable.trips_refresh_rounded_rectangle_button)
    }

    private fun setupPostExpirationCTA(email: String) {
        binding.tvRefreshEmailSyncTitle.text = context.getString(R.string.TRIPS_EMAIL_CONNECTION_LOST_TITLE)
        binding.tvRefreshEmailSyncExplanation.text = context.getString(R.string.TRIPS_EMAIL_CONNECTION_LOST_EXPLANATION,
            context.getString(R.string.BRAND_NAME),
            email)
    }

    private fun setupPreExpirationCTA(email: String) {
        binding.tvRefreshEmailSyncTitle.text = context.getString(R.string.TRIPS_EMAIL_SYNC_REFRESH_CONNECTION_TITLE)
        binding.tvRefreshEmailSyncExplanation.text = context.getString(R.string.TRIPS_EMAIL_SYNC_REFRESH_CONNECTION_EXPLANATION,
            context.getString(R.string.BRAND_NAME),
            email)
    }

    /**
     * The pre-expiration CTA wins when both are present, so such a subscription gets the
     * refresh-connection copy and that CTA's name; with neither, the texts keep their inflated
     * values and no name is chosen.
     */
    fun setListener(expiredSubscription: InboxSubscription, listener: Listener) {
        val postExpirationCTA = expiredSubscription.activePostExpirationCTA
        val preExpirationCTA = expiredSubscription.activePreExpirationCTA

        var expirationName = ""

        // A pending pre-expiration CTA takes precedence over a post-expiration one
        if (preExpirationCTA != null) {
            expirationName = preExpirationCTA.name
            setupPreExpirationCTA(expiredSubscription.email)
        } else if (postExpirationCTA != null) {
            expirationName = postExpirationCTA.name
            setupPostExpirationCTA(expiredSubscription.email)
        }

        // The chosen CTA name is handed to ExpiredEmailPopupPreferences before the listener hears
        // of the dismissal.
        binding.dismissButtonLayout.setOnClickListener {
            ExpiredEmailPopupPreferences.hideExpiredEmailConnectionPopup(context, expirationName)
            listener.onDismissPressed()
        }

        binding.btnRefreshEmailConnection.setOnClickListener {
            listener.onRefreshConnectionPressed()
        }
    }

    companion object {

        /**
         * Compared with the integer read from the XML attribute, so these must match the values
         * used in layouts; note that trips is 2 and timeline is 1.
         */
        const val THEME_SETTING = 0

        const val THEME_TRIPS = 2

        const val THEME_TIMELINE = 1

        /**
         * A null subscription does nothing, so the banner keeps its inflated text and its buttons
         * stay without handlers.
         */
        @JvmStatic
        fun setActivated(view: TripsRefreshEmailConnectionView, expiredSubscription: InboxSubscription?, listener: Listener) {
            expiredSubscription?.apply { view.setListener(expiredSubscription, listener) }
        }
    }

}
