package app.stay

/**
 * Класс-обертка над TravelPolicy с действиями согласования и бронирования от имени
 * */
data class TravelApproval(
    val travelPolicy: TravelPolicy,
    val approvalAction: ApprovalAction?,
    val bookOnBehalfAction: RequestStatus?,
    val isTravelManagerBookingOnBehalf: Boolean,
    val isShowSendForApproval: Boolean,
    val isShowBookOnBehalf: Boolean,
    val encodedTripEventId: String?,
    val unencodedTripEventId: String?
)
