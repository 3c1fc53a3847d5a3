/*
 * Builds the desktop inside the activity. The launchable apps feed a four-column icon grid and a
 * start-menu list that its search field filters, and every tap in either goes through openApp.
 * openApp pairs a new FloatingWindow with a taskbar tab in openWindows: the window's close
 * callback removes that tab, and a tap on the tab shows the window again. The clock reposts itself
 * every second until onDestroy. The floating dock starts only when overlays are already allowed.
 */
package com.elvinor.winflow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvinor.winflow.databinding.ActivityMainBinding
import com.elvinor.winflow.databinding.ItemTaskbarTabBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The desktop: an icon for every launchable app, a start menu that lists and searches them, and a
 * taskbar with a tab for each open window, a clock and a power button. Each app opens in a
 * FloatingWindow inside desktopRoot. It also starts the floating dock.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /** Each open window with its taskbar tab. */
    private val openWindows = LinkedHashMap<FloatingWindow, View>()

    /**
     * Posts itself again every second on the clock view, though the HH:mm text changes only when
     * the minute turns. onDestroy removes the pending post, so the loop stops with the activity.
     */
    private val clockTick = object : Runnable {
        override fun run() {
            binding.taskbarClock.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            binding.taskbarClock.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val apps = AppItem.launchableApps(packageManager)
        // Four icons per row.
        binding.desktopIconGrid.layoutManager = GridLayoutManager(this, 4)
        binding.desktopIconGrid.adapter = DesktopIconAdapter(apps) { openApp(it) }

        // The start card is hidden before the app opens, so the menu closes with each launch from
        // it.
        val startMenuAdapter = AppListAdapter(apps) {
            binding.startMenuCard.visibility = View.GONE
            openApp(it)
        }
        binding.startMenuAppList.layoutManager = LinearLayoutManager(this)
        binding.startMenuAppList.adapter = startMenuAdapter
        binding.startSearchInput.addTextChangedListener(startMenuAdapter)
        binding.btnStart.setOnClickListener {
            binding.startMenuCard.visibility =
                if (binding.startMenuCard.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        binding.btnPower.setOnClickListener {
            // Walks a copy of the keys, so removals from openWindows while windows close cannot
            // break the loop.
            openWindows.keys.toList().forEach { it.close() }
            finish()
        }

        clockTick.run()

        // Without overlay permission the user is sent to the permission screen. The dock is not
        // started on this run even if permission is granted there, because the check happens only
        // here in onCreate.
        if (Settings.canDrawOverlays(this)) {
            startService(Intent(this, FloatingDockService::class.java))
        } else {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    override fun onDestroy() {
        binding.taskbarClock.removeCallbacks(clockTick)
        super.onDestroy()
    }

    /**
     * Each call opens a new window and adds a new tab, even for an app that already has one.
     */
    private fun openApp(app: AppItem) {
        val window = FloatingWindow(this, app, binding.desktopRoot,
            onWindowClosed = { binding.taskbarAppsContainer.removeView(openWindows.remove(it)) },
            onWindowFocused = {})
        val tab = ItemTaskbarTabBinding.inflate(layoutInflater, binding.taskbarAppsContainer, true)
        tab.tabIcon.setImageDrawable(app.icon)
        tab.tabTitle.text = app.name
        tab.root.setOnClickListener { window.show() }
        openWindows[window] = tab.root
    }
}
