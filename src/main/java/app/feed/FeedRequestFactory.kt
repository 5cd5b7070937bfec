/*
 * A functional interface, so a lambda can build a FeedRequest from an optional named location.
 */
package app.feed

import app.syrivia.FeedRequest
import app.search.location.IrisNamedPoint

public fun interface FeedRequestFactory {

    public fun buildFeedRequest(location: IrisNamedPoint?): FeedRequest
}
