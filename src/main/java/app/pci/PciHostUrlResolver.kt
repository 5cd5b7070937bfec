package app.pci

import server.ServerConfigProvider

class PciHostUrlResolver(private val serverMonitor: ServerConfigProvider) : pci.PciHostUrlResolver {
    // Only URLs on the selected server's domain are passed through; anything else maps to the invalid URL.
    override fun getPciHostUrl(url: String) = when {
        (if (serverMonitor.selectedServer().isProduction) PRODUCTION_REGEX else TESTING_REGEX).matches(url) -> url
        else -> INVALID_PCI_HOST_URL
    }

    companion object {
        /**
         * Needs https, a dot before the domain and a slash after it, so a bare host fails.
         */
        private val PRODUCTION_REGEX = Regex("^https://[^/?#\\\\]*\\.bookingsite\\.example/.*$")
        private val TESTING_REGEX = Regex("^https://[^/?#\\\\]*\\.stagingsite\\.example/.*$")
        const val INVALID_PCI_HOST_URL = "https://www.bookingsite.example/invalidpci"
    }
}
