package com.elvinor.winflow

// Default back handler of the finder root; does nothing.
internal object FinderRootOnBack : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
