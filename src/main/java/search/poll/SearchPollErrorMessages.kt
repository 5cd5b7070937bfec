package search.poll

/**
 * True only for a response-error poll state flagged as a forbidden-country or travel-policy error.
 */
val PollState<*>.shouldShowErrorUserMessage : Boolean get() {
    if (this is PollState.Failure.ResponseError) {
        if (this.errorResponse.isForbiddenCountryError || this.errorResponse.isTravelPolicyError) {
            return true
        }
    }
   return false
}
