package com.pelratra.android.search.hotels.domain.usecase

/**
 * The key under which a stay search, its request and its items are stored (the id that
 * SearchRepository.saveSearch hands back).
 */
typealias SearchKey = Long
