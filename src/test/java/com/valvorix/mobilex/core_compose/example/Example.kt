/*
 * Opens a desktop window with Compose content: an ExpandableCard, a button that opens
 * DialogMultiSelect over a remembered fruit map, and a LazyColumn filled page by page by a
 * PagingCollector. All state is kept in remember calls inside the Column, so it survives
 * recomposition. On each composition the collector is given the list's state through collect.
 */
package com.valvorix.mobilex.core_compose.example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.awt.ComposePanel
import com.valvorix.mobilex.core_compose.collect
import com.valvorix.mobilex.core_compose.components.DialogMultiSelect
import com.valvorix.mobilex.core_compose.components.expandable.ExpandableCard
import com.valvorix.mobilex.core_compose.components.expandable.LineType
import com.valvorix.mobilex.paging.PagingCollector
import javax.swing.JFrame
import javax.swing.SwingUtilities

// A ComposePanel in a JFrame drawn through Swing: Compose's own Window is built against an older
// skiko than the pinned one and cannot open with it.
@Suppress("DEPRECATION")
fun main() = SwingUtilities.invokeLater {
    // Set before the ComposePanel below is created.
    System.setProperty("compose.swing.render.on.graphics", "true")
    val frame = JFrame("core_compose example")
    // Closing the window ends the process.
    frame.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
    frame.setSize(480, 640)
    frame.contentPane.add(ComposePanel().apply { setContent {
        MaterialTheme {
            Column(Modifier.padding(8.dp)) {
                ExpandableCard(
                    lineType = LineType.Dashed(Color.Gray),
                    backgroundColor = Color.White,
                    headerTitle = { Text("Card") },
                    icon = { Text("▼") },
                ) { Text("Card content", Modifier.padding(8.dp)) }

                // The whole map is replaced on each change, so the new map is what triggers
                // recomposition; tapping Pear, which is true, stores Pear to false.
                var fruits by remember { mutableStateOf(mapOf("Apple" to false, "Pear" to true, "Plum" to false)) }
                var showDialog by remember { mutableStateOf(false) }
                Button(onClick = { showDialog = true }) { Text("Choose fruit") }
                // The dialog is composed only while showDialog is true, and its onDismiss sets it
                // back to false.
                if (showDialog) {
                    DialogMultiSelect(
                        items = fruits,
                        checkboxColors = CheckboxDefaults.colors(),
                        backgroundColor = Color.White,
                        title = { Text("Fruit", Modifier.padding(8.dp)) },
                        onDismiss = { showDialog = false },
                        itemTextBuilder = { Text(this) },
                        // The dialog leaves the toggling to its caller.
                        onItemClicked = { _, fruit, checked -> fruits = fruits + (fruit to !checked) },
                    )
                }

                val rows = remember { mutableStateListOf<String>() }
                // Remembered, so the page counter survives recomposition; page 0 makes "Row 0" to
                // "Row 29", page 1 makes "Row 30" onward.
                val collector = remember { PagingCollector({ page -> List(30) { "Row ${page * 30 + it}" } }, { page: List<String> -> rows += page }) }
                val listState = rememberLazyListState()
                LazyColumn(Modifier.fillMaxWidth(), listState) { items(rows) { Text(it) } }
                collector.collect(listState)
            }
        }
    } })
    // Shown only after the panel has been added to the frame.
    frame.isVisible = true
}
