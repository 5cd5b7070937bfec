/*
 * Declares an empty public class that has no members or behavior.
 */
package app.images

public class ImagesStabilityMarker
