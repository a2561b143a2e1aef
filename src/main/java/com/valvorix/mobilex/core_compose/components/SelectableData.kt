package com.valvorix.mobilex.core_compose.components

/**
 * An item's [data] and whether it is selected.
 */
data class SelectableData<T>(
    val data: T,
    val isSelected: Boolean,
)
