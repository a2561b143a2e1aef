/*
 * Connects an MVI container to Compose: its state flow becomes State, and side effects are
 * collected while composed.
 */
package com.valvorix.mobilex.core_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.valvorix.mobilex.mvi.ContainerHost
import kotlinx.coroutines.flow.collectLatest

@Composable
fun <T> ContainerHost<T, *, *>.collectState(): State<T> {
    return container.mutableStateFlow.collectAsState()
}

@Composable
inline fun <reified T> ContainerHost<*, T, *>.observeSideEffect(crossinline onSideEffect: (sideEffect: T) -> Unit) {
    // Keyed on this host, so a new host restarts collection.
    LaunchedEffect(this) {
        container.sideEffectFlow.collectLatest { onSideEffect(it) }
    }
}
