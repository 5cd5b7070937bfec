package com.pelratra.android.core.session

import android.net.Uri

/**
 * Takes the attribution from the link's query parameters, as the flight link handler reads them;
 * each absent parameter stays null, and the whole link is kept as the deep link URL.
 */
class QueryDeeplinkSessionDataExtractor : DeeplinkSessionDataExtractor {

    override fun extractDeeplinkSessionData(uri: Uri): DeeplinkSessionData = DeeplinkSessionData(
        affiliate = uri.getQueryParameter("a"),
        placement = uri.getQueryParameter("p"),
        gclid = uri.getQueryParameter("gclid"),
        wbraid = uri.getQueryParameter("wbraid"),
        gbraid = uri.getQueryParameter("gbraid"),
        msclkid = uri.getQueryParameter("msclkid"),
        yclid = uri.getQueryParameter("yclid"),
        fbclid = uri.getQueryParameter("fbclid"),
        vmcid = uri.getQueryParameter("vmcid"),
        napm = uri.getQueryParameter("napm"),
        deeplinkUrl = uri.toString(),
    )
}
