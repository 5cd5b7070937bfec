package verification

import com.google.gson.annotations.SerializedName
import model.DataSharingOption
import model.DataSharingOptionUpdate

/** Body of the data sharing opt-out call. */
data class AllowDataSharingRequest(
    @SerializedName("allowDataSharing")
    val allowDataSharing: Boolean,
)

/** Whether the account allows data sharing, and the privacy page's path. */
data class DataSharingOptOutResponse(
    @SerializedName("allowDataSharing")
    val allowDataSharing: Boolean,
    @SerializedName("privacyUrl")
    val privacyUrl: String,
)

/** Body of the data sharing options update: the options to change. */
data class UpdateDataSharingOptionsRequest(
    @SerializedName("options")
    val options: List<DataSharingOptionUpdate>,
)

/**
 * The account's data sharing options and the overall learn-more link. The group companies and
 * travel partners options go by their keys; any other key is the business partners option.
 */
data class DataSharingOptionsResponse(
    @SerializedName("overallUrl")
    val overallUrl: String,
    @SerializedName("options")
    val options: List<DataSharingOption>,
) {
    val shareWithGroupCompaniesOption: DataSharingOption?
        get() = options.find { it.key == GROUP_COMPANIES }

    val shareWithTravelPartnersOption: DataSharingOption?
        get() = options.find { it.key == TRAVEL_PARTNERS }

    val shareWithBusinessPartnersOption: DataSharingOption?
        get() = options.find { it.key != GROUP_COMPANIES && it.key != TRAVEL_PARTNERS }

    private companion object {
        const val GROUP_COMPANIES = "DATA_SHARING_BKNG_HOLDINGS"
        const val TRAVEL_PARTNERS = "DATA_SHARING_TRAVEL_PARTNERS"
    }
}
