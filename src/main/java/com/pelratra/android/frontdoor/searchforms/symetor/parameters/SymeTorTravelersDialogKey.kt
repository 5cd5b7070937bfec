package com.pelratra.android.frontdoor.searchforms.symetor.parameters

import navigation.BaseDialogKey

/**
 * Ties this key to SymeTorTravelersBottomSheet by its class.
 */
object SymeTorTravelersDialogKey : BaseDialogKey(SymeTorTravelersBottomSheet::class)
