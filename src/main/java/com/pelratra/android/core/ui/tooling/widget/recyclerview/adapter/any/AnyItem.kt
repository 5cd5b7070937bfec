package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

/**
 * The name [AdapterItem] goes by in the any-adapters: every AnyItem is an AdapterItem, and its
 * generator is the same [AdapterItem.BindingGenerator].
 */
interface AnyItem : AdapterItem {
    typealias BindingGenerator = AdapterItem.BindingGenerator
}
