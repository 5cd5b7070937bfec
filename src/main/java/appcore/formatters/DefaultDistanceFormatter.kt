package appcore.formatters

import appcore.formatting.DistanceFormatter
import appcore.i18n.LocaleResolver

/**
 * The distance formatter AppModule registers; nothing in the tree formats through it yet.
 */
class DefaultDistanceFormatter(localeResolver: LocaleResolver) : DistanceFormatter
