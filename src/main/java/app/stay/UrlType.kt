/*
 * Kinds of target a Url can have, from absolute or relative links to phone and email.
 */
package app.stay

enum class UrlType {
    ABSOLUTE, RELATIVE, PICASSO_ABSOLUTE, PICASSO_RELATIVE, PHONE, EMAIL
}
