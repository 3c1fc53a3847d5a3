package com.elvinor.winflow

import android.view.accessibility.AccessibilityNodeInfo

/** Steps from a node to its parent. */
internal object LongClickViewAtCursorParent : (AccessibilityNodeInfo) -> AccessibilityNodeInfo? {
    /**
     * Returns null at the root, which ends an upward walk over ancestors.
     */
    override operator fun invoke(it: AccessibilityNodeInfo): AccessibilityNodeInfo? = it.parent
}
