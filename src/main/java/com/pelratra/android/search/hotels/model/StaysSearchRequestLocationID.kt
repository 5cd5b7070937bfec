package com.pelratra.android.search.hotels.model

/**
 * The id of a stays search location, in one of its forms: a plain id
 * ([StaysSearchRequestLocationIDSimple]), an airport code ([StaysSearchRequestLocationIDAirport])
 * or coordinates ([StaysSearchRequestLocationIDLatLon]).
 */
interface StaysSearchRequestLocationID
