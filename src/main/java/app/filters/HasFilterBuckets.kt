/*
 * Contract for types that carry car search result filter buckets, which may be null.
 */
package app.filters

import com.pelratra.android.common.car.search.CarSearchResultFilterBuckets

interface HasFilterBuckets {

    val filterBuckets: CarSearchResultFilterBuckets?
}
