package explore.search

/*
 * The names the explore screens and the search form tracker use for the search form data types.
 */

/** What a day-of-week search from the cheapest dates screen was made with. */
typealias ExploreSearchDayOfWeek = ExploreSearchFormDataDayOfWeek

/** The week days (departure and return) of a day-of-week search. */
typealias ExploreSearchWeekDays = ExploreSearchFormDataDayOfWeekWeekDays

/** The travel dates of a day-of-week search. */
typealias ExploreSearchDayOfWeekDates = ExploreSearchFormDataDayOfWeekDates

/** Exact explore dates, each with its flexibility. */
typealias ExploreSearchDatesExact = ExploreSearchFormDataDatesExact

/** Explore dates chosen as whole months. */
typealias ExploreSearchDatesMonths = ExploreSearchFormDataDatesMonths
