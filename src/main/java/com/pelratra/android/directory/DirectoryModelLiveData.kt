/*
 * LiveData of DirectoryState that starts with a builder-built default instead of null.
 */
package com.pelratra.android.directory

import androidx.lifecycle.LiveData
import com.pelratra.android.directory.model.DirectoryState

open class DirectoryModelLiveData : LiveData<DirectoryState>(DirectoryState.builder().build())
