/*
 * Names five booking modes as a fixed set of enum constants.
 */
package com.pelratra.android.core.server.model.business

enum class BookingMode {
  MOBILE_ONLY,
  PRIVATE_LOCKED,
  PRIVATE_UNLOCKED,
  SPLIT_BOOKING,
  UNDER_PRICE,
}
