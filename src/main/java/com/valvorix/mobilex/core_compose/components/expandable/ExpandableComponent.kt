/*
 * Builds a card that opens and closes. ExpandableComponent keeps the open flag and passes it, with
 * a toggle, to the caller's header. ExpandedContent pairs the line type with the body, and
 * AnimatedVisibility shows that pair only while the flag is true.
 */
package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

private class ExpandedContent(
    private val lineType: LineType,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        lineType.Create()
        content()
    }
}

/**
 * A card whose header flips it between collapsed (at first) and expanded; while expanded it shows,
 * animated, the line of [lineType] above [content].
 */
@Composable
fun ExpandableComponent(
    cardHeader: @Composable (isExpanded: Boolean, onClick: () -> Unit) -> Unit,
    content: @Composable () -> Unit,
    backgroundColor: Color,
    lineType: LineType,
    elevation: Dp,
) {
    // Starts false and lasts across recompositions, but it resets if the card leaves the
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Keyed on lineType and content, so passing a new lambda or line rebuilds the wrapper.
    val body = remember(lineType, content) { ExpandedContent(lineType, content) }
    Card(backgroundColor = backgroundColor, elevation = elevation) {
        Column {
            cardHeader(isExpanded) { isExpanded = !isExpanded }
            // with(body) brings the member extension into scope, so invoke runs with the
            // visibility scope as its receiver.
            AnimatedVisibility(visible = isExpanded) { with(body) { invoke() } }
        }
    }
}
