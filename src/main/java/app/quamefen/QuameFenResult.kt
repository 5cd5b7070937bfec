package app.quamefen

/** One state of loading the user's travel stats. */
sealed class QuameFenResult {
    data object Loading : QuameFenResult()
    data class Success(val quameFenResponse: QuameFenSummary) : QuameFenResult()
    data class Failure(val throwable: Throwable) : QuameFenResult()
}
