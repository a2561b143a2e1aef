/*
 * Delegates to the Compose window Dialog, using its default properties.
 */
package com.valvorix.mobilex.core_compose.components

import androidx.compose.runtime.Composable

/**
 * Dismissal only requests closing; the caller must stop composing this dialog.
 */
@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
): Unit = androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest, content = content)
