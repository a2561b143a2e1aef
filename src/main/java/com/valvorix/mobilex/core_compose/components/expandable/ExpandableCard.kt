/*
 * Builds a card whose header row rotates its icon half a turn when opened and whose body shows the
 * given content, leaving layout, background, line type and elevation to ExpandableComponent.
 * ExpandableComponent passes the header its expanded state and a click callback, and one shared
 * handler serves both the row and the icon.
 */
package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableCard(
    lineType: LineType,
    elevation: Dp = 1.dp,
    backgroundColor: Color,
    headerTitle: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // The card starts collapsed; this flag only drives the icon's rotation and is reset if the
    // card leaves composition.
    val expand = remember { mutableStateOf(false) }
    // When the flag is true the angle animates from 0 to 180 degrees, turning the icon upside
    // down; collapsing animates it back to 0.
    val rotationState by animateFloatAsState(if (expand.value) 180f else 0f)
    ExpandableComponent(
        cardHeader = { isExpanded, onClick ->
            val clickHandler: () -> Unit = remember(expand, isExpanded, onClick) {
                {
                    // Negating the component's isExpanded rather than this flag keeps the rotation
                    // matched to the state the component reports.
                    expand.value = !isExpanded
                    onClick()
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable(onClick = clickHandler),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                headerTitle()
                // IconButton consumes its own clicks, so it takes the row's toggle too.
                // weight with fill = false caps the icon at a tenth of the row without stretching
                // it.
                IconButton(
                    modifier = Modifier
                        .rotate(rotationState)
                        .weight(0.1f, fill = false),
                    onClick = clickHandler
                ) { icon() }
            }
        },
        content = {
            Column {
                // The Column stacks whatever content emits vertically.
                content()
            }
        },
        backgroundColor = backgroundColor,
        lineType = lineType,
        elevation = elevation,
    )
}
