package appcore.i18n

/**
 * The locale resolver AppModule registers; nothing in the tree resolves through it yet.
 */
class DefaultLocaleResolver : LocaleResolver
