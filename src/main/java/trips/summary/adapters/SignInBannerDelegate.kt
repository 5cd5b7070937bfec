/*
 * Binds SignInBannerItem to the sign-in banner layout from the trips summaries R class. A
 * SignInViewHolder is built by the delegate's lambda.
 */
package trips.summary.adapters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.SignInBannerItem
import com.pelratra.android.trips.summaries.adapters.viewholders.SignInViewHolder

class SignInBannerDelegate : ViewHolderCreatorDelegate<SignInBannerItem, SignInViewHolder>(
    R.layout.trips_adapter_signin_banner_item,
    SignInBannerItem::class.java,
    { SignInViewHolder(it) },
)
