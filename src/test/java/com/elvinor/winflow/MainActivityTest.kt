/*
 * Drives MainActivity end to end in Robolectric, with the apps from TestApps installed. Desktop
 * icons and start-menu entries are read and tapped through their RecyclerViews, and taskbar tabs
 * are read from their container. Open windows are found as windowCard children of desktopRoot.
 * Each test starts a new activity; rows() settles the main looper first, so adapter updates are
 * laid out before rows are read.
 */
package com.elvinor.winflow

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        TestApps.install()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.rows(listId: Int, textId: Int): List<String> {
        settle()
        // childCount counts only the rows the RecyclerView has laid out as views, not every
        // adapter item.
        val list = findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    /**
     * Taps the first row whose title matches exactly, and throws when none does. It does not idle
     * the looper, so the checks after it rely on the click taking effect at once.
     */
    private fun MainActivity.tap(listId: Int, textId: Int, name: String) {
        val list = findViewById<RecyclerView>(listId)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId).text == name }.performClick()
    }

    /** The windows open in desktopRoot, in drawing order. */
    private fun MainActivity.windows(): List<View> {
        val root = findViewById<ViewGroup>(R.id.desktopRoot)
        // Other children of desktopRoot are dropped by id; child order is drawing order, so the
        // last entry is the window drawn on top.
        return (0 until root.childCount).map { root.getChildAt(it) }.filter { it.id == R.id.windowCard }
    }

    private fun MainActivity.windowTitles() =
        windows().map { it.findViewById<TextView>(R.id.windowAppTitle).text.toString() }

    private fun MainActivity.tabs(): LinearLayout = findViewById(R.id.taskbarAppsContainer)

    @Test
    fun desktopShowsEveryLaunchableAppByNameAndATapOpensItsWindow() {
        val activity = start()
        // The four installed apps plus WinFlow, listed in alphabetical order.
        assertEquals(listOf("Calculator", "Files", "Terminal", "WinFlow", "YouTube"),
            activity.rows(R.id.desktopIconGrid, R.id.desktopIconTitle))

        activity.tap(R.id.desktopIconGrid, R.id.desktopIconTitle, "Files")
        assertEquals(listOf("Files"), activity.windowTitles())
    }

    @Test
    fun startMenuTogglesFiltersByNameAndOpensTheTappedApp() {
        val activity = start()
        val card = activity.findViewById<View>(R.id.startMenuCard)
        activity.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(5, activity.rows(R.id.startMenuAppList, R.id.txtAppName).size)

        // The upper-case query "TER" still finds Terminal, so filtering ignores case.
        activity.findViewById<EditText>(R.id.startSearchInput).setText("TER")
        assertEquals(listOf("Terminal"), activity.rows(R.id.startMenuAppList, R.id.txtAppName))

        // Opening an app from the menu also hides the menu.
        activity.tap(R.id.startMenuAppList, R.id.txtAppName, "Terminal")
        assertEquals(listOf("Terminal"), activity.windowTitles())
        assertEquals(View.GONE, card.visibility)

        // Two presses open and then close the menu again.
        activity.findViewById<View>(R.id.btnStart).performClick()
        activity.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun eachWindowHasATabThatRestoresItAndLeavesWithIt() {
        val activity = start()
        activity.tap(R.id.desktopIconGrid, R.id.desktopIconTitle, "Calculator")
        activity.tap(R.id.desktopIconGrid, R.id.desktopIconTitle, "Files")
        val tabs = activity.tabs()
        assertEquals(listOf("Calculator", "Files"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tabTitle).text.toString() })

        val calculator = activity.windows().first()
        calculator.findViewById<View>(R.id.btnMinimize).performClick()
        assertEquals(View.GONE, calculator.visibility)
        // Tapping the tab shows the minimized window again and moves it to the end of
        // desktopRoot's children, in front of Files.
        tabs.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, calculator.visibility)
        assertEquals(listOf("Files", "Calculator"), activity.windowTitles())

        // Closing removes both the window and its tab, leaving Files alone.
        calculator.findViewById<View>(R.id.btnClose).performClick()
        assertEquals(listOf("Files"), activity.windowTitles())
        assertEquals(1, tabs.childCount)
    }

    @Test
    fun clockShowsTheTimeAndKeepsItCurrent() {
        val clock = start().findViewById<TextView>(R.id.taskbarClock)
        assertTrue(clock.text.matches(Regex("\\d\\d:\\d\\d")))
        // Blanking the text and advancing the looper one second shows the clock is rewritten by
        // scheduled main-looper work, not only at start.
        clock.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(clock.text.matches(Regex("\\d\\d:\\d\\d")))
    }

    @Test
    fun powerClosesEveryWindowAndEndsTheDesktop() {
        val activity = start()
        activity.tap(R.id.desktopIconGrid, R.id.desktopIconTitle, "Calculator")
        activity.tap(R.id.desktopIconGrid, R.id.desktopIconTitle, "Terminal")
        // Power must remove every window and tab and finish the activity.
        activity.findViewById<View>(R.id.btnPower).performClick()
        assertEquals(emptyList<String>(), activity.windowTitles())
        assertEquals(0, activity.tabs().childCount)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startsTheDockOnlyWithTheOverlayPermissionElseAsksForIt() {
        // The application's shadow records activities and services started through it; each
        // next... call consumes the oldest record.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        start()
        // Without the overlay permission, start asks for it through the system settings screen for
        // this package and starts no service.
        val ask = app.nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.action)
        assertEquals("package:com.elvinor.winflow", ask.dataString)
        assertEquals(null, app.nextStartedService)

        // Once overlays are allowed, a second start launches FloatingDockService; only the
        // component is compared.
        ShadowSettings.setCanDrawOverlays(true)
        start()
        assertEquals(Intent(RuntimeEnvironment.getApplication(), FloatingDockService::class.java).component,
            app.nextStartedService.component)
    }
}
