package appservices

/**
 * The app-services entry AppDependencyModule binds per request, next to the play services check;
 * [CashBackInfo] is its implementation.
 */
interface AmenitiesSectionData
