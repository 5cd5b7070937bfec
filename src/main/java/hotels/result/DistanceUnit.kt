/*
 * Plain enum of two distance units, with no serialization annotation.
 */
package hotels.result

enum class DistanceUnit {
  MILES,
  KILOMETRES
}
