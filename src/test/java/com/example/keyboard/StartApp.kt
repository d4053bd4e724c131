/*
 * Runs the whole app headless for manual trials. It launches MainActivity and prints any dialog's
 * title, message and button texts, then the main screen labels. It then starts the keyboard
 * service on an EditText and replays the keys property step by step, printing the editor text and
 * the bar after each step.
 */
package com.example.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Starts the app as Android would, with Robolectric as the host, and presses the keys given on the
 * command line (left out of the default test run):
 *   mvn -B test -Dtest=StartApp -Dkeys=key_h,key_i,btn_cipher [-Dclip=text put on the clipboard]
 * Keys are id names in keyboard_view, comma-separated; keys joined by '+' are held together.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val touchKeys = setOf("key_space", "btn_switch", "key_delete")

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Buttons with empty or no text are dropped, so a one-button dialog prints a single entry.
        ShadowAlertDialog.getLatestAlertDialog()?.let { dialog ->
            val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)
                .mapNotNull { dialog.getButton(it)?.text?.toString() }.filter { it.isNotEmpty() }
            println("Dialog: ${shadowOf(dialog).title} | ${shadowOf(dialog).message} | $buttons")
        }
        listOf(R.id.btn_enable, R.id.btn_select, R.id.check_updates).forEach { println("Screen: ${activity.findViewById<TextView>(it).text}") }

        val ime = Robolectric.buildService(CipherIME::class.java).create().get()
        val view = ime.onCreateInputView()
        val editor = EditText(activity)
        val info = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editor.onCreateInputConnection(info), info)
        // The clip property, when given, goes on the clipboard before any key is pressed, so a bar
        // tap can decode it.
        System.getProperty("clip")?.let {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("clip", it))
        }
        val bar = view.findViewById<TextView>(R.id.suggestion_bar)
        println("Keyboard: ${bar.text}")
        // A blank or absent keys property presses nothing; for example, key_space+btn_switch holds
        // space, touches switch, then releases switch and space.
        System.getProperty("keys", "").split(',').filter { it.isNotBlank() }.forEach { press ->
            val names = press.split('+').map { it.trim() }
            val keys = names.map { view.findViewById<View>(activity.resources.getIdentifier(it, "id", activity.packageName)) }
            // Touch keys get their down events in the given order and other keys get a click. Ups
            // go out in reverse order, so chords release innermost first. An unknown name gives id
            // 0 and no view, and the press fails.
            names.zip(keys).forEach { (name, key) -> if (name in touchKeys) touch(key, MotionEvent.ACTION_DOWN) else key.performClick() }
            names.zip(keys).reversed().forEach { (name, key) -> if (name in touchKeys) touch(key, MotionEvent.ACTION_UP) }
            println("$press -> editor: \"${editor.text}\" | bar: \"${bar.text}\"")
        }
    }

    private fun touch(key: View, action: Int) = key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
}
