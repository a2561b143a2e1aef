/*
 * Renders ExpandableCard, the three LineType variants and ShimmerItem, then checks sizes, captured
 * pixels and what clicks on header and icon do. The pixels helper flattens a tagged node's
 * captured image into a list of colours so a test can ask whether all or any of them match.
 */
package com.valvorix.mobilex.core_compose.components.expandable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.valvorix.mobilex.core_compose.components.ShimmerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ExpandableCardAndLinesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Walks x and then y over the captured PixelMap, yielding width times height colours.
     */
    private fun pixels(tag: String) = rule.onNodeWithTag(tag).captureToImage().toPixelMap().let { map ->
        (0 until map.width).flatMap { x -> (0 until map.height).map { y -> map[x, y] } }
    }

    @Test
    fun expandableCardOpensOnTheHeaderAndClosesOnTheIcon() {
        rule.setContent {
            ExpandableCard(
                lineType = LineType.Solid(Color.Red),
                backgroundColor = Color.White,
                headerTitle = { Text("Header") },
                // Red on top only, so a half-turn shows as red at the bottom.
                icon = {
                    Box(Modifier.size(24.dp).testTag("icon")) {
                        Box(Modifier.fillMaxWidth().height(12.dp).background(Color.Red))
                    }
                },
            ) { Text("Body") }
        }
        // Red has no green, the white card has; the button's hover tint dims both alike.
        fun iconTopIsRed() = rule.onNodeWithTag("icon", useUnmergedTree = true).captureToImage().toPixelMap()
            .let { it[5, 2].green < 0.5f && it[5, it.height - 3].green > 0.5f }
        // iconTopIsRed samples pixel (5, 2) near the top and (5, height - 3) near the bottom;
        // upright, the top is red and the bottom white, and after a half-turn the test expects the
        // opposite. The card starts closed with its body hidden.
        rule.onNodeWithText("Body").assertDoesNotExist()
        assertTrue(iconTopIsRed())
        // Tapping the header should open the card and turn the icon.
        rule.onNodeWithText("Header").performClick()
        rule.onNodeWithText("Body").assertExists()
        assertFalse(iconTopIsRed())
        // The icon sits inside the clickable header, so it is found in the unmerged tree; tapping
        // it should close the card and turn the icon back.
        rule.onNodeWithTag("icon", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Body").assertDoesNotExist()
        assertTrue(iconTopIsRed())
    }

    @Test
    fun lineTypesDrawAFullWidthLineOfTheirColourOrNothing() {
        rule.setContent {
            // A 60dp column, so a full-width line measures 60dp.
            Column(Modifier.width(60.dp)) {
                Box(Modifier.testTag("solid")) { LineType.Solid(Color.Red).Create() }
                Box(Modifier.testTag("dashed")) { LineType.Dashed(Color.Blue).Create() }
                Box(Modifier.testTag("none")) { LineType.None.Create() }
            }
        }
        // Solid and Dashed both take the full width and a height of 1dp.
        listOf("solid", "dashed").forEach { rule.onNodeWithTag(it).assertWidthIsEqualTo(60.dp).assertHeightIsEqualTo(1.dp) }
        rule.onNodeWithTag("none").assertHeightIsEqualTo(0.dp)
        // Every pixel of the solid line must be exactly red.
        assertTrue(pixels("solid").all { it == Color.Red })
        val dashed = pixels("dashed")
        // The dashed line needs some blue pixels and some fully transparent ones, the gaps between
        // dashes.
        assertTrue(Color.Blue in dashed && dashed.any { it.alpha == 0f })
    }

    @Test
    fun shimmerItemFillsTheSizeOfItsModifierWithItsColour() {
        // The modifier alone sets the size, 40 by 20 dp.
        rule.setContent { ShimmerItem(Modifier.size(40.dp, 20.dp).testTag("shimmer"), Color.Blue) }
        rule.onNodeWithTag("shimmer").assertWidthIsEqualTo(40.dp).assertHeightIsEqualTo(20.dp)
        // Each pixel must have no red and no green; blue only has to exceed 0.7, not reach 1.
        pixels("shimmer").forEach { assertEquals(0f, it.red); assertEquals(0f, it.green); assertTrue(it.blue > 0.7f) }
    }
}
