/*
 * Exercises core_compose's state helpers and its paging against Compose's test rule. The first
 * three tests drive a ValueHolder, a Container's state flow and a channel of side effects, and
 * check what the composable extensions saw or showed. The two paging tests share the rows and
 * collector fields: one lays rows out in a LazyColumn, the other in a two-column grid, and both
 * run the same scroll sequence through assertLoadsOnlyAtTheEnd. JUnit builds a fresh instance for
 * each test, so rows starts empty and the collector starts at page 0 every time.
 */
package com.valvorix.mobilex.core_compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.valvorix.mobile.di_container.ValueHolder
import com.valvorix.mobilex.mvi.Container
import com.valvorix.mobilex.mvi.ContainerHost
import com.valvorix.mobilex.paging.PagingCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test

class StateAndPagingTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Lets the ContainerHost extensions be called on a bare Container; the third type argument is
     * Nothing because no test uses it.
     */
    private class Host<S, E>(override val container: Container<S, E>) : ContainerHost<S, E, Nothing>

    @Test
    fun collectLatestRunsWithTheInitialValueThenEachEmission() {
        // The flow also starts at 0, yet the test expects 0 only once in seen.
        val flow = MutableStateFlow(0)
        val holder = ValueHolder(0, flow)
        val seen = mutableListOf<Int>()
        rule.setContent { holder.CollectLatest { seen += it } }
        // Each value is set in its own runOnIdle so the collector has handled the previous one
        // first; a StateFlow keeps only its latest value, so setting 1 and 2 back to back could
        // skip 1.
        rule.runOnIdle { flow.value = 1 }
        rule.runOnIdle { flow.value = 2 }
        rule.runOnIdle { assertEquals(listOf(0, 1, 2), seen) }
    }

    @Test
    fun collectStateFollowsTheContainersState() {
        val host = Host(Container(MutableStateFlow("first"), emptyFlow<Unit>()))
        rule.setContent { Text(host.collectState().value) }
        rule.onNodeWithText("first").assertExists()
        // The value is set off the UI thread; the following finder waits for the rule to be idle,
        // so the recomposed text is there when it looks.
        host.container.mutableStateFlow.value = "second"
        rule.onNodeWithText("second").assertExists()
        host.container.mutableStateFlow.value = "third"
        rule.onNodeWithText("third").assertExists()
    }

    @Test
    fun observeSideEffectReceivesEachSideEffectInOrder() {
        // With an unlimited buffer trySend never fails, and receiveAsFlow hands each element to
        // one collector only, in send order.
        val sideEffects = Channel<String>(Channel.UNLIMITED)
        val host = Host(Container(MutableStateFlow(Unit), sideEffects.receiveAsFlow()))
        val seen = mutableListOf<String>()
        rule.setContent { host.observeSideEffect { seen += it } }
        rule.waitForIdle()
        sideEffects.trySend("a")
        sideEffects.trySend("b")
        // Delivery is asynchronous, so the test waits for both elements before checking their
        // order.
        rule.waitUntil { seen.size == 2 }
        assertEquals(listOf("a", "b"), seen)
    }

    // Pages of 30 rows. The list starts empty, so nothing is laid out and the first page loads at
    // once; the next loads only when the end is reached.
    private val rows = mutableStateListOf<Int>()
    /**
     * Page n holds the 30 ints from n * 30: page 0 gives 0..29, page 1 gives 30..59, and each page
     * is appended to rows.
     */
    private val collector = PagingCollector({ page -> List(30) { page * 30 + it } }, { page: List<Int> -> rows += page })

    // oneRowShort: the first item shown when the last row is just off screen.
    private fun assertLoadsOnlyAtTheEnd(oneRowShort: Int, scrollToItem: suspend (Int) -> Unit, isScrolledToTheEnd: () -> Boolean) {
        rule.waitUntil { rows.size == 30 }
        // The scroll runs inside runOnIdle and runBlocking, so it finishes before the next step.
        rule.runOnIdle { runBlocking { scrollToItem(oneRowShort) } }
        rule.waitForIdle()
        // Still one page after settling, which shows that scrolling close to the end does not
        // load.
        assertEquals(30, rows.size)
        assertFalse(isScrolledToTheEnd())
        // Asking for item 29 brings the last row on screen, which should load page 1.
        rule.runOnIdle { runBlocking { scrollToItem(29) } }
        rule.waitUntil { rows.size == 60 }
        rule.waitForIdle()
        // Page 1 must be appended after page 0, not placed before it or in its stead.
        assertEquals((0 until 60).toList(), rows.toList())
        // The same trigger works again at the new end and loads page 2.
        rule.runOnIdle { runBlocking { scrollToItem(59) } }
        rule.waitUntil { rows.size == 90 }
    }

    @Test
    fun listLoadsItsNextPageOnlyAtItsEnd() {
        lateinit var state: LazyListState
        rule.setContent {
            state = rememberLazyListState()
            // A 100dp viewport of 20dp rows shows 5 rows, so with item 24 first, rows 24..28 show
            // and row 29 is just off screen.
            LazyColumn(Modifier.height(100.dp), state) { items(rows.size) { Text("row $it", Modifier.height(20.dp)) } }
            // Called on every composition with the list's state.
            collector.collect(state)
        }
        assertLoadsOnlyAtTheEnd(24, { state.scrollToItem(it) }, { state.isScrolledToTheEnd() })
    }

    @Test
    fun gridLoadsItsNextPageOnlyAtItsEnd() {
        lateinit var state: LazyGridState
        rule.setContent {
            state = rememberLazyGridState()
            // Two cells per row: 30 items make 15 rows, 5 of them on screen, so with item 18
            // first, cells 18..27 show and 28 and 29 sit in the next row.
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.height(100.dp), state) {
                items(rows.size) { Text("cell $it", Modifier.height(20.dp)) }
            }
            collector.collect(state)
        }
        assertLoadsOnlyAtTheEnd(18, { state.scrollToItem(it) }, { state.isScrolledToTheEnd() })
    }
}
