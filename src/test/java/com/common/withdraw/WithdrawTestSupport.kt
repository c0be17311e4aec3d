/*
 * Helpers for Robolectric dialog tests. They build a set-up host activity, fetch the latest shown
 * dialog, click its views by id, and collect its visible text.
 */
package com.common.withdraw

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun hostActivity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

/**
 * Walks the view tree depth-first. A hidden group hides the text of all its children, and only
 * TextViews contribute text.
 */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/**
 * The window!! assertion fails the test at once if the dialog has no window.
 */
fun Dialog.texts() = window!!.decorView.texts()

fun Dialog.click(id: Int) = window!!.decorView.findViewById<View>(id).performClick()
