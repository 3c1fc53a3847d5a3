package com.elvinor.winflow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the desktop (MainActivity) run in Robolectric, its host here, with
 * a few apps on the package manager. Prints what the desktop lists, opens the first app in a
 * window and writes the screen to target/desktop.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land")
class StartDesktop {
    @Test
    fun start() {
        // Without these the desktop would list only the app itself.
        TestApps.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.desktopIconGrid)
        val names = (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.desktopIconTitle).text
        }
        println("WinFlow desktop lists: ${names.joinToString(", ")}")
        // Opens the first listed app in a window, so the picture shows one.
        grid.getChildAt(0).performClick()
        // The window must be laid out before the screen is drawn, or it would be missing or have
        // no size.
        shadowOf(Looper.getMainLooper()).idle()

        // The decor view covers the whole screen, taskbar and windows included. Native graphics
        // mode makes the drawing produce real pixels.
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory the test runs in.
        val file = File("target/desktop.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("WinFlow screen written to ${file.absolutePath}")
    }
}
