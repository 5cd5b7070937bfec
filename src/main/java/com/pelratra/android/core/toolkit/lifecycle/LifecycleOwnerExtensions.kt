package com.pelratra.android.core.toolkit.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in the owner's scope once it is at least created; cancelled when the owner is destroyed. */
@Suppress("DEPRECATION")
fun launchWhenCreated(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launchWhenCreated(block)

/** Runs [block] in the owner's scope while it is at least started (suspended while it is stopped). */
@Suppress("DEPRECATION")
fun launchWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launchWhenStarted(block)
