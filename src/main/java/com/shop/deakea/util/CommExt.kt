package com.shop.deakea.util

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.shop.deakea.MyApplication

/**
 * App-wide helpers: resources read through the application context, activity starts from
 * fragments, click listeners that drop repeated taps, and toasts.
 */

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(MyApplication.getApplication(), id)

fun getDrawableExt(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(MyApplication.getApplication(), id)

fun getStringExt(@StringRes id: Int): String = MyApplication.getApplication().getString(id)

/**
 * True for null, "" and the text "null" the server sometimes sends for a missing value.
 */
fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty() || s == "null"

fun Fragment.toStartActivity(clz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(requireContext(), clz)
    if (bundle != null) intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * One value is shared by every listener set here, so a tap on one view also blocks the others for
 * interval ms. Starting at half of MIN_VALUE lets the first tap pass without now - lastClickTime
 * overflowing.
 */
private var lastClickTime = Long.MIN_VALUE / 2

/**
 * Sets onClick on every view; a tap within interval ms of the last accepted tap is dropped.
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { view ->
        view?.setOnClickListener {
            // elapsedRealtime does not jump when the wall clock is changed.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                onClick(it)
            }
        }
    }
}

/**
 * Both functions take a View array on the JVM, so this one needs its own JVM name.
 */
@JvmName("setOnclickNoRepeatArray")
fun Array<View>.setOnclickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    setOnclickNoRepeat(*this, interval = interval, onClick = onClick)
}

/**
 * Shows msg in a short toast on the main thread; usable from fragments and view models alike.
 */
fun Any.toast(msg: String?) {
    // The toast is posted even when already on the main thread, so it shows after the current work
    // finishes.
    Handler(Looper.getMainLooper()).post {
        // The application context is used, so the toast does not depend on the caller's lifecycle.
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show()
    }
}

fun String.toast() = toast(this)
