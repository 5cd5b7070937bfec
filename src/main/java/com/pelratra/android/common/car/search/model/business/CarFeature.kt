/*
 * Gives each car feature the string key it carries in data, and finds the feature for a key. Keys
 * differ from constant names, for example CAR_DELIVERY is "delivery".
 */
package com.pelratra.android.common.car.search.model.business

enum class CarFeature(val value: String) {
    CAR_SHARING("carSharing"),
    GREAT_DEAL("greatDeal"),
    CONTACTLESS("contactless"),
    ELECTRIC("electric"),
    HYBRID("hybrid"),
    ENHANCED_CLEANING("enhancedCleaning"),
    FREE_ADDITIONAL_DRIVER("freeAdditionalDriver"),
    FREE_CANCELLATION("freeCancellation"),
    CAR_DELIVERY("delivery"),
    PRIVATE_RATE("privateRate"),
    PUBLIC_RATE("publicRate"),
    PRIVATE_RATE_LOCKED("privateLocked"),
    PRIVATE_RATE_UNLOCKED("privateUnlocked");

    companion object ValueLookup {

        /**
         * Scans the constants in declaration order and returns the one whose value matches
         * exactly, case included. A null key or an unmatched key, such as "Delivery", gives null.
         */
        fun from(value: String?): CarFeature? {
            for (carFeature: CarFeature in CarFeature.values()) {
                if (carFeature.value == value) {
                    return carFeature
                }
            }
            return null
        }
    }
}
