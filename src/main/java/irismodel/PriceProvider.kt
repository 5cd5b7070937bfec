package irismodel

/**
 * The partner that gives a cash back price treatment, where the results show it with its own badge.
 */
enum class PriceProvider {
    NAVER,
}
