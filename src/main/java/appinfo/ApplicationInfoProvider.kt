package appinfo

/**
 * The application's own information, bound once in FrontDoorModule. No caller reads a member yet.
 */
interface ApplicationInfoProvider
