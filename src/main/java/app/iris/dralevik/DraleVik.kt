package app.iris.dralevik

/** The stays search response's inline ad, written in the dralevik package under its full name. */
typealias DraleVik = dralevik.IrisHotelSearchResponseDraleVik

/** The stays search response's ad settings, written in the dralevik package under its full name. */
typealias DraleVikConfig = dralevik.IrisHotelSearchResponseDraleVikConfig
