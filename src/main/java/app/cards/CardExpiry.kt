package app.cards

import androidx.annotation.Size
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.whisky.api.WhiskyCountry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import server.ServerConfigProvider
import java.security.InvalidParameterException
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.abs

object CardExpiry : KoinComponent {

    private const val EXPIRATION_DATE_PIECES = 2
    private const val MAX_YEAR_LENGTH = 2
    private const val MAX_CARD_EXPIRATION_YEARS = 10
    private const val FIRST_MONTH = 1
    private const val LAST_MONTH = 12
    private const val CENTURY_YEARS = 100

    private val serverMonitor: ServerConfigProvider by inject()
    private val appSettings: ApplicationSettings by inject()

    @JvmStatic
    fun getCountryIndex(whiskyCountries: List<WhiskyCountry>, cciso2: String, defaultIndex: Int): Int {
        for (i in whiskyCountries.indices) {
            // The first matching country wins when codes repeat.
            if (whiskyCountries[i].cciso2 == cciso2) {
                return i
            }
        }
        // Logs only on a miss, then falls back to the caller's index.
        Logger.errorWithExtras(message = "Could not find cciso2 for the current server") {
            addExtra("cciso2", cciso2)
            addExtra("server", appSettings.domain)
        }
        return defaultIndex
    }

    @JvmStatic
    fun getDefaultCountryIndex(whiskyCountries: List<WhiskyCountry>): Int {
        val cciso2 = serverMonitor.selectedServer().countryCode
        for (i in whiskyCountries.indices) {
            if (whiskyCountries[i].cciso2 == cciso2) {
                return i
            }
        }
        // Falls back silently to 0, which is not a valid index for an empty list.
        return 0
    }

    /**
     * Parse string 2 digit year and convert it to full year
     *
     * @param today The day used for the operation
     * @param twoDigitYear 2 digit year
     * @return the 4 digit year
     * @throws IllegalArgumentException if the given 2 digit year does not represent a valid year
     */
    @JvmStatic
    fun getFullExpirationYearFromTwoDigits(today: LocalDate, @Size(MAX_YEAR_LENGTH.toLong()) twoDigitYear: String): String {
        // InvalidParameterException extends IllegalArgumentException, so callers catching the
        // latter also see this.
        if (twoDigitYear.length != MAX_YEAR_LENGTH) {
            throw InvalidParameterException("Invalid two digit year $twoDigitYear")
        }
        val year = today.year
        // Keeps the century, so a year ending in 95 gives a prefix ending in 00.
        val prefix = year / CENTURY_YEARS * CENTURY_YEARS
        val shortYearParsed: Int
        shortYearParsed = try {
            twoDigitYear.toInt()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Invalid year: $twoDigitYear")
        }

        // get full year
        var fullYear = prefix + shortYearParsed
        // Picks the century nearest today: with a year ending in 95, "03" first lands 92 years
        // back and moves forward 100, to 8 years ahead.
        if (abs(fullYear - year) > MAX_CARD_EXPIRATION_YEARS) {
            if (fullYear > year) {
                fullYear -= CENTURY_YEARS
            } else {
                fullYear += CENTURY_YEARS
            }
        }

        // The result is never more than 10 years after today.
        if (fullYear > year + MAX_CARD_EXPIRATION_YEARS) {
            fullYear -= CENTURY_YEARS
        }
        return fullYear.toString()
    }

    /**
     * Checks if a credit card is expired by comparing the current month and a yearMonth option
     *
     * @param month The expires month of a credit card
     * @param year The expires year of a credit card
     * @return boolean on whether card is expired or not
     */
    @JvmStatic
    fun isExpired(@androidx.annotation.Size(min = 1L, max = 2L) month: String,
                  @Size(min = 4L, max = 4L) year: String): Boolean {
        try {
            val monthInt = month.toInt()

            // Use java.time YearMonth to compare with any subsequent/previous months instead of current month only
            val yearMonth = YearMonth.of(year.toInt(), monthInt)
            // Cards stay valid through their expiry month; a month outside 1..12 throws
            // DateTimeException, which is not caught here.
            return YearMonth.now().isAfter(yearMonth)
        } catch (e: NumberFormatException) {
            // Invalid expiration means expired
            return true
        }
    }

    /**
     * Checks if a credit card is valid and non-expired.
     *
     * @param cardExpirationDate the expiration date property (MM/YY)
     * @return `true` if the card is valid and non-expired, `false` otherwise
     */
    @JvmStatic
    fun isValidCardExpirationDate(cardExpirationDate: CharSequence): Boolean {
        if (StringUtils.isEmpty(cardExpirationDate.toString())) {
            return false
        }
        // Empty pieces are dropped, so "12//25" still yields two parts; extra parts are ignored.
        val expirationDateParts = cardExpirationDate.toString()
                .split("/")
                .filter { it.isNotEmpty() }
                .toTypedArray()

        if (expirationDateParts.size < EXPIRATION_DATE_PIECES) {
            return false
        } else {
            try {
                // The month is range-checked here because isExpired does not catch a bad month.
                val expirationMonth = expirationDateParts[0].toInt()
                if (expirationMonth < FIRST_MONTH || expirationMonth > LAST_MONTH) {
                    return false
                }
            } catch (e: NumberFormatException) {
                return false
            }

        }

        // The year part must be exactly two characters.
        if (StringUtils.isEmpty(expirationDateParts[1]) || expirationDateParts[1].length != EXPIRATION_DATE_PIECES) {
            return false
        }

        try {
            val today = LocalDate.now()
            val expirationYear = getFullExpirationYearFromTwoDigits(today, expirationDateParts[1])
            if (isExpired(expirationDateParts[0], expirationYear)) {
                return false
            }
        } catch (e: IllegalArgumentException) {
            // Also covers the InvalidParameterException from getFullExpirationYearFromTwoDigits.
            return false
        }

        return true
    }
}
