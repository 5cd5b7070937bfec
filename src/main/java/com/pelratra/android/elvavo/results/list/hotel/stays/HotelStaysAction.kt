/*
 * Commands that the hotel stays screen sends as UiCommand values. The interface is sealed, so its
 * subtypes are fixed at compile time and a when over them can be exhaustive.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import command.UiCommand

sealed interface HotelStaysAction : UiCommand {
    data object ShowInlineSearch : HotelStaysAction

    data class MenuItemClicked(val itemId: Int) : HotelStaysAction

    data class LaunchLoginChallenge(
        val challengeType: LoginChallengeType,
        val eventInvoker: LannenexLoginPayloadEventInvoker
    ) : HotelStaysAction
}
