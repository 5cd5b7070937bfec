package com.pelratra.android.elvavo

import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest

/**
 * Interface for the handling of the persistence before a package search.
 */
interface PackageRequestPersister : RequestPersister<StreamingPackageSearchRequest>
