/*
 * Marker subclass that adds no behaviour; it only passes its delegate on to Marker.
 */
package app.maps;

import delegate.MarkerDelegate;

public class ExtendedMarker extends Marker {
    public ExtendedMarker(MarkerDelegate delegate) {
        super(delegate);
    }
}
