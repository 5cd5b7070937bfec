package app.pricealerts.bridge

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.AppResources
import retrofit2.HttpException

/**
 * What went wrong in a price alert call of [com.pelratra.android.pricealerts.service.PriceAlertsService]
 * or the list screen: the operation that failed, or the cause that overrides it (offline, signed out).
 */
enum class PriceAlertErrorType(@StringRes private val titleId: Int, @StringRes private val messageId: Int) {
    FETCH(AppResources.StringResources.PRICE_ALERTS_FETCHING_FAILED_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY),
    ADD(AppResources.StringResources.PRICE_ALERTS_CREATION_FAILED_TITLE, AppResources.StringResources.PRICE_ALERTS_CREATION_FAILED_MESSAGE),
    DELETE(AppResources.StringResources.PRICE_ALERTS_DELETION_FAILED_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY),
    PAUSE(AppResources.StringResources.PRICE_ALERTS_PAUSING_FAILED_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY),
    UNPAUSE(AppResources.StringResources.PRICE_ALERTS_UNPAUSING_FAILED_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY),
    RENEW(AppResources.StringResources.PRICE_ALERTS_EDITING_FAILED_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY),
    OFFLINE(AppResources.StringResources.NO_INTERNET_CONNECTIVITY_TITLE, AppResources.StringResources.NO_INTERNET_CONNECTIVITY_MESSAGE),
    INVALID_LOGIN(AppResources.StringResources.UNEXPECTED_ERROR_TITLE, AppResources.StringResources.UNEXPECTED_ERROR_BODY);

    fun getErrorTitle(context: Context): String = context.getString(titleId)

    fun getErrorMessage(context: Context): String = context.getString(messageId)

    companion object {
        /**
         * OFFLINE when the device is offline, INVALID_LOGIN when the service refused the session
         * (HTTP 401, which the alert calls ask for), else [operation].
         */
        @JvmStatic
        fun fromThrowable(deviceOffline: Boolean, throwable: Throwable?, operation: PriceAlertErrorType): PriceAlertErrorType = when {
            deviceOffline -> OFFLINE
            throwable is HttpException && throwable.code() == 401 -> INVALID_LOGIN
            else -> operation
        }
    }
}
