/*
 * Lays out the body of a multi-select dialog as a top-aligned column: the caller's title, a
 * separator line, a scrolling list of selectable items, then the caller's footer. The constructor
 * holds every slot and all the data, and invoking the instance as a composable draws them in that
 * fixed order. Item data, text builder, postfix icon, checkbox colors and click handler go on to
 * DialogMultiSelectItems, whose result is used as the LazyColumn content that builds the rows.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvorix.mobilex.core_compose.components.expandable.LineType

class DialogMultiSelectColumnContent<T>(
    private val title: @Composable () -> Unit,
    private val separator: LineType,
    private val items: Map<T, SelectableData<String>>,
    private val onItemClicked: OnItemClicked<T, Boolean>,
    private val footer: @Composable () -> Unit,
    private val itemTextBuilder: @Composable (T) -> Unit,
    private val postfixIcon: @Composable (T) -> Unit,
    private val checkboxColors: CheckboxColors,
    private val dirty: Int
) {
    /**
     * Calling the instance as a function emits the whole layout.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            title()
            separator.Create()
            // The list fills only 80% of the available height and the full width, which leaves
            // room in the column for the footer below it.
            LazyColumn(
                content = DialogMultiSelectItems(
                    items = items,
                    postfixIcon = postfixIcon,
                    checkboxColors = checkboxColors,
                    itemTextBuilder = itemTextBuilder,
                    onItemClicked = onItemClicked
                ),
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .fillMaxWidth()
            )
            footer()
        }
    }
}
