package pci

/**
 * Vets the card-entry (PCI) host URL the service hands out before the app opens it.
 */
interface PciHostUrlResolver {
    /** The URL itself when it is on an allowed host, else a fixed invalid URL. */
    fun getPciHostUrl(url: String): String
}
