/*
 * Supplies an empty reload action for the finder root.
 */
package com.elvinor.winflow

internal object FinderRootReload : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
