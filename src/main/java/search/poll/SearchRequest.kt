package search.poll

/**
 * This is a minimal contract. SearchPollResponse pairs it with its poll state.
 */
interface SearchRequest {
    val searchId: String?
}
