/*
 * Shows the model's title in the badge, and hides an empty badge when the model is null.
 */
package app.badge.ui

import androidx.core.view.isVisible
import app.badge.databinding.BadgeBinding
import app.badge.model.BadgeModel

fun BadgeBinding.bindTo(model: BadgeModel?) {
    badgeText.text = model?.title ?: ""
    badgeText.isVisible = model?.isVisible ?: false
}
