package com.pelratra.android.explore

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import com.squareup.picasso.Transformation

/**
 * Contract that a destination card binds to: LiveData for the wishlist icon and loading, image,
 * scrim, city name, text colors, dates, price and availability, plus a few fixed values, a content
 * description lookup and the wishlist click handler. In ExploreCardViewModel the Int visibility
 * fields carry View visibility constants and the color and icon fields carry resource ids.
 */
interface ExploreCardViewState {

    val wishlistIconResId: LiveData<Int>

    val wishlistIconVisible: LiveData<Boolean>

    val wishlistContainerVisible: Boolean

    val wishListIconSelected: LiveData<Boolean>

    val imageUrl: LiveData<String?>

    val imagePlaceHolder: Int?

    val imageTransformation: Transformation

    val imageVisibility: LiveData<Int>

    val scrimDrawable: LiveData<Drawable>

    val scrimVisibility: LiveData<Int>

    val cityName: LiveData<String?>

    val cardTextColor: LiveData<Int>

    val seeLabelColor: LiveData<Int>

    val dates: LiveData<String?>

    val price: LiveData<String?>

    val priceVisibility: LiveData<Int>

    // Combines the covid info flag, the bottom sheet state and the result's restriction info
    val availabilityVisible: LiveData<Boolean>

    val availabilityLabel: LiveData<String?>

    /**
     * Nullable because a result without restriction info has no color.
     */
    val availabilityColor: LiveData<Int?>

    /**
     * While true, the implementation ignores further wishlist clicks and hides the icon.
     */
    val showWishlistLoading: LiveData<Boolean>

    fun getWishlistContentDesc(context: Context): String

    fun onWishlistClick(v: View)
}
