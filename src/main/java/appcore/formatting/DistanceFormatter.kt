/*
 * A member-less type; DefaultDistanceFormatter implements it over a LocaleResolver.
 */
package appcore.formatting

interface DistanceFormatter
