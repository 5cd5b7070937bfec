package com.pelratra.android.search.filters.iris

/** A value set filter of plain options (the mapped form of a value set entity). */
typealias IrisOptionFilter = ValueSetFilter<IrisOptionItem>
