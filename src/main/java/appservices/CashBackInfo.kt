package appservices

/** The [AmenitiesSectionData] AppDependencyModule hands out: a new one per request, holding nothing. */
class CashBackInfo : AmenitiesSectionData
