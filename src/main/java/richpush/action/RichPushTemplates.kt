/*
 * Fixed sets of template names and manufacturer names. Every name in basicTemplates also appears
 * in carouselTemplates.
 */
package richpush.action

internal val basicTemplates = setOf(
    "stylizedBasic",
    "imageBanner",
    "timer",
    "timerWithProgressbar"
)

internal val carouselTemplates = setOf(
    "stylizedBasic",
    "imageCarousel",
    "imageBanner",
    "imageBannerText",
    "timer",
    "timerWithProgressbar"
)

internal val vivoManufacturers = setOf("VIVO")
