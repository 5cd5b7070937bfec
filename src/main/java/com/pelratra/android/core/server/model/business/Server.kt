package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server the app talks to: its country, name, whether it is the personal, business or an
 * enterprise's site, whether it is production, and its address.
 */
@Parcelize
data class Server(
    val countryCode: String = "",
    val name: String = "",
    val type: BusinessType = BusinessType.Personal,
    val isProduction: Boolean = true,
    val host: ServerHost = ServerHost(),
) : Parcelable {

    val isBusiness: Boolean
        get() = type.isBusiness

    val isEnterprise: Boolean
        get() = type is BusinessType.EnterpriseBusiness

    /**
     * The enterprise's company id; null for a site that is not an enterprise's.
     */
    val companyId: String?
        get() = (type as? BusinessType.EnterpriseBusiness)?.companyId
}
