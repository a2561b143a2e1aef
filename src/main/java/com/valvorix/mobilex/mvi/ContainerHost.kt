// Written here in place of the maker's mvi module, which no registry serves: only what
// core_compose uses.
package com.valvorix.mobilex.mvi

/**
 * Implemented by the owner of a [Container], e.g. a view model. The third type parameter is left
 * open by core_compose.
 */
interface ContainerHost<STATE, SIDE_EFFECT, T> {
    /**
     * The Container whose state and side effects are read from this host.
     */
    val container: Container<STATE, SIDE_EFFECT>
}
