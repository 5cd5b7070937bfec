package com.pelratra.android.notifications.push.repository

import com.pelratra.android.notifications.push.AmenitiesSectionData

/** One section of the push settings screen: its [key] and what the section is built from. */
class PushItem<T>(val key: AmenitiesSectionData, val item: T)
