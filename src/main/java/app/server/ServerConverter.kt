/*
 * Converts server descriptions between three forms: remote configuration entries (RemoteServer,
 * RemoteEnvironment, RemoteServerConfig), stored DatabaseServer rows, and the ServerOption and
 * business models the app uses. The toDatabase overloads set the personal, business and enterprise
 * flags of the next stored server by comparing the chosen option with the current stored server,
 * so callers pass that server in to keep an enterprise or business selection across country
 * changes. toBusiness and extractServerUrl pick one host from a DatabaseServer by its flags and
 * parse it with regexServerUrl into a ServerHost. The remaining private extensions copy remote
 * config fields one by one into business config types.
 */
package app.server

import app.config2.CompactRemoteServerConfig
import app.config2.DriverAgeConfig
import app.config2.HotelPriceModes
import app.config2.PackagesConfig2
import app.config2.RemoteEnvironment
import app.config2.RemoteFlightsConfig
import app.config2.RemoteServer
import app.config2.RemoteServerConfig
import app.server.config.ServerOptionMapper
import com.pelratra.android.core.server.model.business.BookingMode
import com.pelratra.android.core.server.model.business.BusinessType
import com.pelratra.android.core.server.model.business.CarsConfig
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.server.model.business.CompactServerConfig
import com.pelratra.android.core.server.model.business.ConsentRegion
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.FlightsConfig
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.core.server.model.business.PackagesConfig
import com.pelratra.android.core.server.model.business.SearchLocaleOption
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.server.model.business.ServerHost
import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.core.server.model.business.StaysConfig
import com.pelratra.android.core.server.model.business.StaysConfigPriceMode
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.core.server.model.business.StaysConfigPropertyTypeGroup
import com.pelratra.android.core.server.model.business.TripsConfig
import com.pelratra.android.core.server.model.database.DatabaseServer
import server.regexServerUrl
import java.util.Locale

/**
 * Stateless mapper; every result depends only on the arguments passed in, so one instance can
 * serve all conversions.
 */
class ServerConverter : ServerOptionMapper {

    /**
     * Capture-group indexes into regexServerUrl matches used by toHost, plus the scheme and port
     * assumed when a host string leaves them out.
     */
    companion object {
        private const val INDEX_SCHEME = 1
        private const val INDEX_DOMAIN = 2
        private const val INDEX_PORT = 3
        private const val INDEX_PATH = 4
        private const val INDEX_PARAMETERS = 5
        const val DEFAULT_SCHEME = "https"
        const val DEFAULT_PORT = "443"
        private const val SLASH = "/"
    }

    /**
     * Environment ids come from the remote name; a null or empty displayName falls back to that
     * name, so an entry with displayName "" shows its id.
     */
    override fun toBusiness(remoteEnvironment: RemoteEnvironment, isSelected: Boolean): Environment {
        return Environment(
            id = remoteEnvironment.name,
            displayName = remoteEnvironment.displayName?.takeIf { it.isNotEmpty() } ?: remoteEnvironment.name,
            isSelected = isSelected
        )
    }

    /**
     * Server option to server class used within the app.
     *
     * Because server parameters required constructing a host may be different based on the current server, we also pass in in the database server of the [currentServer].
     */
    override fun toDatabase(option: ServerOption.Custom, currentServer: DatabaseServer?): DatabaseServer {
        // Country and language codes are stored lowercased, and the conversions here lowercase
        // again before comparing, so stored rows compare equal regardless of input case.
        val countryCode = option.countryCode.lowercase()
        val personalHost = option.personalHost
        val businessHost = option.businessHost.orEmpty()
        // Business mode is kept only when it still fits: an enterprise business server with a
        // non-empty enterprise host stays business; a non-enterprise business server stays
        // business only if this custom option brings its own business host; anything else,
        // including a null currentServer, becomes personal.
        val isBusiness = currentServer?.let {
            // Let's use the business selected currently
            // unless an "uncompatible" business has been selected, eg: personal has been selected and the current business isn't personal
            val currentBusinessHost = currentServer.enterpriseBusinessHost
            if (currentServer.isBusiness && currentServer.isEnterprise && !currentBusinessHost.isNullOrEmpty()) {
                true
            } else if (currentServer.isBusiness && !currentServer.isEnterprise) {
                !option.businessHost.isNullOrEmpty()
            } else {
                false
            }
        } ?: false
        // Enterprise flag, company id and enterprise host are carried over from the current server
        // even when isBusiness ends up false, so they remain on the row for the next conversion to
        // read.
        val isEnterprise = currentServer?.isEnterprise ?: false
        val companyId = currentServer?.companyId
        val enterpriseBusinessHost = currentServer?.enterpriseBusinessHost
        // Custom servers are stored as non-production with no environment id; name stays null so
        // toOption falls back to the localized country name.
        val isProduction = false
        val nonProductionEnvironmentId = null
        val isCustom = true
        val languageCode = option.languageCode?.lowercase()
        return DatabaseServer(
            countryCode = countryCode,
            languageCode = languageCode,
            name = null,
            personalHost = personalHost,
            businessHost = businessHost,
            enterpriseBusinessHost = enterpriseBusinessHost,
            isProduction = isProduction,
            isCustom = isCustom,
            isBusiness = isBusiness,
            isEnterprise = isEnterprise,
            nonProductionEnvironment = nonProductionEnvironmentId,
            companyId = companyId
        )
    }

    /**
     * Custom and Regular take positional arguments in different orders (Custom has name before
     * isSelected, Regular has isSelected second and ends with environment and production), so keep
     * each call aligned with its own constructor when either model changes.
     */
    override fun toOption(databaseServer: DatabaseServer, isSelected: Boolean): ServerOption {
        if (databaseServer.isCustom) {
            return ServerOption.Custom(
                databaseServer.countryCode.lowercase(),
                databaseServer.languageCode?.lowercase(),
                databaseServer.getRequireName(),
                isSelected,
                databaseServer.personalHost,
                databaseServer.businessHost
            )
        }
        return ServerOption.Regular(
            databaseServer.countryCode.lowercase(),
            isSelected,
            databaseServer.languageCode?.lowercase(),
            databaseServer.getRequireName(),
            databaseServer.personalHost,
            databaseServer.businessHost,
            databaseServer.nonProductionEnvironment,
            databaseServer.isProduction
        )
    }

    /**
     * Builds a personal, non-custom server from a regular option, then restores enterprise or
     * business state from currentServer when it still applies. Example: current server enterprise,
     * production, no environment, country "FR"; choosing production option "fr" makes
     * isEnterpriseSwitch true, while "de" or a non-production option makes it false.
     */
    override fun toDatabase(option: ServerOption.Regular, currentServer: DatabaseServer?): DatabaseServer {
        // We are enterprise environment and we're switching back to the same enterprise's country
        val isEnterpriseSwitch = currentServer != null && currentServer.isEnterprise && currentServer.isProduction == option.isProduction
            && currentServer.nonProductionEnvironment == option.nonProductionEnvironmentId && currentServer.countryCode.lowercase() == option.countryCode.lowercase()
        val countryCode = option.countryCode.lowercase()
        val languageCode = option.languageCode?.lowercase()
        // Starts as plain personal mode with no company; declared var because one of the branches
        // below replaces it with a copy.
        var dbServer = DatabaseServer(
            countryCode = countryCode,
            languageCode = languageCode,
            name = null,
            personalHost = option.personalHost,
            businessHost = option.businessHost,
            isProduction = option.isProduction,
            isBusiness = false,
            isEnterprise = false,
            nonProductionEnvironment = option.nonProductionEnvironmentId,
            companyId = null,
            isCustom = false
        )

        // The explicit null check lets the compiler smart-cast currentServer, which
        // isEnterpriseSwitch being true does not do.
        if (currentServer != null && isEnterpriseSwitch) {
            // Business mode survives only when the carried-over enterprise host is non-empty; name
            // and company id come along too, so the enterprise label stays after the country
            // change.
            val enterpriseBusinessHost = currentServer.enterpriseBusinessHost
            // We're changing country are still enterprise, lets keep the enterprise business if possible
            // Also keep host for personal business mode
            dbServer = dbServer.copy(
                isEnterprise = true,
                enterpriseBusinessHost = enterpriseBusinessHost,
                isBusiness = if (currentServer.isBusiness && enterpriseBusinessHost?.isNotEmpty() == true) {
                    true
                } else false,
                name = currentServer.name,
                companyId = currentServer.companyId
            )
        } else if (currentServer != null && currentServer.isBusiness && dbServer.businessHost?.isNotEmpty() == true) {
            // Carry forward personal business selection
            dbServer = dbServer.copy(isBusiness = true)
        }
        // When neither branch applies the result is personal mode, even if the current server was
        // business but the new option has no business host.
        return dbServer
    }

    override fun toOption(
        remoteServer: RemoteServer,
        servers: List<RemoteServer>,
        isSelected: Boolean,
        isProduction: Boolean,
        nonProductionEnvironmentId: String?
    ): ServerOption.Regular {
        // The business counterpart is the remote entry flagged as business with the same brand and
        // country; a null businessBrand gives no business host.
        val remoteBusinessServer = servers.firstOrNullBusinessServerFor(remoteServer.businessBrand, remoteServer.countryCode.lowercase())
        return ServerOption.Regular(
            remoteServer.countryCode.lowercase(),
            isSelected,
            remoteServer.languageCode?.lowercase(),
            remoteServer.displayCountry(),
            remoteServer.host,
            remoteBusinessServer?.host,
            nonProductionEnvironmentId,
            isProduction
        )
    }

    /**
     * Turns an enterprise choice into a stored server that is both business and enterprise,
     * reusing the current row when the country is unchanged and otherwise rebuilding personal and
     * business hosts from the remote list.
     */
    override fun toDatabase(option: ServerOption.EnterpriseBusiness, currentServer: DatabaseServer?, servers: List<RemoteServer>): DatabaseServer {
        // Find corresponding remote server
        val enterpriseRemoteServer = servers.find {
            // Country codes are compared without lowercasing here; when no entry matches,
            // companyId is null.
            it.isBusiness && it.isEnterprise && it.countryCode == option.countryCode && it.host == option.host
        }
        val companyId = enterpriseRemoteServer?.companyId
        val localEnterpriseCountryCode = currentServer?.countryCode?.lowercase()
        val optionCountryCode = option.countryCode.lowercase()
        // Same country as the stored server: only the enterprise fields change, and the stored
        // personal and business hosts, language and environment are kept.
        if (currentServer != null && localEnterpriseCountryCode == optionCountryCode) {
            // We are already on the same enterprise server, lets just do a patch and not search for personalserver
            return currentServer.copy(countryCode = optionCountryCode, name = option.name, enterpriseBusinessHost = option.host, isBusiness = true, isEnterprise = true, companyId = companyId)
        }
        // The personal servers matching the option country code
        val remotePersonalServers = servers.filter {
            // Personal candidates are the non-business, non-enterprise entries of the option's
            // country, compared lowercased.
            !it.isBusiness && !it.isEnterprise && it.countryCode.lowercase() == optionCountryCode
        }
        // Callers must handle IllegalStateException when the list holds no personal server for
        // that country.
        if (remotePersonalServers.isEmpty()) throw IllegalStateException("No personal server with country code ${option.countryCode} found")
        // Find the first without any language code specification as it should be the default one, select the first otherwise
        val remotePersonalServer = remotePersonalServers.firstOrNull { it.languageCode.isNullOrEmpty() } ?: remotePersonalServers.first()
        val remoteBusinessHost = servers.firstOrNullBusinessServerFor(remotePersonalServer.businessBrand, optionCountryCode)?.host
        val personalLanguageCode = remotePersonalServer.languageCode?.lowercase()
        // With no current server the new row is marked production and has no environment id.
        return DatabaseServer(
            countryCode = optionCountryCode,
            languageCode = personalLanguageCode,
            isBusiness = true,
            isEnterprise = true,
            name = option.name,
            personalHost = remotePersonalServer.host,
            businessHost = remoteBusinessHost,
            enterpriseBusinessHost = option.host,
            isProduction = currentServer?.isProduction ?: true,
            isCustom = false,
            nonProductionEnvironment = currentServer?.nonProductionEnvironment,
            companyId = companyId
        )
    }

    /**
     * The business type follows the same precedence as getHost: enterprise needs both flags, and a
     * missing companyId becomes an empty string.
     */
    override fun toBusiness(databaseServer: DatabaseServer): Server {
        val countryCode = databaseServer.countryCode.lowercase()
        val name = databaseServer.getRequireName()
        val type = when {
            databaseServer.isBusiness && databaseServer.isEnterprise -> BusinessType.EnterpriseBusiness(databaseServer.companyId.orEmpty())
            databaseServer.isBusiness -> BusinessType.Business
            else -> BusinessType.Personal
        }
        val isProduction = databaseServer.isProduction
        val host = databaseServer.toHost()

        return Server(
            countryCode = countryCode,
            name = name,
            type = type,
            isProduction = isProduction,
            host = host
        )
    }

    /**
     * isSuccess is always true for converted configs; each vertical config is assembled from flat
     * remote fields before being combined.
     */
    override fun toBusiness(remoteServerConfig: RemoteServerConfig): ServerConfig {
        val flightsConfig = FlightsConfig(
            ptcRanges = remoteServerConfig.flightsPTCRanges.toBusiness(),
            isBFCEnabled = remoteServerConfig.isFlightsBFCEnabled,
            isCabinBagFeesEnabled = remoteServerConfig.isFlightsCabinBagFeesEnabled,
            transportationTypes = remoteServerConfig.flightsTransportationTypes.orEmpty()
        )
        val staysConfig = StaysConfig(
            badges = remoteServerConfig.staysBadgesAvailability.toBusiness(),
            priceModes = remoteServerConfig.priceModes.toStaysBusiness(),
            propertyTypeGroups = remoteServerConfig.toStaysBusinessPropertyTypeGroups(),
            propertyTypes = remoteServerConfig.toStaysBusinessPropertyTypes(),
            maxGuestsPerRoom = remoteServerConfig.hotelSearchConfig.maxGuestsPerRoom
        )
        val packagesConfig = PackagesConfig(
            childAgeMax = remoteServerConfig.packagesConfig.childAgeMax,
            ralviLorStyle = remoteServerConfig.packagesConfig.toBusinessRalviLorStyle()
        )
        // Driver age bounds become pairs in which non-positive ages mean no bound (null).
        val carsConfig = CarsConfig(
            classTypes = remoteServerConfig.toBusinessCarClassTypes(),
            isDriverAgeInputShown = remoteServerConfig.carSearchConfig.isDriverAgeInputShown,
            youngDriverBounds = remoteServerConfig.carSearchConfig.toBusinessYoungDriveAges(),
            seniorDriverBounds = remoteServerConfig.carSearchConfig.toBusinessSeniorDriveAges()
        )
        val tripsConfig = TripsConfig(
            emailAddress = remoteServerConfig.tripsEmailAddress,
            isSMSNotificationsEnabled = remoteServerConfig.isTripSMSNotificationsEnabled
        )
        return ServerConfig(
            isSuccess = true,
            flights = flightsConfig,
            stays = staysConfig,
            packages = packagesConfig,
            cars = carsConfig,
            trips = tripsConfig,
            countryCallingCodes = remoteServerConfig.toBusinessCountryCallingCodes(),
            cdnHost = remoteServerConfig.cdnHost,
            isImpressumShown = remoteServerConfig.isImpressumShown,
            impressumURL = remoteServerConfig.impressumURL,
            isMagicLinkDealsBoxPreChecked = remoteServerConfig.isMagicLinkDealsBoxPrechecked,
            privacyBanner = remoteServerConfig.privacyBanner?.toBusinessPrivacyBanner(),
            isEEACountry = remoteServerConfig.isEEACountry,
            calendarMaxDaysOut = remoteServerConfig.calendarMaxDaysOut
        )
    }

    /**
     * Only the consent region and EEA flag are converted for the compact form.
     */
    override fun toBusiness(compactRemoteServerConfig: CompactRemoteServerConfig): CompactServerConfig {
        return CompactServerConfig(
            privacyBanner = compactRemoteServerConfig.privacyBanner?.toBusinessPrivacyBanner(),
            isEEACountry = compactRemoteServerConfig.isEEACountry
        )
    }

    /**
     * The URL is the one toHost builds from the host matching the server's mode, so it changes
     * when isBusiness or isEnterprise changes.
     */
    override fun extractServerUrl(server: DatabaseServer): String {
        return server.toHost().url
    }

    /**
     * Each availability flag adds its booking mode; with all flags false the set is empty.
     */
    private fun RemoteFlightsConfig.toBusiness(): Set<BookingMode> {
        val modes = mutableSetOf<BookingMode>()
        if (isMobileOnlyAvailable) modes.add(BookingMode.MOBILE_ONLY)
        if (isPrivateLockedAvailable) modes.add(BookingMode.PRIVATE_LOCKED)
        if (isPrivateUnlockedAvailable) modes.add(BookingMode.PRIVATE_UNLOCKED)
        if (isSplitBookingAvailable) modes.add(BookingMode.SPLIT_BOOKING)
        if (isUnderPriceAvailable) modes.add(BookingMode.UNDER_PRICE)
        return modes
    }

    /**
     * Bounds are strings on the remote side; a missing or non-numeric bound becomes null in the
     * range pair, e.g. lowerBound "2" and upperBound "abc" give Pair(2, null).
     */
    private fun Map<String, app.config2.FlightPtcRange>.toBusiness(): Map<String, FlightsPTCRange> {
        return mapValues {
            FlightsPTCRange(
                label = it.value.label,
                description = it.value.description.orEmpty(),
                range = Pair(it.value.lowerBound?.toIntOrNull(), it.value.upperBound?.toIntOrNull()),
                defaultValue = it.value.defaultValue
            )
        }
    }

    /**
     * Both country codes are lowercased so callers may pass either case; the first match in list
     * order wins.
     */
    private fun List<RemoteServer>.firstOrNullBusinessServerFor(brand: String?, countryCode: String): RemoteServer? {
        if (brand == null) return null

        return find {
            it.isBusiness && it.brand == brand && it.countryCode.lowercase() == countryCode.lowercase()
        }
    }

    /**
     * Stored name first, otherwise the localized country name.
     */
    private fun DatabaseServer.getRequireName(): String {
        return this.name ?: displayCountry()
    }

    /**
     * Locale.Builder accepts an empty language, so a null languageCode still yields a region-only
     * locale; displayCountry is rendered in the default locale, e.g. region "DE" gives "Germany"
     * on an English device. An ill-formed region makes Locale.Builder throw
     * IllformedLocaleException.
     */
    private fun DatabaseServer.displayCountry(): String {
        val nullSafeLanguageCode = languageCode.orEmpty()
        val locale = Locale.Builder().setLanguage(nullSafeLanguageCode.lowercase()).setRegion(countryCode.uppercase()).build()
        return locale.displayCountry
    }

    /**
     * Same locale logic as the DatabaseServer variant, applied to remote entries.
     */
    private fun RemoteServer.displayCountry(): String {
        val nullSafeLanguageCode = languageCode.orEmpty()
        val locale = Locale.Builder().setLanguage(nullSafeLanguageCode.lowercase()).setRegion(countryCode.uppercase()).build()
        return locale.displayCountry
    }

    /**
     * Parses the mode's host with regexServerUrl; the groups fill scheme, domain, port, path and
     * parameters, with scheme defaulting to https and port to 443.
     */
    private fun DatabaseServer.toHost(): ServerHost {
        val host = getHost(this)
        val matcher = regexServerUrl.find(host)

        var hasScheme = false
        var scheme = DEFAULT_SCHEME
        var domain: String
        var port = DEFAULT_PORT
        var path: String
        var parameters: String
        var correctHost: String
        if (matcher != null) {
            matcher.groupValues.apply {
                hasScheme = this[INDEX_SCHEME].isNotEmpty()
                domain = this[INDEX_DOMAIN]
                scheme = if (hasScheme) this[INDEX_SCHEME] else DEFAULT_SCHEME
                // Port 443 counts as the default and is left out of the host string below.
                port = this[INDEX_PORT].ifEmpty { "443" }
                // A trailing slash is dropped from the path so it can be joined directly with the
                // parameters.
                path = this[INDEX_PATH].removeSuffix(SLASH)
                parameters = this[INDEX_PARAMETERS]
            }

            correctHost = if (port == "443") domain else "$domain:$port"
        } else {
            // Without a match the raw string becomes the host, and domain, path and parameters are
            // empty.
            correctHost = host
            domain = ""
            path = ""
            parameters = ""
        }

        // Query parameters, when present, are appended with a leading "?"
        val correctParams = parameters.ifEmpty { null }?.let { "?$it" }

        // A host that already carried a scheme keeps its original string as the url; otherwise the
        // url is rebuilt from the parsed parts.
        val constructedUrl = if (!hasScheme) {
            "$scheme://$correctHost$path${correctParams.orEmpty()}"
        } else host

        return ServerHost(
            host = correctHost,
            scheme = scheme,
            port = port,
            path = path,
            parameters = parameters,
            url = constructedUrl,
            domain = domain
        )
    }

    /**
     * Picks the host matching the mode; a null business or enterprise host yields an empty string,
     * which toHost then parses like any other.
     */
    private fun getHost(databaseServer: DatabaseServer): String {
        if (databaseServer.isBusiness && databaseServer.isEnterprise) {
            return databaseServer.enterpriseBusinessHost ?: return ""
        } else if (databaseServer.isBusiness) {
            return databaseServer.businessHost ?: return ""
        } else {
            return databaseServer.personalHost
        }
    }

    /**
     * Calling codes are copied one to one in remote order, including the SMS default flag.
     */
    private fun RemoteServerConfig.toBusinessCountryCallingCodes(): List<CountryCallingCode> {
        return countryCallingCodes.map {
            CountryCallingCode(
                countryName = it.countryName,
                countryCode = it.countryCode,
                callingCode = it.callingCode,
                isSMSDefault = it.isSMSDefault
            )
        }
    }

    /**
     * Car class types are copied one to one in remote order.
     */
    private fun RemoteServerConfig.toBusinessCarClassTypes(): List<CarsConfigClassType> {
        return carClassTypes.map {
            CarsConfigClassType(
                filterKey = it.filterKey,
                title = it.title,
                imagePath = it.imagePath
            )
        }
    }

    /**
     * Young bounds are (minimum, default minimum); zero or negative ages become null, e.g.
     * minDriverAge 0 and defaultMinDriverAge 25 give Pair(null, 25).
     */
    private fun DriverAgeConfig.toBusinessYoungDriveAges(): Pair<Int?, Int?> {
        return Pair(minDriverAge.takeIf { it > 0 }, defaultMinDriverAge.takeIf { it > 0 })
    }

    /**
     * Senior bounds are (default maximum, maximum), with the same non-positive-to-null rule.
     */
    private fun DriverAgeConfig.toBusinessSeniorDriveAges(): Pair<Int?, Int?> {
        return Pair(defaultMaxDriverAge.takeIf { it > 0 }, maxDriverAge.takeIf { it > 0 })
    }

    /**
     * Only the exact strings "french" and "german" map to their options; any other value,
     * including other casing, gives NO_FLEX_DATES.
     */
    private fun PackagesConfig2.toBusinessRalviLorStyle(): SearchLocaleOption {
        return when (ralviLorStyle) {
            "french" -> SearchLocaleOption.FRENCH
            "german" -> SearchLocaleOption.GERMAN
            else -> SearchLocaleOption.NO_FLEX_DATES
        }
    }

    /**
     * Regions other than China, SouthKorea and Europe map to null, which leaves privacyBanner null
     * in the business config.
     */
    private fun app.config2.ConsentRegion.toBusinessPrivacyBanner(): ConsentRegion? {
        return when (this) {
            app.config2.ConsentRegion.China -> ConsentRegion.China
            app.config2.ConsentRegion.SouthKorea -> ConsentRegion.SouthKorea
            app.config2.ConsentRegion.Europe -> ConsentRegion.Europe
            else -> null
        }
    }

    /**
     * Each stays price mode is copied one to one, keeping list order and the default flag.
     */
    private fun HotelPriceModes.toStaysBusiness(): List<StaysConfigPriceMode> {
        return stays.map {
            StaysConfigPriceMode(
                displayName = it.displayName,
                isDefaultPriceMode = it.isDefaultPriceMode,
                modeKey = it.modeKey,
                disclaimerText = it.disclaimerText
            )
        }
    }

    /**
     * Groups are copied separately from property types; the groupId on each type is what links it
     * to a group.
     */
    private fun RemoteServerConfig.toStaysBusinessPropertyTypeGroups(): List<StaysConfigPropertyTypeGroup> {
        return staysPropertyTypeGroups.map {
            StaysConfigPropertyTypeGroup(
                groupId = it.groupId,
                title = it.title
            )
        }
    }

    /**
     * Property types keep their groupId as given, with no check against the group list.
     */
    private fun RemoteServerConfig.toStaysBusinessPropertyTypes(): List<StaysConfigPropertyType> {
        return staysPropertyTypes.map {
            StaysConfigPropertyType(
                filterKey = it.filterKey,
                title = it.title,
                groupId = it.groupId,
                imagePath = it.imagePath
            )
        }
    }

}
