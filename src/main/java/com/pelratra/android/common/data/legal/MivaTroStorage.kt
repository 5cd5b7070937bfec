package com.pelratra.android.common.data.legal

/**
 * The consent categories the user accepted, kept on the device.
 */
interface MivaTroStorage {
    var consentedCategories: Set<ConsentCategory>
}
