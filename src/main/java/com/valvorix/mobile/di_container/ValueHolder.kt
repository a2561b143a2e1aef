// Written here in place of the maker's di_container module, which no registry serves: only what
// core_compose uses.
package com.valvorix.mobile.di_container

import kotlinx.coroutines.flow.Flow

/**
 * A value known at once ([initial]) and the [flow] of the values that follow it.
 */
class ValueHolder<T>(
    val initial: T,
    val flow: Flow<T>,
)
