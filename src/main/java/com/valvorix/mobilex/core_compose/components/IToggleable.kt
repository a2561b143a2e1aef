/*
 * Contract for components that draw themselves as composables and offer a toggle action.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.runtime.Composable

interface IToggleable {
    @Composable
    fun render()

    fun toggle()
}
