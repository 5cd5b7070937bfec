/*
 * Builds the flat row list for the admin cookie screen from the cookie load results. getList adds
 * a section for each selected tab: a title row, then either an empty row or the matching cookies.
 * Regular cookies come from a CookieListState, while the meta and debug sections share one
 * AdminMetaCookiesResult. The two filterAndSortCookies overloads turn source cookies into editable
 * items, filter them by a case-insensitive name search and sort them by name.
 */
package com.pelratra.android.admin.cookies.ui

import com.pelratra.android.core.cookie.model.debug.CookieInfo
import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie
import com.pelratra.android.core.util.I18NUtils
import metadebug.MetaDebugCookieType
import resources.AppResources.CookieStrings

class AdminCookiesListBuilder(
    private val i18NUtils: I18NUtils,
) {
    /**
     * Sections always come in the order regular, meta, debug, whatever order the set has; for
     * example, {DEBUG, REGULAR} puts the regular section first.
     */
    internal fun getList(
        regularCookiesResult: CookieListState,
        metaCookiesResult: AdminMetaCookiesResult,
        filterTypes: Set<AdminCookiesTab>,
        searchQuery: String?,
    ): List<AdminCookieListItem> = buildList {
        if (filterTypes.contains(AdminCookiesTab.REGULAR)) {
            // Any state other than Success counts as no cookies, so a loading or failed regular
            // list shows its title and an empty row, not a loading or error row.
            val regularCookies = (regularCookiesResult as? CookieListState.Success)?.items.orEmpty()
            val regularCookiesList = filterAndSortCookies(regularCookies, searchQuery)
            add(
                AdminCookieListItem.TitleItem(
                    title = i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_REGULAR),
                ),
            )
            // The empty row also appears when cookies exist but the search matches none of them.
            if (regularCookiesList.isEmpty()) {
                add(AdminCookieListItem.EmptyItem)
            }
            addAll(regularCookiesList)
        }

        val containsMeta = filterTypes.contains(AdminCookiesTab.META)
        val containsDebug = filterTypes.contains(AdminCookiesTab.DEBUG)

        // Meta and debug share one result, so while it is loading or after it fails, a single
        // combined title with one loading or error row stands for both tabs.
        if (containsMeta || containsDebug) {
            when (metaCookiesResult) {
                is AdminMetaCookiesResult.MetaCookiesSuccess -> {
                    val metaDebugCookies = buildList<AdminCookieListItem> {
                        if (containsMeta) {
                            val metaCookies = filterAndSortCookies(
                                metaCookiesResult.items,
                                type = MetaDebugCookieType.META,
                                searchQuery = searchQuery,
                            )
                            add(
                                AdminCookieListItem.TitleItem(
                                    title = i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_META),
                                ),
                            )
                            if (metaCookies.isEmpty()) {
                                add(AdminCookieListItem.EmptyItem)
                            }
                            addAll(metaCookies)
                        }
                        if (containsDebug) {
                            val debugCookies = filterAndSortCookies(
                                metaCookiesResult.items,
                                type = MetaDebugCookieType.DEBUG,
                                searchQuery = searchQuery,
                            )
                            add(
                                AdminCookieListItem.TitleItem(
                                    title = i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_DEBUG),
                                ),
                            )
                            if (debugCookies.isEmpty()) {
                                add(AdminCookieListItem.EmptyItem)
                            }
                            addAll(debugCookies)
                        }
                    }
                    addAll(metaDebugCookies)
                }

                is AdminMetaCookiesResult.MetaCookiesError -> {
                    add(
                        AdminCookieListItem.TitleItem(
                            title = i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_META_AND_DEBUG),
                        ),
                    )
                    // A null error message falls back to the generic loading-failure string.
                    add(
                        AdminCookieListItem.ErrorItem(
                            text = metaCookiesResult.errorMessage
                                ?: i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_FAILED_LOADING),
                        ),
                    )
                }

                AdminMetaCookiesResult.MetaCookiesLoading -> {
                    add(
                        AdminCookieListItem.TitleItem(
                            title = i18NUtils.getString(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_META_AND_DEBUG),
                        ),
                    )
                    add(AdminCookieListItem.LoadingItem)
                }
            }
        }
    }

    /**
     * Items are mapped before filtering because the search works on list items; a null query
     * becomes empty, and an empty query matches every name.
     */
    private fun filterAndSortCookies(
        regularCookies: List<CookieInfo>,
        searchQuery: String?,
    ): List<AdminCookieListItem> {
        return regularCookies.map { cookie ->
            cookie.toItem()
        }
            .filter { it searchMatchesWith searchQuery.orEmpty() }
            .sortedWith(RegularCookieNameComparator())
    }

    /**
     * Called once for each meta or debug section over the same shared list, so the type filter
     * picks out that section's cookies.
     */
    private fun filterAndSortCookies(
        metaDebugCookies: List<MetaDebugCookie>,
        type: MetaDebugCookieType,
        searchQuery: String?,
    ): List<AdminCookieListItem> = metaDebugCookies.filter { it.cookieType == type }
        .filter { it.value.isNotBlank() }
        .map { it.toItem() }
        .filter { it searchMatchesWith searchQuery.orEmpty() }
        .sortedWith(MetaCookieNameComparator())

    private fun CookieInfo.toItem() = AdminCookieListItem.RegularCookieEdit(
        name = name,
        value = value,
        domain = domain,
        path = path,
        expiration = expiration,
    )

    private fun MetaDebugCookie.toItem() = AdminCookieListItem.MetaCookieEdit(
        name = name,
        value = value,
        isReadOnly = isReadOnly,
        type = when (cookieType) {
            MetaDebugCookieType.DEBUG -> AdminCookiesTab.DEBUG
            else -> AdminCookiesTab.META
        },
    )

    /**
     * Rows without a name, such as titles and empty rows, never match. Names match ignoring case,
     * so "SESS" finds "session".
     */
    private infix fun AdminCookieListItem.searchMatchesWith(query: String): Boolean {
        val name = when (this) {
            is AdminCookieListItem.RegularCookieEdit -> name
            is AdminCookieListItem.MetaCookieEdit -> name
            else -> return false
        }
        return name.contains(query, ignoreCase = true)
    }

    /**
     * sortedWith is stable, so cookies with equal names keep their source order.
     */
    class RegularCookieNameComparator : Comparator<AdminCookieListItem.RegularCookieEdit> {
        override fun compare(o1: AdminCookieListItem.RegularCookieEdit, o2: AdminCookieListItem.RegularCookieEdit) =
            compareValues(o1.name, o2.name)
    }

    /**
     * Compares names only, since each meta or debug section already holds a single type.
     */
    class MetaCookieNameComparator : Comparator<AdminCookieListItem.MetaCookieEdit> {
        override fun compare(o1: AdminCookieListItem.MetaCookieEdit, o2: AdminCookieListItem.MetaCookieEdit) =
            compareValues(o1.name, o2.name)
    }
}
