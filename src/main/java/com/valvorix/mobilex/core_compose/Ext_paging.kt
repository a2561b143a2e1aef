/*
 * Loads the next page of a PagingCollector when a lazy list or grid reaches its last item. The end
 * checks read the current layout info, and each composable runs that check on every recomposition
 * and launches loadNextPage on the IO dispatcher.
 */
package com.valvorix.mobilex.core_compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.valvorix.mobilex.paging.PagingCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun LazyListState.isScrolledToTheEnd(): Boolean {
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
    val lastItemIndex = layoutInfo.totalItemsCount - 1
    // True when the last visible index is the last index (20 items, last visible 19), when nothing
    // is visible, or when there is exactly one item.
    return (lastVisibleItemIndex != null && lastVisibleItemIndex == lastItemIndex) || lastVisibleItemIndex == null || lastItemIndex == 0
}

fun LazyGridState.isScrolledToTheEnd(): Boolean {
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
    val lastItemIndex = layoutInfo.totalItemsCount - 1
    return (lastVisibleItemIndex != null && lastVisibleItemIndex == lastItemIndex) || lastVisibleItemIndex == null || lastItemIndex == 0
}

@Composable
fun <T> PagingCollector<T>.collect(
    state: LazyListState,
    key: Any? = state,
) {
    if (state.isScrolledToTheEnd()) {
        // The effect leaves composition when the end is no longer visible and restarts when it is
        // visible again or when key changes.
        LaunchedEffect(key) {
            withContext(Dispatchers.IO) {
                loadNextPage()
            }
        }
    }
}

@Composable
fun <T> PagingCollector<T>.collect(
    state: LazyGridState,
    key: Any? = state,
) {
    if (state.isScrolledToTheEnd()) {
        // The grid variant works the same way as the list one.
        LaunchedEffect(key) {
            withContext(Dispatchers.IO) {
                loadNextPage()
            }
        }
    }
}
