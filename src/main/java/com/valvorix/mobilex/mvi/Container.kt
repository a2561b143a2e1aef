// Written here in place of the maker's mvi module, which no registry serves: only what
// core_compose uses.
package com.valvorix.mobilex.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the state that a [ContainerHost] changes and the side effects that it sends.
 */
class Container<STATE, SIDE_EFFECT>(
    val mutableStateFlow: MutableStateFlow<STATE>,
    val sideEffectFlow: Flow<SIDE_EFFECT>,
)
