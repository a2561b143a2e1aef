/*
 * Shows a dialog listing each key of a map with a checkbox, ticked when that key's value is true.
 * It keeps no selection state of its own. It reads the map on every composition, reports clicks
 * through onItemClicked and hands the same map to onDismiss, so the caller must supply an updated
 * map for a tick to change.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.valvorix.mobilex.core_compose.components.expandable.LineType

@Deprecated("Possibly need to refactor")
@Composable
public fun <Item> DialogMultiSelect(
    items: Map<Item, Boolean>,
    checkboxColors: CheckboxColors,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color,
    title: @Composable () -> Unit = { },
    separator: LineType = LineType.None,
    onDismiss: (Map<Item, Boolean>) -> Unit,
    itemTextBuilder: @Composable Item.() -> Unit,
    onItemClicked: (Int, Item, Boolean) -> Unit,
    postfixIcon: (@Composable Item.() -> Unit) = { },
    footer: (@Composable () -> Unit) = { },
) {
    // Dismissing passes back the map exactly as this call received it, not any clicks made since.
    Dialog({ onDismiss(items) }) {
        Surface(
            modifier = Modifier.fillMaxWidth(.9f),
            shape = shape,
            color = backgroundColor
        ) {
            Column {
                title()
                LazyColumn {
                    // Rows follow the map's key iteration order, and index is the position in that
                    // list, so the third key gets index 2.
                    itemsIndexed(items.keys.toList()) { index, item ->
                        val isChecked = items[item] == true
                        Row {
                            Checkbox(
                                checked = isChecked,
                                // Reports the item's current state, not the new checkbox value
                                onCheckedChange = { onItemClicked(index, item, isChecked) },
                                colors = checkboxColors
                            )
                            // Text and postfix icon are placed after the checkbox in the row.
                            item.itemTextBuilder()
                            item.postfixIcon()
                        }
                    }
                }
                // The footer sits below the list, inside the same surface.
                footer()
            }
        }
    }
}
