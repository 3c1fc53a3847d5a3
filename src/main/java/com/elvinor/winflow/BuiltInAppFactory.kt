/*
 * Builds three small desktop-style apps entirely in code, as Android view trees: a calculator, a
 * mock terminal and a static file browser. Each function returns a new root LinearLayout that
 * fills its parent. The calculator and terminal keep their state only in local variables and views
 * captured by their listeners, so every returned view works on its own and nothing is shared
 * between calls. Padding, margin and text sizes are raw numbers, so padding and margins are in
 * pixels, not dp.
 */
package com.elvinor.winflow

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.util.Date
import kotlin.math.abs

/**
 * Holds no fields, so calling any factory method twice simply builds two independent view trees.
 */
object BuiltInAppFactory {

    /**
     * Lays out a display above a button grid, and routes every button press through one click
     * listener that updates the shared input, operand and operation variables.
     */
    fun createCalculatorView(context: Context): View {
        val rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#1C1C1E")) // Dark Calculator gray
            setPadding(16, 16, 16, 16)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Display text
        val display = TextView(context).apply {
            text = "0"
            textSize = 36f
            setTextColor(Color.WHITE)
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setPadding(16, 24, 16, 24)
            setBackgroundColor(Color.parseColor("#2C2C2E"))
            typeface = Typeface.MONOSPACE
            // With a height of 0 and weight 1, against the grid's weight 3, the display takes a
            // quarter of the vertical space and the buttons take three quarters.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
            )
        }
        rootLayout.addView(display)

        val buttonGrid = GridLayout(context).apply {
            // The "0" key spans two columns, so the 19 real keys fill all 20 cells of the 4 by 5
            // grid and the last row reads "0 0 . =".
            columnCount = 4
            rowCount = 5
            val gridParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                3.0f
            )
            gridParams.setMargins(0, 12, 0, 0)
            layoutParams = gridParams
        }

        // These locals are captured by every button's listener and act as the calculator's state:
        // the typed text, the stored first operand, the pending operator symbol, and whether the
        // next digit starts a fresh number.
        var currentInput = ""
        var firstVal = 0.0
        var operation = ""
        var isNewOp = true

        val buttons = listOf(
            "C", "±", "%", "÷",
            "7", "8", "9", "×",
            "4", "5", "6", "−",
            "1", "2", "3", "+",
            "0", ".", "=", ""
        )

        // Children are added in list order, and only the last entry is skipped, so each key before
        // it has the same child index as its list index.
        buttons.forEach { text ->
            if (text.isEmpty()) return@forEach // Skip blank slot for a full grid layout

            val btn = Button(context).apply {
                this.text = text
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.WHITE)
                
                // "=" counts as an operator here, so it gets the accent colour.
                val isOp = listOf("÷", "×", "−", "+", "=").contains(text)
                val isSpecial = listOf("C", "±", "%").contains(text)
                
                setBackgroundColor(when {
                    isOp -> Color.parseColor("#0078D4") // Windows Blue Accent Operators
                    isSpecial -> Color.parseColor("#3A3A3C")
                    else -> Color.parseColor("#2C2C2E")
                })
                
                val param = GridLayout.LayoutParams().apply {
                    width = 0
                    height = 0
                    // Column weight 2 on a 2-column span keeps "0" twice as wide as the other
                    // keys.
                    if (text == "0") {
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 2f)
                        rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                    } else {
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                        rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                    }
                    setMargins(4, 4, 4, 4)
                }
                layoutParams = param

                setOnClickListener {
                    when (text) {
                        "C" -> {
                            // Clears all four state variables, so any pending operation and stored
                            // operand are lost.
                            currentInput = ""
                            firstVal = 0.0
                            operation = ""
                            display.text = "0"
                            isNewOp = true
                        }
                        "±" -> {
                            // Flips the sign as text, so "0.5" becomes "-0.5" and back; with
                            // nothing typed it does nothing.
                            if (currentInput.isNotEmpty()) {
                                currentInput = if (currentInput.startsWith("-")) {
                                    currentInput.substring(1)
                                } else {
                                    "-$currentInput"
                                }
                                display.text = currentInput
                            }
                        }
                        "%" -> {
                            if (currentInput.isNotEmpty()) {
                                // Divides the typed value by 100 and stores Double's text, so "50"
                                // becomes "0.5" and "5" becomes "0.05".
                                val cur = currentInput.toDoubleOrNull() ?: 0.0
                                currentInput = (cur / 100.0).toString()
                                display.text = currentInput
                            }
                        }
                        "+", "−", "×", "÷" -> {
                            // The first operand comes from the typed input, or else from the
                            // display. This lets a result shown after "=" feed a new operation. If
                            // the display shows "Error", nothing parses and the operand falls back
                            // to 0.0. Pressing two operators in a row keeps the displayed value
                            // and only replaces the operation. A pending operation with its second
                            // operand is finished first by "=", so "2 + 3 ×" carries 5 on.
                            if (operation.isNotEmpty() && currentInput.isNotEmpty()) {
                                // This lookup works because the "=" key is at list index 18 and no
                                // entry before it was skipped, so child 18 is that button.
                                buttonGrid.getChildAt(buttons.indexOf("=")).performClick()
                            }
                            firstVal = currentInput.toDoubleOrNull() ?: display.text.toString().toDoubleOrNull() ?: 0.0
                            operation = text
                            currentInput = ""
                            isNewOp = true
                        }
                        "=" -> {
                            // Without both a pending operator and a second operand nothing
                            // happens, so "5 + =" leaves the display as it is, and a second "=" in
                            // a row does nothing because the operation is cleared.
                            if (operation.isNotEmpty() && currentInput.isNotEmpty()) {
                                val secondVal = currentInput.toDoubleOrNull() ?: 0.0
                                // Division by zero gives NaN on purpose, which the next step shows
                                // as "Error". An overflow such as 1e308 × 10 gives Infinity
                                // instead; Infinity % 1.0 is NaN, so it prints as "Infinity".
                                val result = when (operation) {
                                    "+" -> firstVal + secondVal
                                    "−" -> firstVal - secondVal
                                    "×" -> firstVal * secondVal
                                    "÷" -> if (secondVal != 0.0) firstVal / secondVal else Double.NaN
                                    else -> secondVal
                                }
                                display.text = if (result.isNaN()) "Error" else {
                                    // Whole-number results within Long's range drop the ".0", so
                                    // 6.0 shows as "6". Others keep Double's own formatting, so
                                    // 1 ÷ 3 shows as "0.3333333333333333".
                                    if (result % 1.0 == 0.0 && abs(result) < Long.MAX_VALUE) result.toLong().toString() else result.toString()
                                }
                                // The shown result becomes the typed input, so "±" and "%" act on
                                // it directly, while isNewOp makes the next digit replace it
                                // rather than extend it.
                                currentInput = display.text.toString()
                                operation = ""
                                isNewOp = true
                            }
                        }
                        else -> {
                            // The first digit after an operator or "=" clears the old input before
                            // appending.
                            if (isNewOp) {
                                currentInput = ""
                                isNewOp = false
                            }
                            if (text == "." && currentInput.contains(".")) return@setOnClickListener
                            currentInput += text
                            display.text = currentInput
                        }
                    }
                }
            }
            buttonGrid.addView(btn)
        }
        rootLayout.addView(buttonGrid)
        return rootLayout
    }

    /**
     * Shows a scrolling log above a prompt row; entering a command appends the echo, a canned
     * reply and a new prompt to the same TextView.
     */
    fun createTerminalView(context: Context): View {
        val rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#0C0C0C")) // Classic Linux/Unix Black Terminal
            setPadding(16, 16, 16, 16)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val scrollView = ScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
            )
        }

        val logView = TextView(context).apply {
            // The starting log ends in a prompt with no newline, so the first echoed command lands
            // on that prompt's line.
            text = "   WinFlow Linux Terminal [Version 1.0.0]\n   (c) 2026 Northwind Labs. All rights reserved.\n\n   user@deck.example:~$ neofetch\n      /\\          user@deck.example\n     /  \\         -----------------\n    /\\   \\        OS: Android 15 (Freeform UI)\n   /      \\       Host: Pixel 7a Cyberdeck\n  /   ,,   \\      Kernel: 6.8.0-88-generic\n /   |  |  -\\     Uptime: 300 days\n/_-''    ''-_     Shell: bash 5.2.21\n                  WM: WinFlow Desktop 2.0\n                  Memory: 4120MiB / 7800MiB\n\n   user@deck.example:~$ "
            setTextColor(Color.parseColor("#4AF626")) // Bash Green text
            textSize = 12f
            typeface = Typeface.MONOSPACE
            setLineSpacing(4f, 1.1f)
        }
        scrollView.addView(logView)
        rootLayout.addView(scrollView)

        val inputRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val rowParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rowParams.setMargins(0, 8, 0, 0)
            layoutParams = rowParams
        }

        val promptView = TextView(context).apply {
            text = "user@pixel:~$ "
            setTextColor(Color.parseColor("#0078D4"))
            textSize = 12f
            typeface = Typeface.MONOSPACE
        }
        inputRow.addView(promptView)

        val cmdInput = EditText(context).apply {
            textSize = 12f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.TRANSPARENT)
            typeface = Typeface.MONOSPACE
            isSingleLine = true
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
        }
        inputRow.addView(cmdInput)

        // The action id and key event are ignored, so any editor action, such as the keyboard's
        // done or enter key, runs the command.
        cmdInput.setOnEditorActionListener { _, _, _ ->
            val cmd = cmdInput.text.toString()
            logView.append("$cmd\n")
            // Matching uses the trimmed, lower-case text, so " LS " lists files. Only truly empty
            // input is silent: whitespace-only input is not empty and gets the "command not found"
            // reply.
            when (cmd.trim().lowercase()) {
                "ls" -> logView.append("Cyberdeck-3d  models.scad  entry-point.md  zero.sqlite\n")
                "clear" -> logView.text = ""
                "date" -> logView.append("${Date()}\n")
                "uname -a" -> logView.append("Linux pixel7a 6.8.0-88-generic aarch64 GNU/Linux\n")
                else -> if (cmd.isNotEmpty()) logView.append("bash: $cmd: command not found\n")
            }
            // Appended after every command, including "clear", so the log never ends without a
            // prompt.
            logView.append("user@deck.example:~$ ")
            cmdInput.setText("")
            // Posting defers the scroll until after the appended text has been laid out; scrolling
            // at once would use the old content height and stop short of the bottom.
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            // Returning true marks the editor action as handled.
            true
        }

        rootLayout.addView(inputRow)
        return rootLayout
    }

    /**
     * Shows a fixed path bar above a three-column grid of icon-and-label cells built from a
     * hard-coded list; none of it reads real storage and it has no click handling.
     */
    fun createFilesView(context: Context): View {
        val rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#181818")) // Darker Explorer gray
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Explorer toolbar/path bar
        val pathBar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.parseColor("#222222"))
            setPadding(12, 8, 12, 8)
            gravity = Gravity.CENTER_VERTICAL
            
            val pathText = TextView(context).apply {
                text = "📁 Internal Storage > NorthwindLabs > 3D-Models"
                setTextColor(Color.WHITE)
                textSize = 12f
                typeface = Typeface.DEFAULT_BOLD
            }
            addView(pathText)
        }
        rootLayout.addView(pathBar)

        // Files explorer grid area
        val explorerGrid = GridLayout(context).apply {
            // Six entries in three columns give two full rows.
            columnCount = 3
            setPadding(16, 16, 16, 16)
        }

        val sampleFiles = listOf(
            "📁 Cyberdeck V2" to "#0078D4",
            "📁 Cyberdeck V1.2" to "#0078D4",
            "📁 MagSafe Models" to "#0078D4",
            "📄 s22-ultra.scad" to "#28A745",
            "📄 entry-point.md" to "#FFC107",
            "🗄️ zero.sqlite" to "#6F42C1"
        )

        // Only the name is used; each name is split into the emoji icon and the label below it.
        sampleFiles.forEach { (name, _) ->
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(16, 16, 16, 16)
                setBackgroundColor(Color.parseColor("#202020"))
                
                val param = GridLayout.LayoutParams().apply {
                    // A width of 0 with column weight 1 makes the three columns share the grid's
                    // width equally.
                    width = 0
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                    setMargins(8, 8, 8, 8)
                }
                layoutParams = param

                val icon = TextView(context).apply {
                    // The icon is the emoji before the first space, whatever chars it takes, and
                    // the label the text after it. Names keep this "emoji, space, text" shape.
                    text = name.substringBefore(' ')
                    textSize = 28f
                }
                val label = TextView(context).apply {
                    text = name.substringAfter(' ')
                    textSize = 11f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setPadding(0, 8, 0, 0)
                }
                addView(icon)
                addView(label)
            }
            explorerGrid.addView(cell)
        }

        rootLayout.addView(explorerGrid)
        return rootLayout
    }
}
