/*
 * Navigation key that hands the FrontDoorTransportationTypeBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object TransportationTypeBottomSheetKey : BaseDialogKey(FrontDoorTransportationTypeBottomSheet::class)
