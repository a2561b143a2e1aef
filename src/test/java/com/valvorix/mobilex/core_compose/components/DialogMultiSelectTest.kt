/*
 * Checks DialogMultiSelect, which takes a map of items to checked flags, and
 * DialogMultiSelectColumnContent, which takes keys mapped to SelectableData. Both tests share
 * assertRowsAndClick and the clicks list, and each click is recorded as a Triple of index, item
 * and checked state. The dialog test then dismisses with Escape and checks the map it gets back.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import com.valvorix.mobilex.core_compose.components.expandable.LineType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DialogMultiSelectTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Empty at the start of each test, so the click assertion expects exactly one entry.
     */
    private val clicks = mutableListOf<Triple<Int, String, Boolean>>()

    // Title, texts and footer show, only "b" is checked, and a tap on the second checkbox reports
    // index 1, its item and its state before the tap.
    private fun assertRowsAndClick() {
        listOf("Title", "a", "b", "c", "Footer").forEach { rule.onNodeWithText(it).assertExists() }
        // The checkboxes come back in row order, which follows the map's insertion order, so index
        // 1 is "b".
        val checkboxes = rule.onAllNodes(isToggleable())
        checkboxes[0].assertIsOff()
        checkboxes[1].assertIsOn()
        checkboxes[2].assertIsOff()
        checkboxes[1].performClick()
        rule.runOnIdle { assertEquals(listOf(Triple(1, "b", true)), clicks) }
    }

    @OptIn(ExperimentalTestApi::class)
    @Suppress("DEPRECATION")
    @Test
    fun dialogMultiSelectShowsRowsReportsClicksAndDismisses() {
        // linkedMapOf keeps the order a, b, c that the index checks rely on.
        val items = linkedMapOf("a" to false, "b" to true, "c" to false)
        var dismissed: Map<String, Boolean>? = null
        rule.setContent {
            DialogMultiSelect(
                items = items,
                checkboxColors = CheckboxDefaults.colors(),
                backgroundColor = Color.White,
                title = { Text("Title") },
                onDismiss = { dismissed = it },
                itemTextBuilder = { Text(this) },
                onItemClicked = { i, item, checked -> clicks += Triple(i, item, checked) },
                footer = { Text("Footer") },
            )
        }
        assertRowsAndClick()
        // Escape on the dialog should call onDismiss.
        rule.onNodeWithText("Title").performKeyInput { pressKey(Key.Escape) }
        // The click callback never changes items, so the map handed to onDismiss must equal the
        // one passed in.
        rule.runOnIdle { assertEquals(items, dismissed) }
    }

    @Test
    fun columnContentShowsRowsAndReportsClicks() {
        // Keys a, b, c differ from the data "A", "B", "C"; the assertions look for the keys, both
        // as shown text and as the reported item.
        val items = linkedMapOf(
            "a" to SelectableData("A", false),
            "b" to SelectableData("B", true),
            "c" to SelectableData("C", false),
        )
        rule.setContent {
            // The call returns a composable lambda, which the trailing () invokes inside
            // setContent.
            DialogMultiSelectColumnContent(
                title = { Text("Title") },
                separator = LineType.Solid(Color.Gray),
                items = items,
                onItemClicked = { i, item, checked -> clicks += Triple(i, item, checked) },
                footer = { Text("Footer") },
                itemTextBuilder = { Text(it) },
                postfixIcon = { Text("icon") },
                checkboxColors = CheckboxDefaults.colors(),
                dirty = 0,
            )()
        }
        assertRowsAndClick()
        // postfixIcon should be drawn once per row, three times in all.
        rule.onAllNodesWithText("icon").assertCountEquals(3)
    }
}
