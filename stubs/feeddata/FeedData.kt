// Stands in for the Engage SDK's publish requests (no registry here serves the SDK), under the
// names the app imports: the account management, featured and recommendation clusters, kept as given.
package feeddata

import feeditem.AccountManagementItem
import feeditem.FeaturedFeedItems

class AccountManagementFeedData private constructor(val item: AccountManagementItem?) {

    class Builder {
        private var item: AccountManagementItem? = null

        fun setItem(item: AccountManagementItem): Builder = apply { this.item = item }

        fun build(): AccountManagementFeedData = AccountManagementFeedData(item)
    }
}

class FeaturedFeedData private constructor(val featuredItems: FeaturedFeedItems?) {

    class Builder {
        private var featuredItems: FeaturedFeedItems? = null

        fun setFeaturedItems(featuredItems: FeaturedFeedItems): Builder = apply { this.featuredItems = featuredItems }

        fun build(): FeaturedFeedData = FeaturedFeedData(featuredItems)
    }
}

/** The recommendation clusters' request; the app builds none (its data source gives null). */
class RecommendationFeedData
