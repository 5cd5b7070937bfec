package carousel

import alert.UpdatedMutableActionState
import app.lorrazo.content.UnitImage
import java.io.Serializable

/**
 * One item of a carousel unit: an item as the feed sends it ([CarouselItem]) or as the app keeps
 * it with its state ([CarouselItem2], [MutableButtonCarouselItem]). Items travel in update
 * payloads, so they are serializable.
 */
sealed interface UnitItem : Serializable {

    val image: UnitImage?

    val localizedTitle: String?

    /** The item with [newState] applied; an item that keeps no state is returned as it is. */
    fun updateState(newState: UpdatedMutableActionState): UnitItem = this
}
