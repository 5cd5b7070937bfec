package com.pelratra.android.elvavo.results.list.car.map.redux

import java.math.BigDecimal

/** Orders pairs by their second component, a price. */
class PriceComparator<T> : Comparator<T> {

    /**
     * Arguments that are not Pairs throw ClassCastException. compareValues puts a null price
     * before any other price.
     */
    override fun compare(left: T, right: T): Int =
        compareValues((left as Pair<*, *>).second as BigDecimal?, (right as Pair<*, *>).second as BigDecimal?)
}
