package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Used to define line under header and around content
 * You define it with give data object to render it
 * @see Solid
 * @see Dashed
 */
sealed interface LineType {

    @Composable
    fun Create() {
        // The when is exhaustive over the sealed interface, so adding a new line type fails
        // compilation until handled here.
        when (this) {
            is Dashed -> DashedLine(color)
            is Solid -> Line(color = color)
            None -> Unit
        }
    }

    /**
     * None draws nothing, so no space is reserved for a line.
     */
    object None : LineType

    /**
     * @param color -> is color used to draw line.
     */
    data class Dashed(val color: Color) : LineType

    /**
     * @param color -> is color used to draw line.
     */
    data class Solid(val color: Color) : LineType
}
