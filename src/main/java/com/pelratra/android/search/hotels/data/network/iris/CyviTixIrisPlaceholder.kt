package com.pelratra.android.search.hotels.data.network.iris

/**
 * Empty placeholder class.
 */
class CyviTixIrisPlaceholder
