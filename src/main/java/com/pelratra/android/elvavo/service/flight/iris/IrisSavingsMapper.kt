/*
 * Converts an Iris poll saving message into the app's SavingsInfo model, mapping each nested
 * message and its type and unwrapping the id value and share URL.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.elvavo.model.flight.BadgeTextType
import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.elvavo.model.flight.SavingsInfo.SavingsInfoId
import com.pelratra.android.elvavo.model.flight.SavingsMessage
import iris.flight.poll.SavingMessage
import irispoll.SavingMessageType

fun SavingMessage.toSavingsInfo(): SavingsInfo {

    return SavingsInfo(
        id = this.id?.value?.let { SavingsInfoId.of(it) },
        displayButtonText = this.displayButtonText,
        filterSelections = this.filterSelections,
        savingsMessages = this.savingMessages.map { item ->
            SavingsMessage(
                message = item.localizedMessage,
                savingsMessageType = item.type?.toSavingsMessageType()
            )
        },
        shareUrl = this.shareUrl?.url
    )
}

/**
 * The when is used as an expression over the two message types, so adding a third type stops this
 * from compiling until it is mapped.
 */
private fun SavingMessageType.toSavingsMessageType() =
    when (this) {
        SavingMessageType.TITLE -> BadgeTextType.TITLE
        SavingMessageType.DESCRIPTION -> BadgeTextType.DESCRIPTION
    }
