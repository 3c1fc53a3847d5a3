/*
 * Provides an empty window action for use where none is needed.
 */
package com.elvinor.winflow

internal object WindowActionsNoop : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
