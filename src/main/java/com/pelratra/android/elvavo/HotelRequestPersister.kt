package com.pelratra.android.elvavo

import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * Interface for the handling of the persistence before a stays search.
 */
interface HotelRequestPersister : RequestPersister<StaysSearchRequest>
