package com.elvinor.winflow

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast

object FreeformLauncherHelper {

    fun launchAppInFreeform(context: Context, packageName: String) {
        try {
            val pm = context.packageManager
            val intent = pm.getLaunchIntentForPackage(packageName)
                ?: run {
                    Toast.makeText(context, "Aplikasi tidak ditemukan", Toast.LENGTH_SHORT).show()
                    return
                }

            intent.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val realMetrics = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(realMetrics)
            // Width is the longer side and height the shorter, so the bounds are landscape
            // whatever the current rotation.
            val screenW = realMetrics.widthPixels.coerceAtLeast(realMetrics.heightPixels)
            val screenH = realMetrics.heightPixels.coerceAtMost(realMetrics.widthPixels)
            
            // Berikan zona aman agar tidak menabrak dock di bawah
            val dockHeightReserve = 140 
            val safeYStart = 120
            // For example, a 2400×1080 display gives 1080 − 120 − 140 = 820 pixels of usable
            // height.
            val availableH = screenH - safeYStart - dockHeightReserve
            
            // Width is 65% of the long side but never under 1350. A 2400 wide display gives 1560.
            val w = (screenW * 0.65).toInt().coerceAtLeast(1350)
            // Height is 95% of the usable height, capped at 65% of the width, with a floor of 700.
            // With the numbers above, min(779, 1014) = 779.
            val h = (availableH * 0.95).toInt().coerceAtMost((w * 0.65).toInt()).coerceAtLeast(700)
            
            // Tempatkan di tengah, minimal 60 px dari tepi kiri
            val x = ((screenW - w) / 2).coerceAtLeast(60)
            val y = safeYStart

            val bounds = Rect(x, y, x + w, y + h)

            // Gunakan refleksi untuk mengatur launch bounds ActivityOptions
            val options = ActivityOptions.makeBasic()
            // Sets the bounds through reflection first and calls setLaunchBounds directly if that
            // fails.
            try {
                val setLaunchBoundsMethod = ActivityOptions::class.java.getMethod("setLaunchBounds", Rect::class.java)
                setLaunchBoundsMethod.invoke(options, bounds)
            } catch (e: Exception) {
                // Fallback ke standard method
                options.setLaunchBounds(bounds)
            }
            
            // Set mode Windowing Freeform (nilai 5)
            try {
                val setWindowingModeMethod = ActivityOptions::class.java.getMethod("setLaunchWindowingMode", Int::class.javaPrimitiveType)
                setWindowingModeMethod.invoke(options, 5)
            } catch (e: Exception) {
                // Abaikan jika OS tidak mendukung freeform langsung
            }

            // If the start is rejected, it retries through the shell am command, which needs the
            // explicit component. Without a component, or when am fails, the rejection ends in the
            // toast below.
            try {
                context.startActivity(intent, options.toBundle())
            } catch (e: Exception) {
                // Fallback: jalankan lewat perintah am
                val componentName = intent.component?.flattenToString() ?: throw e
                val am = Runtime.getRuntime().exec(
                    arrayOf("am", "start", "--windowingMode", "5", "-n", componentName)
                )
                if (am.waitFor() != 0) throw e
            }
        } catch (e: Exception) {
            // Any failure before this point, such as a missing window service, ends up as a short
            // toast with the exception's message.
            Toast.makeText(context, "Gagal meluncurkan: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
