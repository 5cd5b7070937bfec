/*
 * Package-private final class with no fields or methods.
 */
package app.lifecycle;

final class Marker {
}
