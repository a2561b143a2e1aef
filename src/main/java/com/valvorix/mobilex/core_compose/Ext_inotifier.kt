/*
 * Bridges a ValueHolder's flow into Compose state, seeded with initial.
 */
package com.valvorix.mobilex.core_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.valvorix.mobile.di_container.ValueHolder

@Composable
fun <T> ValueHolder<T>.CollectLatest(block: (T) -> Unit) {
    val state by flow.collectAsState(initial)
    // Runs on each recomposition, possibly repeating a value.
    block(state)
}
