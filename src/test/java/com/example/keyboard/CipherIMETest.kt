/*
 * Drives the keyboard input method service end to end under Robolectric. Before each test the
 * service is created, its input view is inflated and input is started on a fresh EditText. Keys
 * are then clicked, tapped or held, and the tests check the editor text, the suggestion bar, key
 * labels, tints and visibility. A shadow of InputMethodManager counts picker requests in a
 * companion counter, which MainActivityTest reuses. Holding space while touching switch cycles the
 * modes: the starting cipher mode with a draft bar, an octal cipher mode, normal typing, then back
 * to the start.
 */
package com.example.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CipherIMETest.PickerShadow::class])
class CipherIMETest {
    /** Robolectric records no input method picker: this counts the calls. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        fun showInputMethodPicker() { shown++ }

        /**
         * The count is static so tests can read it without the shadow instance; it outlives a
         * test, hence the reset in bindToEditor.
         */
        companion object { var shown = 0 }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val editor = EditText(context)
    private lateinit var view: View

    @Before
    fun bindToEditor() {
        val ime: InputMethodService = Robolectric.buildService(CipherIME::class.java).create().get()
        view = ime.onCreateInputView()
        // startInput hands the service the EditText's own InputConnection, so every commit shows
        // up in editor.text.
        val info = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editor.onCreateInputConnection(info), info)
        PickerShadow.shown = 0
    }

    private fun key(id: Int): Button = view.findViewById(id)
    private fun press(vararg ids: Int) = ids.forEach { key(it).performClick() }
    /**
     * Sends one raw MotionEvent to the key, bypassing click handling; the tests drive space,
     * switch and delete this way because they act on press and release.
     */
    private fun touch(id: Int, action: Int) = key(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
    private fun tap(id: Int) { touch(id, MotionEvent.ACTION_DOWN); touch(id, MotionEvent.ACTION_UP) }
    /**
     * Holds space, touches switch, then releases switch before space; this chord advances the mode
     * once, whereas switch alone opens the picker.
     */
    private fun cycleMode() {
        touch(R.id.key_space, MotionEvent.ACTION_DOWN); touch(R.id.btn_switch, MotionEvent.ACTION_DOWN)
        touch(R.id.btn_switch, MotionEvent.ACTION_UP); touch(R.id.key_space, MotionEvent.ACTION_UP)
    }
    private fun bar() = view.findViewById<TextView>(R.id.suggestion_bar).text.toString()
    private fun visible(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * The !! throws if a key has no tint list, so every key checked here must carry one.
     */
    private fun tint(id: Int) = key(id).backgroundTintList!!.defaultColor
    /**
     * Puts text on the clipboard and clicks the suggestion bar, which the tests show decodes the
     * clipboard into the bar.
     */
    private fun decodeFromClipboard(text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("c", text))
        view.findViewById<View>(R.id.suggestion_bar).performClick()
    }

    @Test
    fun everyKeyIsFoundAndThemedForTheMode() {
        // Covers every letter, digit and control key by resource name. A name the layout lacks
        // gets id 0 from getIdentifier, so the lookup yields no view and the test fails.
        val names = ('a'..'z').map { "key_$it" } + (0..9).map { "key_n$it" } + listOf("key_period", "btn_mode",
            "btn_switch", "key_space", "key_delete", "btn_shift")
        names.forEach {
            val id = context.resources.getIdentifier(it, "id", context.packageName)
            assertEquals(it, Color.parseColor("#222222"), tint(id))
            assertEquals(it, Color.WHITE, key(id).currentTextColor)
        }
        assertEquals(Color.parseColor("#00FFCC"), tint(R.id.btn_cipher))
        assertEquals(Color.parseColor("#00FFCC"), tint(R.id.btn_enter))
    }

    @Test
    fun normalModeCommitsLabels() {
        // Two cycles from the starting cipher mode reach normal mode, where each key commits its
        // label straight to the editor.
        cycleMode(); cycleMode()
        press(R.id.key_h, R.id.key_i, R.id.key_n1, R.id.key_period)
        // Space acts on touch events, so it is tapped rather than clicked.
        tap(R.id.key_space)
        press(R.id.btn_enter)
        assertEquals("hi1. \n", editor.text.toString())
    }

    @Test
    fun shiftCapitalisesOneCharacter() {
        cycleMode(); cycleMode()
        // Shift is one-shot: it capitalises only the next letter, and then the labels and the
        // shift key's tint return to their unshifted state.
        press(R.id.btn_shift)
        assertEquals("A", key(R.id.key_a).text.toString())
        assertEquals("⇧", key(R.id.btn_shift).text.toString())
        assertEquals(Color.parseColor("#00FFCC"), tint(R.id.btn_shift))
        press(R.id.key_a, R.id.key_a)
        assertEquals("Aa", editor.text.toString())
        assertEquals("a", key(R.id.key_a).text.toString())
        assertEquals("⇪", key(R.id.btn_shift).text.toString())
        assertEquals(Color.WHITE, tint(R.id.btn_shift))
    }

    @Test
    fun symbolLayoutAndBack() {
        cycleMode(); cycleMode()
        press(R.id.btn_mode)
        // The symbol layout relabels the same key ids, so key_q types 1 and key_a types @, and the
        // mode key names the layout it leads back to.
        assertEquals(listOf("1", "0", "@", "?", "ABC"), listOf(R.id.key_q, R.id.key_p, R.id.key_a, R.id.key_m, R.id.btn_mode).map { key(it).text.toString() })
        press(R.id.key_a, R.id.key_q, R.id.btn_mode)
        assertEquals("@1", editor.text.toString())
        assertEquals(listOf("q", "a", "123#"), listOf(R.id.key_q, R.id.key_a, R.id.btn_mode).map { key(it).text.toString() })
    }

    @Test
    fun deleteRepeatsWhileHeldAndEmptiesTheDraftFirst() {
        // The editor holds text with the cursor at its end, so deletes that reach the editor can
        // be told apart from deletes that only shorten the draft.
        editor.setText("abcd"); editor.setSelection(4)
        press(R.id.key_h, R.id.key_i)
        // While a draft exists, delete trims the draft (HI to H, then empty) and leaves the editor
        // untouched.
        tap(R.id.key_delete)
        assertEquals("DRAFT: H", bar())
        tap(R.id.key_delete)
        assertEquals("TAP TO DECODE CLIPBOARD", bar())
        assertEquals("abcd", editor.text.toString())
        touch(R.id.key_delete, MotionEvent.ACTION_DOWN)
        // Holding delete for 460 ms takes abcd down to a, three characters; the test pins only
        // that count, not the repeat timings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(460))
        assertEquals("a", editor.text.toString())
        touch(R.id.key_delete, MotionEvent.ACTION_UP)
        // A further second after release removes nothing, so lifting the key must stop the repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("a", editor.text.toString())
    }

    @Test
    fun switchTapShowsThePickerAndHoldingItWithSpaceDoesNot() {
        // Switch tapped alone asks for the picker exactly once.
        tap(R.id.btn_switch)
        assertEquals(1, PickerShadow.shown)
        cycleMode()
        // Releasing space before switch still counts as the chord: the picker is not shown again
        // and no text is committed.
        touch(R.id.key_space, MotionEvent.ACTION_DOWN); touch(R.id.btn_switch, MotionEvent.ACTION_DOWN)
        touch(R.id.key_space, MotionEvent.ACTION_UP); touch(R.id.btn_switch, MotionEvent.ACTION_UP)
        assertEquals(1, PickerShadow.shown)
        assertEquals("", editor.text.toString())
    }

    @Test
    fun spaceAndSwitchCycleTheModes() {
        // In the start mode the number row and shift are hidden, while the cipher key and the
        // suggestion scroll are shown.
        assertEquals(listOf(false, false, true, true), listOf(R.id.number_row, R.id.btn_shift, R.id.btn_cipher, R.id.suggestion_scroll).map(::visible))
        press(R.id.key_h)
        // The draft survives the change to the octal mode, which has its own bar prefix,
        // background and cipher tint.
        cycleMode()
        assertEquals(Color.parseColor("#0F141D"), (view.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#FF9800"), tint(R.id.btn_cipher))
        assertEquals("OCTAL DRAFT: H", bar())
        cycleMode()
        assertEquals(listOf(true, true, false, false), listOf(R.id.number_row, R.id.btn_shift, R.id.btn_cipher, R.id.suggestion_scroll).map(::visible))
        assertEquals(Color.parseColor("#D3D3D3"), (view.background as ColorDrawable).color)
        // Cycling back to the first mode clears the draft and commits nothing.
        cycleMode()
        assertEquals(Color.parseColor("#0A0A0A"), (view.background as ColorDrawable).color)
        assertEquals("TAP TO DECODE CLIPBOARD", bar())
        assertEquals("", editor.text.toString())
    }

    @Test
    fun cipherKeyEncodesTheDraftAndTheBarDecodesIt() {
        // Runs the same round trip in both cipher modes; the trailing cycleMode moves from the
        // first mode to the octal one for the second pass.
        listOf("DRAFT", "OCTAL DRAFT").forEach { label ->
            editor.setText("")
            // Cipher with an empty draft commits nothing.
            press(R.id.btn_cipher)
            assertEquals("", editor.text.toString())
            // Letters go into the draft uppercased, and space is tapped in. A trip to the symbol
            // layout adds 1 and ?, giving HI A1?.
            press(R.id.key_h, R.id.key_i); tap(R.id.key_space); press(R.id.key_a, R.id.btn_mode, R.id.key_q, R.id.key_m, R.id.btn_mode)
            assertEquals("$label: HI A1?", bar())
            press(R.id.btn_cipher)
            val cipherText = editor.text.toString()
            // The committed text is non-empty and differs from the plain draft. Decoding it from
            // the clipboard gives the draft back, which proves the round trip without fixing the
            // encoding.
            assertNotEquals("", cipherText); assertNotEquals("HI A1?", cipherText)
            assertEquals("TAP TO DECODE CLIPBOARD", bar())
            decodeFromClipboard(cipherText)
            assertEquals("DECODED: HI A1?", bar())
            cycleMode()
        }
    }

    @Test
    fun octalModeRejectsOtherText() {
        // Octal mode reports text it cannot decode as a failure message in the bar instead of
        // throwing.
        cycleMode()
        decodeFromClipboard("HELLO")
        assertEquals("DECODED: DECODE FAILED: WRONG MODE OR EXPIRED", bar())
    }
}
