/*
 * A member-less type implemented by DefaultLocaleResolver and injected into formatters and
 * resources.
 */
package appcore.i18n

interface LocaleResolver
