package com.pelratra.android.frontdoor.searchforms

import com.pelratra.android.smarty.SmartyContext
import com.pelratra.android.smarty.SmartyResultsAdapter

/**
 * Makes the inline place search list of a search form.
 */
class SmartyAdapterFactory {
    fun create(smartyContext: SmartyContext): SmartyResultsAdapter = SmartyResultsAdapter(smartyContext)
}
