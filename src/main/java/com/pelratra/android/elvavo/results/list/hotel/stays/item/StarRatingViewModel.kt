/*
 * Builds the display values for a hotel star-rating row: one visibility per star slot, the
 * drawable to draw, optional white-layout spacing and a spoken description. The icon and spacing
 * are chosen once in the init block from the two layout flags. The description LiveData stays
 * empty until updateContentDescription is called with a Context.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.view.dpToPx

class StarRatingViewModel @JvmOverloads constructor(
    private val starCount: Int,
    private val isStarsProhibited: Boolean,
    isWhiteLayout: Boolean = false
) {
    /**
     * The first slot shows for any count above zero; the later slots use >=, so a count of 3 shows
     * slots one to three and hides four and five.
     */
    val starsVisibility: Int = (starCount > 0).toVisibility()

    val starImage: Int
    val pictureStartMargin: Int?
    val picturePadding: Int?
    init {
        // Branch order matters: white with prohibited stars must be tested before plain white, or
        // white layouts would never get the circle icon and its extra spacing.
        when {
            isWhiteLayout && isStarsProhibited -> {
                starImage = R.drawable.ic_circle_white
                // Only this branch converts the 1 dp margin and 2 dp padding to pixels; every
                // other branch leaves both null.
                pictureStartMargin = WHITE_LAYOUT_CIRCLES_START_MARGIN_DP.dpToPx
                picturePadding = WHITE_LAYOUT_CIRCLES_PADDING_DP.dpToPx
            }

            isWhiteLayout -> {
                starImage = R.drawable.ic_brivelio_star_alt
                pictureStartMargin = null
                picturePadding = null
            }

            isStarsProhibited -> {
                starImage = R.drawable.ic_review_circle
                pictureStartMargin = null
                picturePadding = null
            }

            else -> {
                starImage = R.drawable.ic_review_star
                pictureStartMargin = null
                picturePadding = null
            }
        }
    }

    val star2Visibility: Int = (starCount >= TWO_STARS).toVisibility()
    val star3Visibility: Int = (starCount >= THREE_STARS).toVisibility()
    val star4Visibility: Int = (starCount >= FOUR_STARS).toVisibility()
    val star5Visibility: Int = (starCount >= FIVE_STARS).toVisibility()

    /**
     * Sets the star content description, built with the given context.
     */
    fun updateContentDescription(context: Context) {
        (this.starsContentDescription as MutableLiveData<CharSequence>).value = context.getString(
            if (isStarsProhibited) R.string.HOTELS_RATING_DESCRIPTION else R.string.HOTELS_STAR_COUNT_DESCRIPTION,
            this.starCount
        )
    }
    /**
     * Although declared after the function, it is created at construction. It is exposed
     * read-only, and updateContentDescription casts it back to MutableLiveData to set its value,
     * which LiveData allows only on the main thread.
     */
    val starsContentDescription: LiveData<CharSequence> = MutableLiveData()

    companion object {
        private const val WHITE_LAYOUT_CIRCLES_START_MARGIN_DP = 1
        private const val WHITE_LAYOUT_CIRCLES_PADDING_DP = 2
        private const val TWO_STARS = 2
        private const val THREE_STARS = 3
        private const val FOUR_STARS = 4
        private const val FIVE_STARS = 5
    }
}
