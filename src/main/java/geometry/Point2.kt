package geometry

/**
 * A point on a plane.
 */
data class Point2(val x: Double, val y: Double)
