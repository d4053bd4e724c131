/*
 * A custom Android input method whose keys either type directly (NORMAL) or collect an uppercase
 * draft that is encoded with one of two date-keyed ciphers before being committed.
 * onCreateInputView inflates the layout, wires every key, then calls applyTheme, updateUI and
 * updateKeyLabels, which read the shared mode, caps and symbol flags to restyle the views. Typed
 * text goes through handleInput into either the editor or inputBuffer. The cipher key encodes the
 * buffer, and tapping the suggestion bar decodes the clipboard with the current mode. Pressing
 * space and switch together cycles NORMAL, LEGACY_CIPHER and OCTAL_CIPHER.
 */
package com.example.keyboard

import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.util.Calendar

class CipherIME : InputMethodService() {
    private var mRootView: View? = null
    private var suggestionBar: TextView? = null
    private var suggestionScroll: ScrollView? = null
    /**
     * Uppercase draft used only in the cipher modes; it is emptied after the cipher key commits it
     * and when the mode cycles back to NORMAL.
     */
    private var inputBuffer = ""
    private val keyButtons = mutableListOf<Button>()

    private var isSpaceHeld = false
    private var isSwitchHeld = false

    /**
     * Set once both space and switch are down; it suppresses the space character and the picker on
     * release until both keys are up again.
     */
    private var toggleTriggered = false

    private var isShowingClipboard = false

    private var isCaps = false
    private var isSymbolMode = false

    /**
     * The keyboard starts in LEGACY_CIPHER, so the first cycle goes to OCTAL_CIPHER.
     */
    private var currentMode = KeyboardMode.LEGACY_CIPHER

    /**
     * Has 16 letters, the same count as SYMBOL_SET, so index i pairs a letter with a symbol in the
     * legacy substitution and in the symbol-mode key labels.
     */
    private val LETTER_SET = "ASDFGHJKLZXCVBNM"
    private val NUMBER_SET = "1234567890"
    private val SYMBOL_SET = listOf('@', '#', '$', '_', '&', '-', '+', '(', ')', '*', '"', '\'', ':', ';', '!', '?').joinToString("")

    enum class KeyboardMode {
        NORMAL,
        LEGACY_CIPHER,
        OCTAL_CIPHER
    }

    /**
     * Filler characters that the legacy encoder inserts and its decoder strips; none of them
     * belongs to the three shift sets, so removing them never touches payload characters.
     */
    private val noiseSymbols = listOf('§', '¶', '™', '\u00b5', '\u03a9', '\u2206', '√', '≈', '‽', '‡', '‾', '⁂', '※', '⁎', '⟨', '⟩', '⦅', '⦆', '⟪', '⫫', '⊕', '⊗', '✧', '✦', '✩', '✪', '✫', '✬', '✭', '✮', '✯', '✰', '✱', '✲', '✳', '✴', '✵', '✶', '✷', '✸', '✹', '✺', '✻', '✼', '✽', '✾', '✿', '❀', '❁', '❂', '❃', '❄', '❅', '❆', '❇', '❈', '❉', '❊', '❋', '❍', '❏', '❐', '❑', '❒', '❖', '❘', '❙', '❚', '❛', '❜', '❝', '❞', '❡')

    /**
     * Returns the day of the month (1 to 31), so a text shifted on one day only decodes back
     * correctly on a day with the same number.
     */
    private fun getDynamicKey(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    private fun shiftText(text: String, reverse: Boolean = false): String {
        // Negating the key for reverse makes the decode shift undo the encode shift exactly.
        val key = getDynamicKey()
        val dynamicShift = if (reverse) -key else key
        val sb = StringBuilder()
        // Input is uppercased first because LETTER_SET holds only capitals; letters outside the
        // set, such as Q or E, pass through unchanged.
        for (ch in text.uppercase()) {
            when {
                ch in LETTER_SET -> {
                    val idx = LETTER_SET.indexOf(ch)
                    // Adding the set length keeps the index non-negative, because Kotlin's % keeps
                    // the sign. For example, on day 20 'A' (index 0) becomes (0+4+16)%16 = 4, 'G',
                    // and the reverse gives (4-4+16)%16 = 0, 'A'.
                    val newIdx = (idx + (dynamicShift % LETTER_SET.length) + LETTER_SET.length) % LETTER_SET.length
                    sb.append(LETTER_SET[newIdx])
                }
                ch in NUMBER_SET -> {
                    val idx = NUMBER_SET.indexOf(ch)
                    val newIdx = (idx + (dynamicShift % NUMBER_SET.length) + NUMBER_SET.length) % NUMBER_SET.length
                    sb.append(NUMBER_SET[newIdx])
                }
                ch in SYMBOL_SET -> {
                    val idx = SYMBOL_SET.indexOf(ch)
                    val newIdx = (idx + (dynamicShift % SYMBOL_SET.length) + SYMBOL_SET.length) % SYMBOL_SET.length
                    sb.append(SYMBOL_SET[newIdx])
                }
                else -> sb.append(ch)
            }
        }
        return sb.toString()
    }

    override fun onCreateInputView(): View {
        val view = layoutInflater.inflate(R.layout.keyboard_view, null)
        mRootView = view
        suggestionBar = view.findViewById(R.id.suggestion_bar)
        suggestionScroll = view.findViewById(R.id.suggestion_scroll)

        // Main-looper handler that drives the repeating delete while the delete key is held.
        val handler = Handler(Looper.getMainLooper())
        keyButtons.clear()

        // Deletes one character and reposts itself every 60 ms until the touch listener removes
        // it.
        val deleteRunnable = object : Runnable {
            override fun run() { performDeletion(); handler.postDelayed(this, 60) }
        }

        "qwertyuiopasdfghjklzxcvbnm".forEach { key -> setupKey("key_$key", view) }
        (0..9).forEach { num -> setupKey("key_n$num", view) }
        setupKey("key_period", view)

        val btnMode = view.findViewById<Button>(R.id.btn_mode)
        val btnCipher = view.findViewById<Button>(R.id.btn_cipher)
        val btnEnter = view.findViewById<Button>(R.id.btn_enter)
        val btnSwitch = view.findViewById<Button>(R.id.btn_switch)
        val keySpace = view.findViewById<Button>(R.id.key_space)
        val keyDel = view.findViewById<Button>(R.id.key_delete)
        val btnShift = view.findViewById<Button>(R.id.btn_shift)

        // listOfNotNull skips buttons the layout lacks; keyButtons is the list applyTheme tints.
        listOfNotNull(btnMode, btnCipher, btnEnter, btnSwitch, keySpace, keyDel, btnShift).forEach { keyButtons.add(it) }

        // Decodes the first clipboard item with the current mode and shows it in the bar; an empty
        // clipboard or non-text item leaves the bar as it was.
        suggestionBar?.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            val clip = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clip.primaryClip?.let {
                if (it.itemCount > 0) {
                    val text = it.getItemAt(0).text?.toString() ?: return@let
                    suggestionBar?.text = "DECODED: ${decode(text)}"
                    isShowingClipboard = true
                }
            }
        }

        btnShift?.setOnClickListener {
            animateKey(it); it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            isCaps = !isCaps; updateKeyLabels()
        }

        btnMode?.setOnClickListener {
            animateKey(it); it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            isSymbolMode = !isSymbolMode; updateKeyLabels()
        }

        btnEnter?.setOnClickListener {
            animateKey(it); it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            handleInput("\n")
        }

        keySpace?.setOnTouchListener { v, event ->
            when (event.action) {
                // Pressing space records the hold and may trigger the mode cycle if switch is
                // already down.
                MotionEvent.ACTION_DOWN -> { v.isPressed = true; isSpaceHeld = true; checkToggleLogic(view) }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    // A space is typed on release only if this press did not take part in a mode
                    // toggle.
                    if (!toggleTriggered && !isSwitchHeld) {
                        animateKey(v); v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        handleInput(" ")
                    }
                    // toggleTriggered is cleared only when switch is also up, so releasing the
                    // second key of a chord does not fire its own action.
                    isSpaceHeld = false; if (!isSwitchHeld) toggleTriggered = false
                }
            }
            true
        }

        btnSwitch?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { v.isPressed = true; isSwitchHeld = true; checkToggleLogic(view) }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    // Mirrors the space key: the input-method picker opens only for a lone tap of
                    // switch.
                    if (!toggleTriggered && !isSpaceHeld) {
                        animateKey(v); v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
                    }
                    isSwitchHeld = false; if (!isSpaceHeld) toggleTriggered = false
                }
            }
            true
        }

        btnCipher?.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            val ic = currentInputConnection ?: return@setOnClickListener
            // An empty draft commits nothing; otherwise the encoded text is committed and the
            // draft cleared.
            if (inputBuffer.isNotEmpty()) {
                val encrypted = when (currentMode) {
                    KeyboardMode.OCTAL_CIPHER -> encodeOctalCipher(inputBuffer)
                    KeyboardMode.LEGACY_CIPHER -> encodeLegacyCipher(inputBuffer)
                    KeyboardMode.NORMAL -> inputBuffer
                }
                ic.commitText(encrypted, 1); inputBuffer = ""; updateUI()
            }
        }

        keyDel?.setOnTouchListener { v, event ->
            when (event.action) {
                // One deletion happens at once, then repetition starts after 400 ms, and ACTION_UP
                // or ACTION_CANCEL stops it.
                MotionEvent.ACTION_DOWN -> { v.isPressed = true; animateKey(v); v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); performDeletion(); handler.postDelayed(deleteRunnable, 400) }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { v.isPressed = false; handler.removeCallbacks(deleteRunnable) }
            }
            true
        }

        // Theme first sets visibility and colors, then updateUI fills the draft bar and
        // updateKeyLabels applies the caps or symbol labels.
        applyTheme(view); updateUI(); updateKeyLabels()
        return view
    }

    private fun setupKey(idName: String, view: View) {
        // Resolves the id by name at runtime; a name with no matching view is skipped without a
        // listener.
        val resId = resources.getIdentifier(idName, "id", packageName)
        val btn = view.findViewById<Button>(resId)
        if (btn != null) {
            keyButtons.add(btn)
            // The key sends its current label, so in symbol mode the digit or symbol shown on it
            // is what gets typed.
            btn.setOnClickListener { v -> animateKey(v); v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); handleInput((v as Button).text.toString()) }
        }
    }

    private fun animateKey(view: View) {
        // The press animation runs only in NORMAL; cipher modes get haptics without scaling.
        if (currentMode == KeyboardMode.NORMAL) {
            val anim = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply { duration = 50; repeatCount = 1; repeatMode = Animation.REVERSE }
            view.startAnimation(anim)
        }
    }

    private fun handleInput(text: String) {
        when (currentMode) {
            KeyboardMode.OCTAL_CIPHER, KeyboardMode.LEGACY_CIPHER -> {
                // Cipher modes buffer uppercased text, and any typed key replaces a shown
                // clipboard decode with the draft.
                inputBuffer += text.uppercase(); isShowingClipboard = false; updateUI()
            }
            KeyboardMode.NORMAL -> {
                currentInputConnection?.commitText(text, 1)
                // Caps is one-shot: after one committed character it turns off and the labels
                // revert.
                if (isCaps) { isCaps = false; updateKeyLabels() }
            }
        }
    }

    internal fun performDeletion() {
        // In cipher modes an empty draft falls through to deleting the character before the cursor
        // in the editor.
        if (currentMode == KeyboardMode.NORMAL || inputBuffer.isEmpty()) {
            currentInputConnection?.deleteSurroundingText(1, 0)
        } else {
            inputBuffer = inputBuffer.dropLast(1); updateUI()
        }
    }

    private fun updateUI() {
        if (currentMode == KeyboardMode.NORMAL) { suggestionScroll?.visibility = View.GONE; return }
        suggestionScroll?.visibility = View.VISIBLE
        val label = if (currentMode == KeyboardMode.OCTAL_CIPHER) "OCTAL DRAFT" else "DRAFT"
        // With an empty draft the bar invites a clipboard decode instead of showing the buffer.
        suggestionBar?.text = if (inputBuffer.isEmpty()) "TAP TO DECODE CLIPBOARD" else "$label: $inputBuffer"
    }

    private fun updateKeyLabels() {
        val letters = "qwertyuiopasdfghjklzxcvbnm"
        val numbersTop = "1234567890"

        letters.forEach { key ->
            val id = resources.getIdentifier("key_$key", "id", packageName)
            val button = mRootView?.findViewById<Button>(id)

            if (isSymbolMode) {
                // In symbol mode the top row qwertyuiop shows the digits 1 to 0 in order.
                val index = "qwertyuiop".indexOf(key)
                if (index != -1) {
                    button?.text = numbersTop[index].toString()
                } else {
                    val upperKey = key.uppercaseChar()
                    val idx = LETTER_SET.indexOf(upperKey)
                    // The remaining letters take the symbol at their LETTER_SET index, so 'a'
                    // (index 0) shows '@' and 'm' (index 15) shows '?'.
                    button?.text = if (idx != -1) SYMBOL_SET[idx].toString() else key.toString()
                }
            } else {
                button?.text = if (isCaps) key.toString().uppercase() else key.toString().lowercase()
            }
        }

        val shiftBtn = mRootView?.findViewById<Button>(R.id.btn_shift)
        // The shift key is restyled only in NORMAL, because applyTheme hides it in the cipher
        // modes.
        if (currentMode == KeyboardMode.NORMAL) {
            shiftBtn?.text = if (isCaps) "⇧" else "⇪"
            shiftBtn?.backgroundTintList = ColorStateList.valueOf(if (isCaps) Color.parseColor("#00FFCC") else Color.WHITE)
            shiftBtn?.setTextColor(Color.BLACK)
        }

        val modeBtn = mRootView?.findViewById<Button>(R.id.btn_mode)
        modeBtn?.text = if (isSymbolMode) "ABC" else "123#"
    }

    private fun applyTheme(view: View) {
        val isNormal = currentMode == KeyboardMode.NORMAL
        val isOctal = currentMode == KeyboardMode.OCTAL_CIPHER
        // The number row and shift show only in NORMAL, and the cipher key and draft bar only in
        // the cipher modes.
        view.findViewById<LinearLayout>(R.id.number_row)?.visibility = if (isNormal) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.btn_shift)?.visibility = if (isNormal) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.btn_cipher)?.visibility = if (!isNormal) View.VISIBLE else View.GONE
        suggestionScroll?.visibility = if (isNormal) View.GONE else View.VISIBLE

        val mainColor = when (currentMode) {
            KeyboardMode.NORMAL -> "#D3D3D3"
            KeyboardMode.OCTAL_CIPHER -> "#0F141D"
            KeyboardMode.LEGACY_CIPHER -> "#0A0A0A"
        }

        val bgColor = Color.parseColor(mainColor)
        val normalKeyBg = if (isNormal) Color.WHITE else Color.parseColor("#222222")
        val keyToneColor = Color.parseColor(if (isNormal) "#BBBBBB" else "#444444")
        val textColor = if (isNormal) Color.BLACK else Color.WHITE

        view.setBackgroundColor(bgColor)

        keyButtons.forEach { btn ->
            btn.setTextColor(textColor)
            // Removing the state list animator drops the default press elevation effect, leaving
            // the tint as the press cue.
            btn.stateListAnimator = null

            // The pressed state is listed first so it wins; the empty state set matches every
            // other state.
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            // Only the cipher and enter keys get the accent colour, and only in the cipher modes
            val keyColor = if (!isNormal && (btn.id == R.id.btn_cipher || btn.id == R.id.btn_enter)) {
                if (isOctal) Color.parseColor("#FF9800") else Color.parseColor("#00FFCC")
            } else {
                normalKeyBg
            }

            // Colors pair with states by position: keyToneColor when pressed, keyColor otherwise.
            val colors = intArrayOf(keyToneColor, keyColor)
            btn.backgroundTintList = ColorStateList(states, colors)
        }
    }

    // Holding space and switch together cycles to the next keyboard mode
    private fun checkToggleLogic(view: View): Boolean {
        // Runs on each key-down, so the cycle fires once, when the second of the two keys goes
        // down.
        if (isSpaceHeld && isSwitchHeld && !toggleTriggered) {
            toggleTriggered = true
            currentMode = when (currentMode) {
                KeyboardMode.OCTAL_CIPHER -> KeyboardMode.NORMAL
                KeyboardMode.LEGACY_CIPHER -> KeyboardMode.OCTAL_CIPHER
                KeyboardMode.NORMAL -> KeyboardMode.LEGACY_CIPHER
            }

            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The draft is discarded only on entering NORMAL, so switching between the two cipher
            // modes keeps it.
            if (currentMode == KeyboardMode.NORMAL) inputBuffer = ""
            applyTheme(view); updateUI(); updateKeyLabels()
            return true
        }
        return false
    }

    private fun decode(text: String) = try {
        val clean = text.trim()
        if (clean.isEmpty()) ""
        else when (currentMode) {
            KeyboardMode.OCTAL_CIPHER -> decodeOctalCipher(clean)
            KeyboardMode.LEGACY_CIPHER -> decodeLegacyCipher(clean)
            KeyboardMode.NORMAL -> clean
        }
    } catch (_: Exception) { "DECODE FAILED: WRONG MODE OR EXPIRED" }

    private fun encodeOctalCipher(text: String): String {
        val cal = Calendar.getInstance()
        val d = cal.get(Calendar.DAY_OF_MONTH)
        val m = cal.get(Calendar.MONTH) + 1
        val y = cal.get(Calendar.YEAR)
        val octalOutput = StringBuilder()
        for (char in text) {
            // Each character becomes a three-digit octal group; for example 'A' is 65, binary
            // 01000001, octal "101".
            val binary = char.code.toString(2).padStart(8, '0')
            val octal = binary.toInt(2).toString(8).padStart(3, '0')
            octalOutput.append(octal)
        }
        val interleaved = StringBuilder()
        var useEight = true
        var i = 0
        // After every three digits an '8' or '9' is added alternately, so "AB" becomes "1018" +
        // "1029"; neither digit can occur in octal, which lets the decoder split on them.
        while (i < octalOutput.length) {
            val end = minOf(i + 3, octalOutput.length)
            interleaved.append(octalOutput.substring(i, end))
            interleaved.append(if (useEight) '8' else '9')
            useEight = !useEight; i += 3
        }
        val rawPayload = interleaved.toString()
        // The inner modulus depends on year, day, month and payload length, and the final % 6 + 5
        // keeps the block size between 5 and 10; for example, a remainder of 13 gives 13 % 6 + 5 =
        // 6.
        val blockSize = ((y * d) % (rawPayload.length * m)) % 6 + 5
        return blockReverse(rawPayload, blockSize)
    }

    private fun decodeOctalCipher(text: String): String {
        val cal = Calendar.getInstance()
        val d = cal.get(Calendar.DAY_OF_MONTH)
        val m = cal.get(Calendar.MONTH) + 1
        val y = cal.get(Calendar.YEAR)
        // The encoded text has the same length as the encoder's payload, so the same block size
        // results and a second blockReverse restores the order.
        val blockSize = ((y * d) % (text.length * m)) % 6 + 5
        val rotated = blockReverse(text, blockSize)
        // Filtering out empty pieces handles the trailing separator and any doubled separators.
        val octalChunks = rotated.split(Regex("[89]")).filter { it.isNotEmpty() }
        val output = StringBuilder()
        for (chunk in octalChunks) {
            // Each chunk is read as base 8 and turned back into its character code.
            output.append(chunk.toInt(8).toChar())
        }
        return output.toString()
    }

    private fun encodeLegacyCipher(text: String): String {
        val cal = Calendar.getInstance()
        val m = cal.get(Calendar.MONTH) + 1
        val y = cal.get(Calendar.YEAR)
        // Spaces become backslashes, which no shift set contains, so they survive the shift and
        // escape the noise padding.
        val stageNormalized = text.replace(' ', '\\')
        val stageShifted = shiftText(stageNormalized)
        val stageSubstituted = StringBuilder()
        for (char in stageShifted) {
            when {
                // Letters and symbols swap by shared index, so the decoder's mirrored mapping
                // reverses it; digits and other characters pass through.
                char in LETTER_SET -> stageSubstituted.append(SYMBOL_SET[LETTER_SET.indexOf(char)])
                char in SYMBOL_SET -> stageSubstituted.append(LETTER_SET[SYMBOL_SET.indexOf(char)])
                else -> stageSubstituted.append(char)
            }
        }
        val stageNoisy = StringBuilder()
        stageSubstituted.toString().forEach { char ->
            stageNoisy.append(char)
            // Every character except a backslash or newline is followed by two random noise
            // symbols, so the same text encodes differently each time.
            if (char != '\\' && char != '\n') { stageNoisy.append(noiseSymbols.random()); stageNoisy.append(noiseSymbols.random()) }
        }
        val midPayload = stageNoisy.toString()
        // The block size lies between 2 and m + 1, and is always 2 in the first month, when % 1
        // yields 0.
        val blockSize = ((midPayload.length * y) % m) + 2
        return blockReverse(midPayload, blockSize)
    }

    private fun decodeLegacyCipher(text: String): String {
        val cal = Calendar.getInstance()
        val m = cal.get(Calendar.MONTH) + 1
        val y = cal.get(Calendar.YEAR)
        // This uses the ciphertext length, which equals the noisy payload length, so the block
        // size matches the encoder's.
        val blockSize = ((text.length * y) % m) + 2
        val rotated = blockReverse(text, blockSize)
        val stageClean = StringBuilder()
        // Dropping every noise symbol leaves exactly the substituted stream, because the encoder
        // never emits them as payload.
        for (char in rotated) { if (char !in noiseSymbols) stageClean.append(char) }
        val stageConverted = StringBuilder()
        for (char in stageClean.toString()) {
            when {
                char in SYMBOL_SET -> stageConverted.append(LETTER_SET[SYMBOL_SET.indexOf(char)])
                char in LETTER_SET -> stageConverted.append(SYMBOL_SET[LETTER_SET.indexOf(char)])
                else -> stageConverted.append(char)
            }
        }
        // The reverse shift undoes the day shift, then backslashes turn back into spaces; the
        // result stays uppercase.
        val shifted = shiftText(stageConverted.toString(), true)
        return shifted.replace('\\', ' ')
    }

    // Reverses each consecutive chunk of blockSize characters in place
    private fun blockReverse(str: String, blockSize: Int): String {
        // Strings of length 0 or 1 and block sizes of 1 or less are returned unchanged.
        if (str.length <= 1 || blockSize <= 1) return str
        val sb = StringBuilder()
        // Chunks start at multiples of blockSize and the last one may be shorter; since the
        // boundaries depend only on length, applying the function twice returns the original
        // string.
        for (i in 0 until str.length step blockSize) {
            val end = minOf(i + blockSize, str.length)
            sb.append(str.substring(i, end).reversed())
        }
        return sb.toString()
    }
}
