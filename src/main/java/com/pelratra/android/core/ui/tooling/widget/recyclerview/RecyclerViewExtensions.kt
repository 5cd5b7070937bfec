package com.pelratra.android.core.ui.tooling.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The list's layout manager when it is a LinearLayoutManager, else null. */
fun RecyclerView.getLinearLayoutManager(): LinearLayoutManager? = layoutManager as? LinearLayoutManager
