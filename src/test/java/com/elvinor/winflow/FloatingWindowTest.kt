/*
 * Checks FloatingWindow through Robolectric. Each window test builds a fresh MainActivity, opens a
 * window on its desktop and settles the main looper. It then inspects the view tree, or sends
 * synthetic touches and reads back the window's position and size. The calculator and terminal
 * tests skip the window entirely. They drive the views BuiltInAppFactory returns directly,
 * pressing buttons or submitting text, then read the display or the log.
 */
package com.elvinor.winflow

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * At mdpi one dp is one pixel, so the 1280 by 1200 screen gives the exact pixel numbers the drag
 * and maximize tests assert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1200dp-mdpi")
class FloatingWindowTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Opens app in a window on the desktop, as MainActivity does. */
    private fun open(name: String, packageName: String): FloatingWindow {
        // setup() takes the activity through create, start and resume, so desktopRoot exists and
        // is attached before the window is added to it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val window = FloatingWindow(activity, AppItem(name, packageName, ColorDrawable()),
            activity.findViewById(R.id.desktopRoot), {}, {})
        // Idling runs the work posted to the main looper, such as layout, so callers see the
        // window's settled size and position.
        shadowOf(Looper.getMainLooper()).idle()
        return window
    }

    /**
     * The app's view is the first child of the content frame; tests cast it to ViewGroup or
     * WebView to tell built-in views from web pages.
     */
    private fun FloatingWindow.content(): View =
        windowView.findViewById<FrameLayout>(R.id.windowContentFrame).getChildAt(0)

    /**
     * Collects texts depth-first in child order, walking nested groups before later siblings;
     * Button extends TextView, so button labels such as the calculator's "=" are included.
     */
    private fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap {
        when (val child = getChildAt(it)) {
            is ViewGroup -> child.texts()
            is TextView -> listOf(child.text.toString())
            else -> emptyList()
        }
    }

    @Test
    fun eachAppGetsItsBuiltInViewOrItsWebSite() {
        assertTrue((open("Calculator", "com.example.calc").content() as ViewGroup).texts().contains("="))
        assertTrue(open("Kit", "com.termux.terminal").content().let { it as ViewGroup }.texts()
            .any { it.startsWith("user@pixel") })
        assertTrue((open("My Files", "com.example.docs").content() as ViewGroup).texts()
            .any { it.contains("Internal Storage") })
        // Apps without a built-in view get a WebView; the test reads the URL it was last asked to
        // load, and the unmatched Notes package falls back to the default home page.
        val web = open("YouTube", "com.google.android.youtube").content() as WebView
        assertEquals("https://m.youtube.com/", shadowOf(web).lastLoadedUrl)
        val other = open("Notes", "com.example.notes").content() as WebView
        assertEquals("https://default-home.example/", shadowOf(other).lastLoadedUrl)
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // All three events share one timestamp, so the gesture has no duration: only a start
        // point, one move and a release at the end point.
        val time = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, fromX, fromY),
                Triple(MotionEvent.ACTION_MOVE, toX, toY), Triple(MotionEvent.ACTION_UP, toX, toY))) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun maximizeThenRestoreReturnsToTheDraggedBounds() {
        val window = open("Notes", "com.example.notes")
        val view = window.windowView
        // The finger moves 100 pixels right and 100 down on the title bar; the test fixes the
        // result at (220, 140).
        drag(view.findViewById(R.id.windowTitleBar), 200f, 60f, 300f, 160f)
        assertEquals(220f, view.x)
        assertEquals(140f, view.y)

        // Idle after toggling so the maximized layout is applied before the sizes are compared
        // with the parent's.
        window.toggleMaximize()
        shadowOf(Looper.getMainLooper()).idle()
        val container = view.parent as View
        assertEquals(0f, view.x)
        assertEquals(container.width, view.width)
        assertEquals(container.height, view.height)
        // A maximized window is not dragged.
        drag(view.findViewById(R.id.windowTitleBar), 200f, 60f, 300f, 160f)
        assertEquals(0f, view.x)

        // Restoring must bring back the dragged position rather than the starting one, plus the
        // 800 by 920 size the window had before maximizing.
        window.toggleMaximize()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(220f, view.x)
        assertEquals(140f, view.y)
        assertEquals(800, view.width)
        assertEquals(920, view.height)
    }

    @Test
    fun dragIsClampedInsideTheDesktop() {
        val view = open("Notes", "com.example.notes").windowView
        // The target lies far outside the desktop on both axes, so x must stop at the left edge 0
        // and y at the lowest spot where the whole window still fits: parent height minus window
        // height.
        drag(view.findViewById(R.id.windowTitleBar), 200f, 60f, -500f, 5000f)
        val container = view.parent as View
        assertEquals(0f, view.x)
        assertEquals((container.height - view.height).toFloat(), view.y)
    }

    /**
     * Builds a fresh calculator on each call, so no state carries between sequences; child 0 is
     * the display and child 1 the key grid. Each key is matched to a button label, and a key with
     * no button makes first() throw.
     */
    private fun calculator(vararg keys: String): String {
        val root = BuiltInAppFactory.createCalculatorView(context) as LinearLayout
        val grid = root.getChildAt(1) as ViewGroup
        for (key in keys) {
            (0 until grid.childCount).map { grid.getChildAt(it) as Button }.first { it.text == key }.performClick()
        }
        return (root.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun calculatorEqualsNeedsASecondOperand() {
        // Pressing = with no second operand leaves 5 shown; typing 3 and = again gives 5 + 3 = 8,
        // so the pending addition survives the first =.
        assertEquals("5", calculator("5", "+", "="))
        assertEquals("8", calculator("5", "+", "=", "3", "="))
    }

    @Test
    fun calculatorShowsErrorOnDivisionByZero() {
        // After Error, pressing + 2 = shows 2, so the error does not block further input.
        assertEquals("Error", calculator("8", "÷", "0", "="))
        assertEquals("2", calculator("8", "÷", "0", "=", "+", "2", "="))
    }

    @Test
    fun calculatorChainsOperatorsAndResults() {
        assertEquals("20", calculator("2", "+", "3", "=", "×", "4", "="))
        // 6 + × 2 = gives 12: a second operator replaces the first instead of being applied.
        assertEquals("12", calculator("6", "+", "×", "2", "="))
        // Pressing × after 2 + 3 evaluates the pending sum, so 5 is shown before the next operand.
        assertEquals("5", calculator("2", "+", "3", "×"))
        assertEquals("20", calculator("2", "+", "3", "×", "4", "="))
        assertEquals("0.5", calculator("1", "÷", "2", "="))
        // The second decimal point is ignored, so 1 . 2 . 5 reads 1.25.
        assertEquals("1.25", calculator("1", ".", "2", ".", "5"))
        // 50 % gives 0.5, and ± then negates it to -0.5.
        assertEquals("-0.5", calculator("5", "0", "%", "±"))
        assertEquals("0", calculator("7", "C"))
    }

    /**
     * The log text is the first child of the root's first child, and the input is the second child
     * of the root's second child. Each command is typed, submitted with the Done action, and must
     * leave the input empty.
     */
    private fun terminal(vararg commands: String): String {
        val root = BuiltInAppFactory.createTerminalView(context) as LinearLayout
        val log = (root.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        val input = (root.getChildAt(1) as ViewGroup).getChildAt(1) as EditText
        for (command in commands) {
            input.setText(command)
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertEquals("", input.text.toString())
        }
        return log.text.toString()
    }

    @Test
    fun terminalRunsItsCommandsAndRefusesOthers() {
        // The echo keeps " LS " exactly as typed, yet the ls listing follows, so the command is
        // run after trimming and regardless of case.
        assertTrue(terminal(" LS ").endsWith(
            "\$  LS \nCyberdeck-3d  models.scad  entry-point.md  zero.sqlite\nuser@deck.example:~\$ "))
        assertTrue(terminal("uname -a").endsWith("aarch64 GNU/Linux\nuser@deck.example:~\$ "))
        assertTrue(terminal("sl").endsWith("sl\nbash: sl: command not found\nuser@deck.example:~\$ "))
        // An empty command only echoes the prompt and prints a new one.
        assertTrue(terminal("").endsWith("\$ \nuser@deck.example:~\$ "))
        // clear wipes the earlier ls output and leaves only a fresh prompt.
        assertEquals("user@deck.example:~\$ ", terminal("ls", "clear"))
    }
}
