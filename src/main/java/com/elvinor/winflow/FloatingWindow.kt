/*
 * Builds one in-app window inside a container view: a card with a title bar, close, maximize and
 * minimize buttons, and a content area holding either a built-in view or a WebView. Construction
 * inflates the layout, places it with margins, wires the buttons and dragging, fills the content,
 * adds it to the container and raises it. Dragging the title bar moves the window within the
 * container by changing its x and y. normalBounds keeps the position and size to restore across
 * maximize toggles. The owner learns of focus and closing only through the two callbacks passed
 * in.
 */
package com.elvinor.winflow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

class FloatingWindow(
    private val context: Context,
    private val appItem: AppItem,
    private val container: ViewGroup,
    private val onWindowClosed: (FloatingWindow) -> Unit,
    private val onWindowFocused: (FloatingWindow) -> Unit
) {

    /**
     * Inflated against the container only to get its layout params, and not attached; init adds it
     * with addView once its params and content are set.
     */
    val windowView: View = LayoutInflater.from(context).inflate(R.layout.view_floating_window, container, false)

    private val card: CardView = windowView.findViewById(R.id.windowCard)
    private val titleBar: View = windowView.findViewById(R.id.windowTitleBar)
    private val appIconView: ImageView = windowView.findViewById(R.id.windowAppIcon)
    private val appTitleView: TextView = windowView.findViewById(R.id.windowAppTitle)
    private val btnClose: ImageButton = windowView.findViewById(R.id.btnClose)
    private val btnMaximize: ImageButton = windowView.findViewById(R.id.btnMaximize)
    private val btnMinimize: ImageButton = windowView.findViewById(R.id.btnMinimize)
    private val contentFrame: FrameLayout = windowView.findViewById(R.id.windowContentFrame)

    /**
     * Read by the drag listener to ignore drags and by toggleMaximize to pick its branch.
     */
    var isMaximized = false
    /**
     * Position and size used when not maximized: left 120, top 40, 800 by 920 at the start.
     */
    private var normalBounds = Rect(120, 40, 920, 960)
    /**
     * Offsets from the raw touch point to the window's x and y, captured on ACTION_DOWN and reused
     * for every ACTION_MOVE of that drag.
     */
    private var dX = 0f
    private var dY = 0f

    /**
     * Set only when the content is a WebView, so close can destroy it; stays null for built-in
     * views.
     */
    private var webView: WebView? = null

    init {
        appIconView.setImageDrawable(appItem.icon)
        appTitleView.text = appItem.name

        // Set posisi awal floating window
        val params = FrameLayout.LayoutParams(normalBounds.width(), normalBounds.height())
        // FrameLayout margins place the window at the top-left of normalBounds; later moves change
        // x and y instead of these margins.
        params.leftMargin = normalBounds.left
        params.topMargin = normalBounds.top
        windowView.layoutParams = params

        setupControls()
        setupDragging()
        renderAppInsideWindowFrame()

        // Added and raised last, so the new window appears above existing ones and onWindowFocused
        // fires for it during construction.
        container.addView(windowView)
        bringToFront()
    }

    private fun setupControls() {
        btnClose.setOnClickListener {
            close()
        }

        btnMaximize.setOnClickListener {
            toggleMaximize()
        }

        btnMinimize.setOnClickListener {
            // Minimize only hides the view; its state and content stay, and show() makes it
            // visible and raises it again.
            windowView.visibility = View.GONE
        }

        // Clicks on the window body raise it; title-bar touches raise it through the drag
        // listener.
        windowView.setOnClickListener {
            bringToFront()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragging() {
        titleBar.setOnTouchListener { _, event ->
            bringToFront()
            // While maximized, touches still raise the window but return false, so no drag starts.
            if (isMaximized) return@setOnTouchListener false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Example: a window at x 120 touched at rawX 300 gives dX -180, so moving the
                    // finger to rawX 500 puts the window at 320.
                    dX = windowView.x - event.rawX
                    dY = windowView.y - event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY

                    // Clamp bounds ke layar utama mobile container
                    val maxX = (container.width - windowView.width).toFloat()
                    val maxY = (container.height - windowView.height).toFloat()

                    windowView.x = newX.coerceIn(0f, maxX)
                    windowView.y = newY.coerceIn(0f, maxY)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Only left and top are saved here; toggleMaximize recomputes right and bottom
                    // from the current size before it relies on the rect.
                    normalBounds.left = windowView.x.toInt()
                    normalBounds.top = windowView.y.toInt()
                    true
                }
                else -> false
            }
        }
    }

    private fun renderAppInsideWindowFrame() {
        // Cleared first so the content area holds just one content view.
        contentFrame.removeAllViews()

        // Kotlin's lowercase() uses Locale.ROOT. The checks below are plain substring matches
        // tried in order (calculator, terminal, files, then WebView), so the first matching branch
        // wins.
        val pkg = appItem.packageName.lowercase()
        val name = appItem.name.lowercase()

        if (pkg.contains("calculator") || name.contains("calculator") || name.contains("kalkulator")) {
            val calcView = BuiltInAppFactory.createCalculatorView(context)
            contentFrame.addView(calcView)
        } else if (pkg.contains("terminal") || name.contains("terminal") || name.contains("termux")) {
            val termView = BuiltInAppFactory.createTerminalView(context)
            contentFrame.addView(termView)
        } else if (pkg.contains("file") || name.contains("file") || name.contains("berkas")) {
            val filesView = BuiltInAppFactory.createFilesView(context)
            contentFrame.addView(filesView)
        } else {
            // App lain dibuka sebagai WebView
            val web = WebView(context)
            // Fills the content area; the dark background shows until the page paints.
            web.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            web.setBackgroundColor(Color.parseColor("#121212"))
            
            val settings = web.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            // Wide viewport with overview mode lays pages out at their declared viewport width and
            // zooms out to fit the window.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            
            settings.userAgentString = "Mozilla/5.0 (Linux; Android 15; Pixel 7a) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/128.0.0.0 Mobile Safari/537.36"
            
            web.webViewClient = object : WebViewClient() {
                // Returning false lets this WebView load each navigated URL itself instead of
                // handing it to another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }
            }
            web.webChromeClient = WebChromeClient()
            
            // Mapping aplikasi umum ke URL web resminya
            val targetUrl = when {
                // The first matching package substring picks the address, and a package matching
                // none gets the last, default address.
                pkg.contains("instagram") -> "https://www.instagram.com/"
                pkg.contains("gmail") || pkg.contains("google.android.gm") -> "https://mail.google.com/"
                pkg.contains("youtube") -> "https://m.youtube.com/"
                pkg.contains("discord") -> "https://discord.com/login"
                pkg.contains("whatsapp") -> "https://web.whatsapp.com/"
                pkg.contains("twitter") || pkg.contains("x.android") -> "https://x.com/"
                pkg.contains("spotify") -> "https://open.spotify.com/"
                pkg.contains("music") -> "https://music.apple.com/"
                pkg.contains("calendar") -> "https://calendar.google.com/"
                else -> "https://default-home.example/"
            }
            
            web.loadUrl(targetUrl)
            // Kept in webView so close can destroy it.
            webView = web
            contentFrame.addView(web)
        }
    }

    fun toggleMaximize() {
        // Reuses the window's layout params, which the container may have turned into its own
        // kind of margin params.
        val params = windowView.layoutParams as ViewGroup.MarginLayoutParams
        if (!isMaximized) {
            // Maximize ke fullscreen desktop mobile container
            normalBounds.left = windowView.x.toInt()
            normalBounds.top = windowView.y.toInt()
            normalBounds.right = normalBounds.left + windowView.width
            normalBounds.bottom = normalBounds.top + windowView.height

            // Without the starting margins a container such as RelativeLayout gives the full
            // size, and the translation alone places the window from now on.
            params.setMargins(0, 0, 0, 0)
            windowView.translationX = 0f
            windowView.translationY = 0f
            // Uses the container's size as measured at the moment of maximizing.
            params.width = container.width
            params.height = container.height
            // Reassigning layoutParams requests a new layout with the changed size.
            windowView.layoutParams = params
            
            card.radius = 0f // Hapus sudut radius saat maximize fullscreen
            isMaximized = true
        } else {
            // Restore ke ukuran kecil sebelumnya
            windowView.x = normalBounds.left.toFloat()
            windowView.y = normalBounds.top.toFloat()
            params.width = normalBounds.width()
            params.height = normalBounds.height()
            windowView.layoutParams = params
            
            // CardView radius is in pixels: 0 while maximized, 24 otherwise.
            card.radius = 24f
            isMaximized = false
        }
    }

    /**
     * Moves the view to the top of the container's child order, then reports focus; called from
     * init, title-bar touches, window clicks and show.
     */
    fun bringToFront() {
        windowView.bringToFront()
        onWindowFocused(this)
    }

    fun show() {
        windowView.visibility = View.VISIBLE
        bringToFront()
    }

    /**
     * Destroys the WebView if one was created and detaches the window, then tells the owner, so
     * the owner sees it already removed.
     */
    fun close() {
        webView?.destroy()
        container.removeView(windowView)
        onWindowClosed(this)
    }
}
