/*
 * Draws a map of items as checkbox rows inside a lazy list, each with a checkbox, caller-built
 * text and a trailing icon. The class is itself a function over LazyListScope, so it can go
 * wherever list content is expected; it keeps no selection state and reports clicks through
 * onItemClicked.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DialogMultiSelectItems<T>(
    private val items: Map<T, SelectableData<String>>,
    private val postfixIcon: @Composable (T) -> Unit,
    private val checkboxColors: CheckboxColors,
    private val itemTextBuilder: @Composable (T) -> Unit,
    private val onItemClicked: OnItemClicked<T, Boolean>
) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Entries are listed in the map's iteration order, and that position is the index passed
        // to onItemClicked.
        lazyListScope.itemsIndexed(
            items = items.entries.toList()
        ) { index, (item, value) ->
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The callback ignores the new checked value and passes the current
                    // isSelected, so the box only changes once the caller supplies an updated map.
                    Checkbox(
                        checked = value.isSelected,
                        onCheckedChange = { onItemClicked(index, item, value.isSelected) },
                        enabled = true,
                        colors = checkboxColors
                    )
                    itemTextBuilder(item)
                }
                // SpaceBetween pushes this icon to the row's far end.
                postfixIcon(item)
            }
        }
    }
}
