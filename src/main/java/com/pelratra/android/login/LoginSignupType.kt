/*
 * Maps each reason for showing the sign-in screen to its title, optional subtitle, image and
 * dismissal mode. Only LOGIN_TYPE_DISABLED and AUTO_LOGIN set challengeWhenSignedIn, and no
 * constant sets isSkipOnStartSide, so it is false for all of them. The subtitle is the only text
 * built from several inputs: whether a subtitle exists, whether the type is a re-login, and
 * whether an email is known.
 */
package com.pelratra.android.login

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig

/**
 * Why the sign-in screen was opened: one constant per LoginChallengeType (the launcher hands the
 * challenge type's name over), each with its heading, subtitle, picture and way of being dismissed.
 */
enum class LoginSignupType(
    @StringRes private val titleId: Int,
    @StringRes private val subtitleId: Int?,
    @DrawableRes private val imageId: Int,
    val dismissalBehavior: LoginScreenMode,
    private val challengeWhenSignedIn: Boolean = false,
    val isSkipOnStartSide: Boolean = false,
) {
    /**
     * Several constants share resources; for example, HOTEL_PRIVATE_DEALS and CAR_PRIVATE_DEALS
     * differ only by image. Constants with a null subtitle, such as LOG_IN, get an empty subtitle.
     */
    HOTEL_PRIVATE_DEALS(R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_SUBTITLE, R.drawable.ic_brivelio_hotel, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    CAR_PRIVATE_DEALS(R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_SUBTITLE, R.drawable.ic_brivelio_car, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    WATCH_LIST(R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_SUBTITLE, R.drawable.ic_app_shortcut_price_alert, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    LOG_IN(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_brivelio_login, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    MAIN_LOG_IN(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_brivelio_login, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    SWITCH_ACCOUNTS(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_brivelio_user_account, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    CONNECT_RESERVATION(R.string.SIGN_IN_ONBOARDING_V3_TRIPS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_TRIPS_SUBTITLE, R.drawable.ic_app_shortcut_trips, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    SIGN_UP(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_brivelio_login, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    CASHBACK(R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_SUBTITLE, R.drawable.ic_brivelio_login, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    TRIPS(R.string.SIGN_IN_ONBOARDING_V3_TRIPS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_TRIPS_SUBTITLE, R.drawable.ic_app_shortcut_trips, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    /**
     * ON_LAUNCH and ONBOARDING are the only constants dismissed by skipping rather than closing.
     */
    ON_LAUNCH(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_brivelio_login, LoginScreenMode.SKIP_FROM_ACTIVITY),
    NOTIFICATIONS(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, null, R.drawable.ic_notification_bell, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    /**
     * HIDDEN dismissal with challengeWhenSignedIn set. Its subtitle resource is formatted with the
     * account email when one is given.
     */
    LOGIN_TYPE_DISABLED(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, R.string.LOGIN_TYPE_DISABLED_SUBTITLE, R.drawable.ic_brivelio_user_account, LoginScreenMode.HIDDEN, challengeWhenSignedIn = true),
    ONBOARDING(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, R.string.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_SUBTITLE, R.drawable.ic_brivelio_login, LoginScreenMode.SKIP_FROM_ACTIVITY),
    CONTEXTUAL_PRICE_ALERT(R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_SUBTITLE, R.drawable.ic_app_shortcut_price_alert, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    SEARCH_RESULT_PRICE_ALERT(R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_HEADER, R.string.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_SUBTITLE, R.drawable.ic_app_shortcut_price_alert, LoginScreenMode.CLOSE_FROM_ACTIVITY),
    /**
     * Same resources and behaviour as LOGIN_TYPE_DISABLED; only the name, and so the tracking
     * label, differs.
     */
    AUTO_LOGIN(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN, R.string.LOGIN_TYPE_DISABLED_SUBTITLE, R.drawable.ic_brivelio_user_account, LoginScreenMode.HIDDEN, challengeWhenSignedIn = true);

    /** The label the sign-in events carry, e.g. "hotel-private-deals". */
    val trackingLabel: String get() = name.lowercase().replace('_', '-')

    /** A signed-in user may be asked to sign in again only for a re-login (type disabled, auto login). */
    fun isChallengeWhenAlreadyLoggedInAllowed(): Boolean = challengeWhenSignedIn

    /**
     * Only the constant's title resource is read.
     */
    fun getTitleString(context: Context, appConfig: AppFeatureConfig): CharSequence = context.getString(titleId)

    /** The re-login subtitles name the account's email; without one they fall back to the generic one. */
    fun getSubtitleString(context: Context, appConfig: AppFeatureConfig, email: String?): CharSequence = when {
        subtitleId == null -> ""
        // subtitleId is smart-cast to Int here because the first branch has already ruled out
        // null.
        challengeWhenSignedIn && email != null -> context.getString(subtitleId, email)
        challengeWhenSignedIn -> context.getString(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN)
        else -> context.getString(subtitleId)
    }

    /**
     * True for exactly the constants whose getSubtitleString does not take the empty-string
     * branch.
     */
    fun isSubtitleAvailable(appConfig: AppFeatureConfig): Boolean = subtitleId != null

    /**
     * Returns the constant's image resource unchanged.
     */
    @DrawableRes
    fun getImageResId(appConfig: AppFeatureConfig): Int = imageId
}
