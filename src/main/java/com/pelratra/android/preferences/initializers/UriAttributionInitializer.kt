/*
 * Reads attribution data from the launch intent's URI and stores it in cookies and the session.
 * The URI is first passed through HermesV2DeepLinkHandler, which decodes it when the handler
 * accepts it and otherwise leaves it unchanged. Hotelscombined builds then write the three HC
 * cookies, even when there is no URI. Only when the device is online and a URI exists does the
 * code choose the HC parameters (a_aid/label) or the generic ones (a/p). It then awaits the
 * session update.
 */
package com.pelratra.android.preferences.initializers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.cookie.business.impl.CookieValidator
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.linking.HermesV2DeepLinkHandler
import app.cookie.CookieRepository
import kotlinx.coroutines.rx3.await
import app.network2.NetworkInfoProvider

@Suppress("TooManyFunctions")
internal class UriAttributionInitializer(
    private val context: Context,
    private val buildConfigHelper: AppConfiguration,
    private val cookieRepository: CookieRepository,
    private val sessionManager: SessionManager2,
    private val networkStateManager: NetworkInfoProvider,
    private val cookieValidator: CookieValidator
) : Initializer {

    /**
     * This checks presence only, not blankness, so a label parameter with an empty value still
     * counts.
     */
    private fun containsHCAttributionParameter(uri: Uri) =
        listOf("a_aid", "label").any {
            getSafeQueryParameter(uri, it) != null
        }

    /**
     * Returns the value only when it is non-blank and passes cookieValidator. Otherwise it returns
     * null, and that null is handed to setKayakCookie.
     */
    private fun getCookieValueQueryParameter(uri: Uri?, paramName: String) =
        uri?.let { getNonBlankQueryParameter(it, paramName) }
            ?.takeIf { cookieValidator.isValidCookieValue(it) }

    private fun getHermesDecodedData(uriData: Uri, context: Context): Uri {
        val handler = HermesV2DeepLinkHandler(context)
        val hermesV2Uri = uriData.takeIf(handler::handles)
        // The original URI is kept when the handler does not accept it.
        val hermesDecodedUri = hermesV2Uri?.let { handler.getDecodedHermesV2Uri(it) } ?: uriData

        return hermesDecodedUri
    }

    private fun getNonBlankQueryParameter(uri: Uri?, paramName: String): String? {
        val value = getSafeQueryParameter(uri, paramName) ?: return null
        return value.takeIf { !it.isNullOrBlank() }
    }

    /**
     * getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs such as
     * mailto:. That case is logged with the URI and treated as an absent parameter.
     */
    private fun getSafeQueryParameter(uri: Uri?, paramName: String): String? {
        return try {
            uri?.getQueryParameter(paramName)
        } catch (ex: UnsupportedOperationException) {
            Logger.errorWithExtras(throwable = ex) { addExtra("OFFENDING_URI", uri.toString()) }
            null
        }
    }

    private suspend fun setUpAffiliateAndPlacement(hermesDecodedData: Uri) {
        val affiliateCode = getNonBlankQueryParameter(hermesDecodedData, "a")
        val placement = getNonBlankQueryParameter(hermesDecodedData, "p")

        // The session is left untouched when neither a nor p is non-blank. When only one is
        // present, the other is passed as null.
        if (affiliateCode == null && placement == null) return

        sessionManager.updateSessionForAffiliateAndPlacement(
            affiliateCode = affiliateCode,
            placement = placement
        ).await()
    }

    private suspend fun setUpHCAffiliateAndPlacement(uri: Uri) {
        // The affiliate code is built only when a_aid is non-blank. For example, a_aid=123 with
        // brandId=9 gives kan_123_9, and without brandId it gives kan_123.
        val affiliateCode = getNonBlankQueryParameter(uri, "a_aid")?.let {
            listOfNotNull("kan", it, getNonBlankQueryParameter(uri, "brandId")).joinToString("_")
        }
        val placement = getNonBlankQueryParameter(uri, "label")

        if (affiliateCode == null && placement == null) return

        sessionManager.updateSessionForAffiliateAndPlacement(
            affiliateCode = affiliateCode,
            placement = placement
        ).await()
    }

    /**
     * All three cookies are written on every call. Each gets null when the URI is missing or its
     * value is blank or invalid.
     */
    private fun setupHCCookiesForAttribution(hermesDecodedData: Uri?) {
        cookieRepository.setKayakCookie(
            CookieName.HC_AFFILIATE,
            hermesDecodedData?.let {
                getCookieValueQueryParameter(it, "a_aid")
            }
        )
        cookieRepository.setKayakCookie(
            CookieName.HC_BRAND_ID,
            hermesDecodedData?.let {
                getCookieValueQueryParameter(it, "brandId")
            }
        )
        cookieRepository.setKayakCookie(
            CookieName.HC_LABEL,
            hermesDecodedData?.let {
                getCookieValueQueryParameter(it, "label")
            }
        )
    }

    override suspend fun execute(intent: Intent?) {
        // Reads affiliate and placement ids from the (possibly Hermes encoded) launch URI
        val uriData = intent?.data
        val hermesDecodedData = uriData?.let { getHermesDecodedData(uriData, context) }

        if (buildConfigHelper.isHotelscombined) {
            setupHCCookiesForAttribution(hermesDecodedData)
        }

        // The cookies above are set regardless of connectivity, but the session updates below need
        // the device online and a URI.
        if (!networkStateManager.isDeviceOnline || hermesDecodedData == null) {
            return
        }

        // Hotelscombined builds whose URI lacks a_aid and label fall through to the generic a/p
        // parameters.
        if (buildConfigHelper.isHotelscombined && containsHCAttributionParameter(hermesDecodedData)) {
            setUpHCAffiliateAndPlacement(hermesDecodedData)
        } else {
            setUpAffiliateAndPlacement(hermesDecodedData)
        }
    }
}
