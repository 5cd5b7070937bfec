/*
 * Holds a fixed sharing path and exposes it as a Shareable.
 */
package com.pelratra.android.elvavo.results.list.car

import sharing.Shareable

class SharingPathProvider(override val sharingPath: String) : Shareable
