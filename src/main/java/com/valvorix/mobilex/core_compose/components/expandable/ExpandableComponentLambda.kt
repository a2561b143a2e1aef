package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private class ExpandableComponentLambda(
    private val lineType: LineType,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The line is emitted before the content, so it sits above it inside the animated block;
        // swapping these calls moves it below.
        lineType.Create()
        content()
    }
}
