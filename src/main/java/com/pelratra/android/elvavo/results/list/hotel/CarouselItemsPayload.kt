package com.pelratra.android.elvavo.results.list.hotel

/**
 * One photo of a stay's gallery, as the hotel photos call returns it: the address of the image.
 */
data class CarouselItemsPayload(val url: String?)
