package com.valvorix.mobilex.core_compose.components

/**
 * Called with a row's index, its item and the item's state at the time of the click.
 */
typealias OnItemClicked<T, S> = (index: Int, item: T, state: S) -> Unit
