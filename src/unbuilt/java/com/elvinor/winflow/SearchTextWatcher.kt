package com.elvinor.winflow

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Reruns the content render when the search text changes; all shared state arrives as refs, so the
 * render sees and updates the same values the rest of the window holds.
 */
public class SearchTextWatcher(private val query: Ref.ObjectRef<String>, private val contentScroll: Ref.ObjectRef<ScrollView>, private val contentFrame: FrameLayout, private val itemViews: Map<String, (Boolean) -> Unit>, private val entries: Ref.ObjectRef<List<CustomFileManagerFactory.Entry>>, private val shownCount: Ref.IntRef, private val shownTotal: Ref.IntRef, private val listing: Ref.ObjectRef<CustomFileManagerFactory.Listing>, private val selectedPath: Ref.ObjectRef<String>, private val context: Context, private val renderedAccess: Ref.BooleanRef, private val readable: Ref.BooleanRef, private val density: Float, private val palette: CustomFileManagerFactory.Palette, private val actions: CustomFileManagerFactory.WindowActions, private val lastTapPath: Ref.ObjectRef<String>, private val lastTapTime: Ref.LongRef, private val navigateTo: Ref.ObjectRef<(File) -> Unit>, private val renderAll: Ref.ObjectRef<() -> Unit>, private val loading: Ref.BooleanRef, private val statusBar: TextView) : TextWatcher {
    /**
     * This method is called to notify you that, within s,
     * the count characters beginning at start are about to be replaced with new text with length after.
     * It is an error to attempt to make changes to s from this callback.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This method is called to notify you that, within s,
     * the count characters beginning at start have just replaced old text that had length before.
     * It is an error to attempt to make changes to s from this callback.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * This method is called to notify you that, somewhere within s,
     * the text has been changed.
     * It is legitimate to make further changes to s from this callback, but be careful not to get yourself into an infinite loop,
     * because any changes you make will cause this method to be called again recursively.
     * (You are not told where the change took place because other afterTextChanged() methods may already have made other changes and invalidated the offsets.
     * But if you need to know here, you can use [android.text.Spannable.setSpan] in onTextChanged to mark your place
     * and then look up from here where the span ended up.
     */
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty query, so clearing the field still reaches the
        // comparison below.
        val q = s?.toString() ?: ""
        // Skips the render when the text equals the current query, e.g. a set of the same string
        // or a change undone before this call, avoiding a rebuild of the list for no change.
        if (q == query.element) return
        // The query is stored before rendering because renderContent reads it through the same ref
        // to filter entries.
        query.element = q
        renderContent(contentScroll, contentFrame, itemViews, query, entries, shownCount, shownTotal, listing, selectedPath, context, renderedAccess, readable, density, palette, actions, lastTapPath, lastTapTime, navigateTo, renderAll, loading, statusBar)
    }

}
