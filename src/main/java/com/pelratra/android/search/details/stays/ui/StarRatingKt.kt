/*
 * Shows or hides each of five star views and five circle views from the matching flags on a
 * StarRating.
 */
package com.pelratra.android.search.details.stays.ui

import androidx.core.view.isVisible
import com.pelratra.android.search.details.stays.databinding.StarRatingBinding
import rating.StarRating

fun StarRatingBinding.bindTo(model: StarRating) {
    firstStar.isVisible = model.isFirstStarVisible
    secondStar.isVisible = model.isSecondStarVisible
    thirdStar.isVisible = model.isThirdStarVisible
    fourthStar.isVisible = model.isFourthStarVisible
    fifthStar.isVisible = model.isFifthStarVisible

    // Circles are toggled separately from stars, and nothing here stops a star and a circle at one
    // position from both showing.
    firstCircle.isVisible = model.isFirstCircleVisible
    secondCircle.isVisible = model.isSecondCircleVisible
    thirdCircle.isVisible = model.isThirdCircleVisible
    fourthCircle.isVisible = model.isFourthCircleVisible
    fifthCircle.isVisible = model.isFifthCircleVisible
}
