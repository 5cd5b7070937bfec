package app.packagesearch

/**
 * Destination types for package searches, each with its single-letter type code.
 */
enum class PackageDestinationType(val typeCode: String) {
    AIRPORT("A"),
    STAY("H"),
    CITY("Z"),
    LANDMARK("L"),
    REGION("X"),
    FREE_REGION("Y"),
    NEIGHBORHOOD("S"),
    COUNTRY("U"),
    CONTINENT("N"),
    /**
     * The mappers in PackageDestinationMapper.kt never produce this type.
     */
    DESCRIPTIVE("D"),
    OFFICE("O"),
    ADDRESS("R")
}
