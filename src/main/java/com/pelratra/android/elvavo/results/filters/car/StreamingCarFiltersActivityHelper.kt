/*
 * Singleton ActivityScreen bound to the StreamingCarFiltersActivity class.
 */
package com.pelratra.android.elvavo.results.filters.car

import tracking.ActivityScreen as ActivityClassHolder

object StreamingCarFiltersActivityHelper : ActivityClassHolder(StreamingCarFiltersActivity::class)
