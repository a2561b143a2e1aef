/*
 * Draws a placeholder box filled with a moving diagonal gradient, as a shimmer while content
 * loads. An infinite transition animates one float that sets the gradient's end point. The
 * caller's modifier gives the painted Spacer its size and shape.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ShimmerItem(modifier: Modifier, color: Color) {
    // The base color sits at both ends with a 75%-alpha copy in the middle, so a lighter band runs
    // between solid edges.
    val gradient = listOf(color, color.copy(alpha = 0.75f), color)

    val transition = rememberInfiniteTransition()
    // Moves the gradient's end point back and forth to produce the shimmer
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 2000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The start stays at the origin while the end moves along the diagonal from (0,0) to
    // (2000,2000) and back, each leg lasting 1000 ms.
    val brush = Brush.linearGradient(
        colors = gradient,
        start = Offset(0f, 0f),
        end = Offset(translateAnimation, translateAnimation)
    )
    Spacer(modifier.background(brush = brush))
}
