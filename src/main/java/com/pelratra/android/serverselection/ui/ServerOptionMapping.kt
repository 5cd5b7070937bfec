/*
 * Turns regular server options into row items, grouped in one of two ways depending on whether
 * environments are available, and sorts the rows by server name. Regular users get one row per
 * country code. Admin users get one row per country and personal host pair, with its hosts and
 * language codes listed. A row counts as selected if any option in its group is, and clicking it
 * passes that group back.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.core.toolkit.text.SpannableTextUtils

private const val NEUTRAL_FLAG = "\uD83D\uDEA9"

/**
 * Sorting is applied after grouping, so rows end up ordered by name across all countries.
 */
fun List<ServerOption.Regular>.toAnyItems(
    environmentName: CharSequence? = null,
    isEnvironmentsAvailable: Boolean,
    clickAction: (List<ServerOption>) -> Unit
): List<ServerOptionItem> {
    return if (isEnvironmentsAvailable) {
        adminUserOptions(this, environmentName, clickAction)
    } else {
        regularUserOptions(this, environmentName, clickAction)
    }.sortedBy { it.getServerName().toString() }
}

private fun regularUserOptions(
    options: List<ServerOption.Regular>,
    environmentName: CharSequence?,
    clickAction: (List<ServerOption>) -> Unit
): List<ServerOptionItem> {
    // Every group from groupBy holds at least one option, so first() does not throw, but only the
    // first option's name is shown.
    val groupedByCountry = options.groupBy { it.countryCode }

    return groupedByCountry.map { (countryCode, options) ->
        ServerOptionItem(
            hosts = emptyList(),
            flag = SpannableTextUtils.composeCountryFlagEmojiString(countryCode) ?: NEUTRAL_FLAG,
            languageCode = null,
            serverName = options.first().name,
            environment = environmentName,
            isOptionSelected = options.any { it.isSelected },
            clickAction = { clickAction(options) }
        )
    }
}

private fun adminUserOptions(
    options: List<ServerOption.Regular>,
    environmentName: CharSequence?,
    clickAction: (List<ServerOption>) -> Unit
): List<ServerOptionItem> {
    // Nested map: country code, then personal host, then the options sharing both.
    val groupedByCountry =
        options.groupBy { it.countryCode }.mapValues { (_, options) -> options.groupBy { it.personalHost } }

    return groupedByCountry.flatMap { (countryCode, hostOptions) ->
        hostOptions.map { (personalHost, options) ->
            val hosts = mutableListOf(ServerOptionHostModel(personalHost))
            // The personal host always comes first, followed by distinct non-null business hosts:
            // business hosts a, a, null give [personal, a].
            hosts.addAll(options.mapNotNull { it.businessHost }.distinct().map { ServerOptionHostModel(it) })

            ServerOptionItem(
                hosts = hosts,
                flag = SpannableTextUtils.composeCountryFlagEmojiString(countryCode) ?: NEUTRAL_FLAG,
                languageCode = options.mapNotNull { it.languageCode }.distinct().joinToString(", "),
                serverName = options.first().name,
                environment = environmentName,
                isOptionSelected = options.any { it.isSelected },
                clickAction = { clickAction(options) }
            )
        }
    }
}
