/*
 * Stores badge and content lambdas as fields and pairs them in notificationBadgeContent, which
 * stacks three BadgedBox entries in a padded column with medium spacers between them. The badge
 * and content lambdas take BoxScope as receiver, matching BadgedBox's badge and content slots. The
 * three pairs differ in badge count (1, 106, and no count given) and in whether the icon gets a 48
 * dp size.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import brivelio.icons.BrivelioIcons

internal object NotificationBadgeSingletons {
    val badgeUserIcon: @Composable BoxScope.() -> Unit = {
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.user,
            modifier = Modifier.size(48.dp)
        )
    }

    val badgeNotification: @Composable BoxScope.() -> Unit = {
        BrivelioNotificationBadge(
            count = 106
        )
    }

    val badgeUserIconLarge: @Composable BoxScope.() -> Unit = {
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.user,
            modifier = Modifier.size(48.dp)
        )
    }

    /**
     * Without a size modifier, the icon uses BrivelioIcon's own default size.
     */
    val badgeUserIconNoPadding: @Composable BoxScope.() -> Unit = {
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.user
        )
    }

    /**
     * No count argument, so the badge relies on BrivelioNotificationBadge's parameter defaults.
     */
    val badgeNotificationSmall: @Composable BoxScope.() -> Unit = {
        BrivelioNotificationBadge()
    }

    val notificationBadgeContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            BadgedBox(
                badge = notificationBadgeDefault,
                content = badgeUserIcon
            )
            BrivelioVerticalSpacer(
                size = SpacerSize.Medium
            )
            BadgedBox(
                badge = badgeNotification,
                content = badgeUserIconLarge
            )
            BrivelioVerticalSpacer(
                size = SpacerSize.Medium
            )
            BadgedBox(
                badge = badgeNotificationSmall,
                content = badgeUserIconNoPadding
            )
        }
    }

    val notificationBadgeDefault: @Composable BoxScope.() -> Unit = {
        BrivelioNotificationBadge(
            count = 1
        )
    }
}
