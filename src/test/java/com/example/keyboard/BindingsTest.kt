/*
 * Checks the generated view binding classes against the real layouts under Robolectric. inflate
 * must expose each key and control with its layout text or checked state. bind on an inflated root
 * must return those same view objects. bind must throw NullPointerException naming the resource id
 * of the first view it cannot find.
 */
package com.example.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.example.keyboard.databinding.ActivityMainBinding
import com.example.keyboard.databinding.KeyboardViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun inflateAndBindGiveTheLayoutsViews() {
        val keyboard = KeyboardViewBinding.inflate(inflater)
        assertEquals(listOf("a", "q", "1", "0", "."), listOf(keyboard.keyA, keyboard.keyQ, keyboard.keyN1, keyboard.keyN0, keyboard.keyPeriod).map { it.text.toString() })
        // assertSame shows that bind finds the very views inflate made, and that the suggestion
        // bar is the scroll's first child.
        assertSame(keyboard.suggestionBar, KeyboardViewBinding.bind(keyboard.root).suggestionScroll.getChildAt(0))
        val main = ActivityMainBinding.inflate(inflater)
        assertTrue(main.checkUpdates.isChecked)
        assertSame(main.btnSelect, ActivityMainBinding.bind(main.root).btnSelect)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val keyboard = KeyboardViewBinding.inflate(inflater)
        (keyboard.keyDelete.parent as ViewGroup).removeView(keyboard.keyDelete)
        // With key_delete detached, bind fails on that id. A bare LinearLayout shows that
        // adViewTop is the first view ActivityMainBinding looks for.
        val missingKey = assertThrows(NullPointerException::class.java) { KeyboardViewBinding.bind(keyboard.root) }
        assertEquals("Missing required view with ID: com.example.keyboard:id/key_delete", missingKey.message)
        val missingAd = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(LinearLayout(context)) }
        assertEquals("Missing required view with ID: com.example.keyboard:id/adViewTop", missingAd.message)
    }
}
