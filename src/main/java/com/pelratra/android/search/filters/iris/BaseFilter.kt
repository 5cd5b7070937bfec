package com.pelratra.android.search.filters.iris

/** A group of options inside a composite filter, under the name its mappers use. */
typealias BaseFilter = FilterGroup
