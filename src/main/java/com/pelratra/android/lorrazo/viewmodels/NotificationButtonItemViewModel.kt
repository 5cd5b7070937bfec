/*
 * Builds the view model for one notification button in a dynamic unit's list, showing either its
 * normal or its "notified" content. Title and icon URL are worked out once at construction and
 * drive the visibility flags that the bound layout reads. A click looks up the button's tap action
 * and passes it to the shared action handler.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import notification.ButtonContent
import notification.ContentElement
import notification.Notification2
import app.notifications.NotificationSource
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

class NotificationButtonItemViewModel(
    val context: Context,
    val buttonContent: ButtonContent,
    val notified: Boolean?,
    val enabled: Boolean?,
    val notification: Notification2?,
    val source: NotificationSource?,
    private val dispatcher: DynamicUnitActionHandler
) : AdapterItem {
    /**
     * When the element is already notified, its notifiedContent is shown, falling back to the
     * plain content if that is null; otherwise the plain content is used.
     */
    constructor(context: Context, button: ContentElement, dispatcher: DynamicUnitActionHandler) : this(
        context,
        if (button.notified) button.notifiedContent ?: button.content else button.content,
        button.notified,
        button.enabled,
        button.notification,
        button.notificationSource,
        dispatcher
    )

    val title = buttonContent.title

    /**
     * Stays null if the icon, its URLs or a styled URL is missing; otherwise the one icon-size
     * dimension is used for both width and height.
     */
    val iconUrl = buttonContent.icon?.let {
        return@let it.urls?.let { urls ->
            StyleResolver.getStyled(urls)?.let { desirableStyle ->
                val iconSize = context.resources.getDimensionPixelSize(R.DimenResources.dynamic_units_notification_button_icon_size)
                IrisUrlBuilder.buildAbsoluteUrl(
                    desirableStyle,
                    iconSize,
                    iconSize
                )
            }
        }
    }

    val titleVisible: Boolean = !title.isNullOrEmpty()
    /**
     * Both flags treat an empty string the same as null, so a blank title or URL hides its view.
     */
    val iconVisible: Boolean = !iconUrl.isNullOrEmpty()

    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(R.Layout2.unit_notification_button_item, BindingVariables.viewModel)

    /**
     * Does nothing if any link of the action chain is null.
     */
    fun onItemClick() {
        buttonContent.actions?.tapOrClick?.action?.let { action ->
            dispatcher.executeAction(HandleDynamicUnitActionData(action as OpenLinkAction))
        }
    }
}
