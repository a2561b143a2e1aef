/*
 * Draws the two full-width separators, 1dp tall, that LineType.Create picks between: a solid
 * filled box and a dashed stroke on a canvas.
 */
package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

@Composable
fun Line(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color),
    )
}

@Composable
fun DashedLine(color: Color) {
    // A full-width line 1dp tall in dashes of 4dp with gaps of 4dp.
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(1.dp),
    ) {
        // Uses the canvas density. At density 2, 4dp becomes 8px, so the pattern is 8px on and 8px
        // off.
        val dash = 4.dp.toPx()
        // The stroke is as thick as the canvas and runs along its vertical center, so it fills the
        // 1dp height.
        drawLine(
            color = color,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)),
        )
    }
}
