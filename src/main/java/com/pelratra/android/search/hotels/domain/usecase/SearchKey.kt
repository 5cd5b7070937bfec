package com.pelratra.android.search.hotels.domain.usecase

/** The database key of one stays search (CyviTixEntity.searchKey), handed between the use cases. */
typealias SearchKey = Long
