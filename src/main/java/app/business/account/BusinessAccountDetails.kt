package app.business.account

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IsoZonedDateTimeTypeAdapter
import java.time.ZonedDateTime

/**
 * Every parameter has a default, so Gson can build this with no arguments. Any field missing from
 * the JSON stays null.
 */
data class BusinessAccountDetails(
    /**
     * Additional properties on the business account info.
     */
    @SerializedName("accountInfo") val accountInfo: Map<String, String>? = null,

    /**
     * ID of the account within the business.
     */
    @SerializedName("employeeId") val employeeId: String? = null,

    /**
     * Country of the account.
     */
    @SerializedName("country") val country: String? = null,

    /**
     * Email address.
     */
    @SerializedName("email") val email: String? = null,

    /**
     * Date of the last update in ISO format with time zone.
     */
    @SerializedName("updatedDate")
    @JsonAdapter(IsoZonedDateTimeTypeAdapter::class)
    val updateDate: ZonedDateTime? = null,

    /**
     * Modes for travel arrangers: whether all users of account can do it or only explicitly defined ones.
     */
    @SerializedName("travelArrangerMode") val travelArrangersMode: TravelArrangersMode? = null,

    /**
     * An object that describes the seniority of the user.
     */
    @SerializedName("seniority") val seniority: BusinessAccountSeniority? = null
) {

    /**
     * Location work office associated with a business account user.
     */
    val assignedWorkOffice: String?
        get() = accountInfo?.get(ACCOUNT_INFO_ASSIGNED_WORK_OFFICE)

    /**
     * Cost center associated with the business account user.
     */
    val costCenter: String?
        get() = accountInfo?.get(ACCOUNT_INFO_COST_CENTER)

    /**
     * Country code associated with the business account, taken from [country] when set, else from the account info.
     */
    val countryCode: String?
        get() = this.country ?: accountInfo?.get(ACCOUNT_INFO_COUNTRY_CODE)

    /**
     * Employee type associated with a business account user.
     */
    val customerEmployeeType: String?
        get() = accountInfo?.get(ACCOUNT_INFO_CUSTOMER_EMPLOYEE_TYPE)

    /**
     * Line of service associated with a business account user.
     */
    val lineOfService: String?
        get() = accountInfo?.get(ACCOUNT_INFO_LINE_OF_SERVICE)

    /**
     * Description of the employee's staff class.
     */
    val staffClassDescription: String?
        get() = accountInfo?.get(ACCOUNT_INFO_STAFF_CLASS_DESCRIPTION)

    /**
     * Seniority name associated with a business account user.
     */
    val travelClassName: String?
        get() = seniority?.name

    /**
     * These are exact, case-sensitive keys into accountInfo. A missing key or a null map makes the
     * matching property null.
     */
    companion object {
        private const val ACCOUNT_INFO_CUSTOMER_EMPLOYEE_TYPE = "EMPLOYEE_TYPE"
        private const val ACCOUNT_INFO_STAFF_CLASS_DESCRIPTION = "STAFF_CLASS_DESC"
        private const val ACCOUNT_INFO_LINE_OF_SERVICE = "LOS"
        private const val ACCOUNT_INFO_COST_CENTER = "COST_CENTER"
        private const val ACCOUNT_INFO_ASSIGNED_WORK_OFFICE = "ASSIGNED_WORK_OFFICE"
        /**
         * This is only a fallback. countryCode uses the top-level country field whenever it is
         * non-null.
         */
        private const val ACCOUNT_INFO_COUNTRY_CODE = "COUNTRY_CODE"
    }
}
