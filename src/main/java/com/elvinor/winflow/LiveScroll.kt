/*
 * Finds the scrollable views under a screen point among registered window roots and drives them
 * from code. Roots are held weakly in two lists, and findTarget picks the first attached, visible,
 * touchable root containing the point, overlays before activities. It then gathers a chain of
 * scrollable views from the deepest hit outward. Target scrolls, flings or stops that chain, each
 * time picking the first view able to move in the requested direction, so inner views win over
 * their ancestors. The scratch buffers are shared and unsynchronized, so calls must stay on one
 * thread.
 */
package com.elvinor.winflow

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

object LiveScroll {

    /**
     * Weak references let a destroyed window's view be collected without unregister; cleared
     * entries are pruned on every add or unregister.
     */
    private val overlayRoots = mutableListOf<WeakReference<View>>()
    private val activityRoots = mutableListOf<WeakReference<View>>()

    fun registerOverlay(root: View) = add(overlayRoots, root)
    fun registerActivity(root: View) = add(activityRoots, root)

    fun unregister(root: View) {
        overlayRoots.removeAll { it.get() == null || it.get() === root }
        activityRoots.removeAll { it.get() == null || it.get() === root }
    }

    private fun add(list: MutableList<WeakReference<View>>, root: View) {
        // Dropping the same root first keeps one entry per root and moves a re-registered root to
        // the end, which findTarget treats as most recent.
        list.removeAll { it.get() == null || it.get() === root }
        list.add(WeakReference(root))
    }

    /**
     * chain runs innermost first, outermost last, because collect appends a view only after its
     * descendants.
     */
    class Target(private val chain: List<WeakReference<View>>) {
        val isAlive: Boolean get() = chain.any { it.get()?.isAttachedToWindow == true }

        /**
         * Stops every view in the chain, not only one; AbsListView gets a zero-distance smooth
         * scroll to end a running fling.
         */
        fun stop() {
            for (ref in chain) when (val v = ref.get()) {
                is RecyclerView -> v.stopScroll()
                is AbsListView -> v.smoothScrollBy(0, 0)
                is NestedScrollView, is ScrollView, is HorizontalScrollView -> abortFling(v)
                else -> {}
            }
        }

        /**
         * A synthetic down at the centre makes the scroll view halt its scroller, and the cancel
         * that follows closes the gesture so no drag stays open.
         */
        private fun abortFling(v: View) {
            val now = SystemClock.uptimeMillis()
            val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                v.width / 2f, v.height / 2f, 0)
            v.onTouchEvent(cancel)
            cancel.action = MotionEvent.ACTION_CANCEL
            v.onTouchEvent(cancel)
            cancel.recycle()
        }

        fun scrollBy(dx: Int, dy: Int) {
            // dy goes to the innermost view that can move that way, e.g. dy=30 skips a list
            // already at its bottom and scrolls its parent.
            if (dy != 0) {
                for (ref in chain) {
                    val v = ref.get() ?: continue
                    if (v.canScrollVertically(if (dy > 0) 1 else -1)) {
                        if (v is AbsListView) v.scrollListBy(dy) else v.scrollBy(0, dy)
                        break
                    }
                }
            }
            // The horizontal part is resolved separately, so dx and dy may land on different
            // views.
            if (dx != 0) {
                var hv: View? = null
                for (ref in chain) {
                    val v = ref.get() ?: continue
                    if (v.canScrollHorizontally(if (dx > 0) 1 else -1)) { hv = v; break }
                }
                hv?.scrollBy(dx, 0)
            }
        }

        fun fling(vx: Float, vy: Float) {
            // Only the dominant axis is flung: vx=-200, vy=150 gives a horizontal fling of -200;
            // ties go vertical, and speeds under 1 truncate to 0 and do nothing.
            val vertical = kotlin.math.abs(vy) >= kotlin.math.abs(vx)
            val vel = if (vertical) vy.toInt() else vx.toInt()
            if (vel == 0) return
            var view: View? = null
            for (ref in chain) {
                val v = ref.get() ?: continue
                val ok = if (vertical) v.canScrollVertically(if (vel > 0) 1 else -1)
                         else v.canScrollHorizontally(if (vel > 0) 1 else -1)
                if (ok) { view = v; break }
            }
            val v = view ?: return
            // Single-axis views ignore a fling on their other axis, and views of other types get
            // no fling.
            when {
                v is RecyclerView -> if (vertical) v.fling(0, vel) else v.fling(vel, 0)
                v is NestedScrollView -> if (vertical) v.fling(vel)
                v is ScrollView -> if (vertical) v.fling(vel)
                v is HorizontalScrollView -> if (!vertical) v.fling(vel)
                v is AbsListView -> if (vertical) v.fling(vel)
            }
        }
    }

    /**
     * Scratch buffers reused by contains so hit-testing allocates nothing per view.
     */
    private val tmpRect = Rect()
    private val tmpLoc = IntArray(2)

    /**
     * x and y are screen coordinates, since contains compares against getLocationOnScreen; returns
     * null when no root is hit or nothing under the point can scroll.
     */
    fun findTarget(x: Float, y: Float): Target? {
        // Overlay roots are checked before activity roots, most recently registered first
        val roots = (overlayRoots.asReversed() + activityRoots.asReversed())
            .mapNotNull { it.get() }
        var topRoot: View? = null
        var sx = 0; var sy = 0
        for (root in roots) {
            if (!root.isAttachedToWindow || root.windowVisibility != View.VISIBLE || !root.isShown) continue
            val lp = root.layoutParams as? WindowManager.LayoutParams
            // Not-touchable windows are skipped so the point falls through to the window beneath;
            // roots without WindowManager.LayoutParams count as touchable.
            if ((lp?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            sx = x.toInt(); sy = y.toInt()
            if (contains(root, sx, sy)) { topRoot = root; break }
        }
        val root = topRoot ?: return null
        val out = mutableListOf<View>()
        collect(root, sx, sy, out)
        return if (out.isEmpty()) null else Target(out.map { WeakReference(it) })
    }

    /**
     * Children are tried last to first, topmost drawn first, and the first child subtree that
     * yields a scrollable view ends the scan, so only one branch is followed.
     */
    private fun collect(v: View, x: Int, y: Int, out: MutableList<View>) {
        if (v.visibility != View.VISIBLE || !contains(v, x, y)) return
        if (v is ViewGroup) {
            for (i in v.childCount - 1 downTo 0) {
                val n = out.size
                collect(v.getChildAt(i), x, y, out)
                if (out.size > n) break
            }
        }
        if (isScrollable(v)) out.add(v)
    }

    private fun contains(v: View, x: Int, y: Int): Boolean {
        v.getLocationOnScreen(tmpLoc)
        tmpRect.set(tmpLoc[0], tmpLoc[1], tmpLoc[0] + v.width, tmpLoc[1] + v.height)
        return tmpRect.contains(x, y)
    }

    /**
     * Counts only views that can move now, so one whose content fits entirely is left out.
     */
    private fun isScrollable(v: View): Boolean =
        v.canScrollVertically(1) || v.canScrollVertically(-1) ||
                v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)
}
