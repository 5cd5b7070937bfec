package app.search.state

import search.results2.PageSource

/**
 * The parameters of a search of any kind (stays, cars, ...), as the shared search, paging and poll
 * code holds them. Each kind narrows the parts it has to its own types; the parts a kind lacks are
 * null.
 */
interface SearchParameters2 {
    val pageType: PageSource?

    val location: Any?
        get() = null

    val target: Any?
        get() = null

    val dates: Any?
        get() = null

    val ptc: Any?
        get() = null

    val deepLinkFilterState: String?
        get() = null
}
