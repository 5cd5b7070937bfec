/*
 * Hosts a RecyclerView from a view-binding layout inside a full-size Compose box, so a classic
 * adapter can drive the list on a Compose screen.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.pelratra.android.admin.catalog.databinding.FragmentRecyclerviewBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter

@Composable
fun RecyclerViewListScreen(adapter: ItemListAdapter<*>, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // update runs after inflation and again on later recompositions, keeping the RecyclerView
        // on the adapter passed in.
        AndroidViewBinding(
            factory = FragmentRecyclerviewBinding::inflate,
            update = {
                recyclerView.adapter = adapter
            },
        )
    }
}
