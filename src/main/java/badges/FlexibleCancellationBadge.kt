package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay or room badge: cancellable with flexible terms. A stateless singleton.
 */
object FlexibleCancellationBadge : HotelResultItem
