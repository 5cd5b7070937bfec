/*
 * Turns a package-search deep link into a PackageDeepLinkAction. isRecognizedDeepLink accepts a
 * URI only when no brand-specific SEO path check matches, the package search feature flag is on,
 * and the path begins with one of the thirteen configured prefixes. parseRecognizedDeepLink then
 * walks the path segments in order and hands each one to exactly one parse helper, chosen by the
 * companion regexes. Every helper replaces fields through copy on one shared AtomicReference, so a
 * later segment overwrites fields set by an earlier one, except that dates fill the start date
 * first. The "fs" query value is applied last.
 */
package deeplink.packages

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.search.packages.linking.PackageDeepLinkAction
import app.packagesearch.PackageDestinationType
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicReference

internal class PackageDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<PackageDeepLinkAction> {

    /**
     * Any SEO match rejects the URI even when a prefix would match. Because && short-circuits, the
     * prefix checks run only after all SEO checks fail and the flag is on, and the first matching
     * prefix ends the chain.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return !isKayakSeoUri(uri) &&
            !isCheapflightsSeoUri(uri) &&
            !isSwoodooSeoUri(uri) &&
            !isMomondoSeoUri(uri) &&
            appConfig.Feature_Package_Search() &&
            (uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix0) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix1) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix2) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix3) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix4) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix5) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix6) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix7) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix8) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix9) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix10) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix11) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkPackagePrefix12))
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): PackageDeepLinkAction {
        // Starts from a default action, so any field that no segment sets keeps its default value.
        // The helpers read the current value and replace it through this reference.
        val resultHolder: AtomicReference<PackageDeepLinkAction> = AtomicReference(PackageDeepLinkAction())
        val segments = uri.pathSegments

        for (segment in segments) {
            // All six patterns run on every segment, even though the when below uses only one
            // result.
            val datesResult = dateRegex.find(segment)
            val durationResult = durationRegex.find(segment)
            val adultsResult = adultsRegex.find(segment)
            val childrenResult = childrenRegex.find(segment)
            val originResult = originRegex.find(segment)
            val selectedStayResult = selectedStayRegex.find(segment)

            // Each segment feeds only the first branch whose pattern occurs anywhere in it,
            // because find is unanchored, so this order decides the outcome. For example,
            // "5,7,0" also contains a match for durationRegex but is read as child ages.
            when {
                datesResult != null -> parseDate(datesResult, resultHolder)
                childrenResult != null -> parseChildren(childrenResult, resultHolder)
                durationResult != null -> parseDuration(durationResult, resultHolder)
                adultsResult != null -> parseAdults(adultsResult, resultHolder)
                originResult != null -> parseOrigin(originResult, resultHolder)
                selectedStayResult != null -> parseSelectedStay(selectedStayResult, resultHolder)
                else -> tryParseDestination(segment, resultHolder)
            }
        }

        // The filter state comes from the query string, not the path. A missing parameter yields
        // null and leaves the field unchanged.
        extractFilterState(uri)?.let { filterState ->
            resultHolder.getAndUpdate { it.copy(filterState = filterState) }
        }

        return resultHolder.get()
    }

    private fun isKayakSeoUri(uri: Uri): Boolean {
        // Matches the configured group pattern followed by one or two trailing segments that
        // contain no digits or slashes, anchored at the path end, e.g. the group pattern then
        // "/paris" or "/france/paris". The regex is compiled again on every call.
        val seoKayakRegexWithGroupId =
            Regex("${buildConfigHelper.deepLinkPackageGroupPattern}/(?:([^\\d/]+$)|([^\\d/]+/[^\\d/]+$))")
        return buildConfigHelper.isKayak && uri.path?.contains(seoKayakRegexWithGroupId) == true
    }

    private fun isCheapflightsSeoUri(uri: Uri): Boolean {
        return buildConfigHelper.isCheapflights && uri.pathEndsWith(buildConfigHelper.deepLinkSeoSuffix0)
    }

    private fun isSwoodooSeoUri(uri: Uri): Boolean {
        // Unanchored, so "/urlaub/" followed by one or two digit-free segments matches anywhere in
        // the path, e.g. "/urlaub/spanien/mallorca".
        return buildConfigHelper.isSwoodoo && uri.path?.contains(seoSwoodooRegex) == true
    }

    private fun isMomondoSeoUri(uri: Uri): Boolean {
        // The URI is treated as SEO if either Momondo pattern occurs anywhere in the path.
        return buildConfigHelper.isMomondo && seoMomondoRegexes.any { uri.path?.contains(it) == true }
    }

    private fun extractFilterState(uri: Uri): String? {
        return uri.getQueryParameter(PARAM_FS)
    }

    private fun parseSelectedStay(selectedStayResult: MatchResult, resultHolder: AtomicReference<PackageDeepLinkAction>) {
        // The greedy first group takes everything before the last "-details-<digits>". For
        // "Palma-de-Mallorca-details-123", the name becomes "Palma de Mallorca" and the id becomes
        // "123". Plus signs and hyphens become spaces and commas become ", " before URL decoding,
        // so an encoded "%2D" survives as a real hyphen.
        val selectedStayName = destinationNameSpacesRegex.replace(
            selectedStayResult.groupValues[SELECTED_STAY_INDEX_NAME],
            replacement = " ",
        ).let {
            destinationCommaRegex.replace(it, replacement = ", ")
        }.let {
            URLDecoder.decode(it, "UTF-8")
        }
        val selectedStayId = selectedStayResult.groupValues[SELECTED_STAY_INDEX_ID]
        resultHolder.getAndUpdate {
            it.copy(
                selectedStayName = selectedStayName,
                selectedStayId = selectedStayId,
            )
        }
    }

    private fun parseOrigin(
        originResult: MatchResult,
        resultHolder: AtomicReference<PackageDeepLinkAction>,
    ) {
        // Stores the first run of three uppercase letters found anywhere in the segment, e.g.
        // "LHR". This branch is reached only when no earlier pattern matched.
        resultHolder.getAndUpdate {
            it.copy(
                originName = originResult.value,
            )
        }
    }

    private fun parseDuration(
        durationResult: MatchResult,
        resultHolder: AtomicReference<PackageDeepLinkAction>,
    ) {
        // Keeps the raw matched text, such as "2,5" or "-1,3", instead of numbers. A two-age
        // segment like "4,10" fails childrenRegex and lands here as "4,1".
        resultHolder.getAndUpdate {
            it.copy(
                duration = durationResult.value,
            )
        }
    }

    private fun parseDate(
        datesResult: MatchResult,
        resultHolder: AtomicReference<PackageDeepLinkAction>,
    ) {
        // The matched text has the form yyyy-mm-dd with a year from 2020 to 2099, e.g.
        // "2024-06-15".
        val date = CanonicalDateFormats.fromString(datesResult.value)
        // The first date found is the start date, any later one the end date.
        resultHolder.getAndUpdate {
            // A third date in the path overwrites the end date again.
            if (it.startDate == null) {
                it.copy(startDate = date)
            } else {
                it.copy(endDate = date)
            }
        }
    }

    private fun parseAdults(
        adultsResult: MatchResult,
        resultHolder: AtomicReference<PackageDeepLinkAction>,
    ) {
        // adultsRegex needs one or two leading digits followed only by lowercase letters, so
        // "2adults" gives 2 and a bare "2" also gives 2. "123adults" does not match at all.
        val adults = adultsResult.value.toIntOrNull()
        resultHolder.getAndUpdate {
            it.copy(
                adults = adults,
            )
        }
    }

    private fun parseChildren(
        childrenResult: MatchResult,
        resultHolder: AtomicReference<PackageDeepLinkAction>,
    ) {
        // Reads three comma-separated ages of one or two digits found anywhere in the segment,
        // e.g. "4,10,0" gives 4, 10 and 0.
        val child1Age = childrenResult.groupValues[CHILDREN_INDEX_CHILD_1].toIntOrNull()
        val child2Age = childrenResult.groupValues[CHILDREN_INDEX_CHILD_2].toIntOrNull()
        val child3Age = childrenResult.groupValues[CHILDREN_INDEX_CHILD_3].toIntOrNull()
        // All three ages are replaced together, so a later children segment clears any child it
        // omits.
        resultHolder.getAndUpdate {
            it.copy(
                child1 = child1Age,
                child2 = child2Age,
                child3 = child3Age,
            )
        }
    }

    private fun tryParseDestination(segment: String, resultHolder: AtomicReference<PackageDeepLinkAction>) {
        // Address segments split at the hyphen before the last two word runs, which keeps
        // "<id>-<code>" together. Other segments split only at the final hyphen, e.g.
        // "New-York-x42" becomes "New-York" and "x42".
        val result = splitByRegex(segment, if (segment.endsWith("-${PackageDestinationType.ADDRESS.typeCode}")) addressSplitRegex else destinationSplitRegex)
        // A segment with no qualifying hyphen, or with an empty side such as "-x42", gives one
        // piece and is ignored.
        if (result.size != 2) return
        // Uses the same clean-up as the selected stay name: separators become spaces, commas
        // become ", ", and the result is then URL-decoded.
        val destination = destinationNameSpacesRegex.replace(result[0], replacement = " ")
            .let {
                destinationCommaRegex.replace(it, replacement = ", ")
            }.let {
                URLDecoder.decode(it, "UTF-8")
            }

        resultHolder.getAndUpdate {
            it.copy(destinationName = destination)
        }
        // The name and the code are stored in two separate updates, and the name is written first.
        parseDestinationCode(result[1], resultHolder)
    }

    private fun parseDestinationCode(destinationCode: String, resultHolder: AtomicReference<PackageDeepLinkAction>) {
        // In the address case, the id is the code without its last two characters, and the type is
        // fixed to ADDRESS.
        if (destinationCode.length > 2 &&
            destinationCode.contains("-${PackageDestinationType.ADDRESS.typeCode}")
        ) {
            resultHolder.getAndUpdate {
                it.copy(
                    destinationLocationId = destinationCode.dropLast(2),
                    destinationLocationType = PackageDestinationType.ADDRESS,
                )
            }
            return
        }
        // Otherwise the uppercased first character selects the type, and the rest becomes the id.
        // For "x42", the code "X" is looked up and the id is "42". An unknown character gives a
        // null type, and a one-character code gives a null id.
        val targetDestinationCode = destinationCode.firstOrNull()?.let { "$it" }?.uppercase() ?: ""
        val type = PackageDestinationType.entries.find { it.typeCode == targetDestinationCode }
        resultHolder.getAndUpdate {
            it.copy(
                destinationLocationId = destinationCode.drop(1).ifEmpty { null },
                destinationLocationType = type,
            )
        }
    }

    private fun splitByRegex(
        splitByRegex: String,
        regex: Regex
    ): List<String> {
        // Empty pieces are dropped, so leading or trailing separators never yield blank parts and
        // the caller's size check stays meaningful.
        return regex.splitToSequence(splitByRegex)
            .filter { it.isNotEmpty() }
            .toList()
    }

    companion object {
        private const val PARAM_FS = "fs"
        /**
         * These are capture-group indexes into childrenRegex; group 0 is the whole match.
         */
        private const val CHILDREN_INDEX_CHILD_1 = 1
        private const val CHILDREN_INDEX_CHILD_2 = 2
        private const val CHILDREN_INDEX_CHILD_3 = 3
        /**
         * These are capture-group indexes into selectedStayRegex.
         */
        private const val SELECTED_STAY_INDEX_NAME = 1
        private const val SELECTED_STAY_INDEX_ID = 2
        private val dateRegex = Regex("20[2-9][0-9]-[0-1][0-9]-[0-3][0-9]")
        private val durationRegex = Regex("\\x2D?[0-9]\\x2C\\x2D?[0-9]")
        private val adultsRegex = Regex("^[0-9]{1,2}(?=[a-z]*$)")
        private val childrenRegex = Regex("([0-9]{1,2})\\x2C([0-9]{1,2})\\x2C([0-9]{1,2})")
        private val originRegex = Regex("[A-Z]{3}")
        private val selectedStayRegex = Regex("(.+)\\x2Ddetails\\x2D([0-9]+)")
        /**
         * The lookahead lets only a hyphen followed by word characters up to the end qualify, so
         * at most one split point exists.
         */
        private val destinationSplitRegex = Regex("-(?=\\w+$)")
        private val addressSplitRegex = Regex("-(?=\\w+-\\w+$)")
        /**
         * Treats plus signs and hyphens in names as word separators.
         */
        private val destinationNameSpacesRegex = Regex("[\\x2B\\x2D]")
        private val destinationCommaRegex = Regex("\\x2C")
        private val seoSwoodooRegex = Regex("/urlaub/([^\\d/]+(/[^\\d/]+)?)")
        /**
         * The path counts as SEO when either pattern occurs anywhere in it.
         */
        private val seoMomondoRegexes = arrayOf(
            Regex("/[a-zA-Z]+/[a-z-]+/[a-z-]+.ksp/?"),
            Regex("/[a-zA-Z]+/[a-z-0-9-]+.ksp/?")
        )
    }
}
