/*
 * Launches MainActivity under Robolectric and checks what happens at launch and on its buttons. A
 * privacy dialog returns on each launch until accepted, and the acceptance is stored in the
 * CipherPrefs preferences. The tests also cover the enable and select buttons, the ad calls logged
 * over the activity's life, and an update check answered by a local HTTPS server. prefs opens the
 * same store the activity uses, so tests can read its flag or seed it. The update tests mark the
 * first run as done beforehand, so only the update dialog is expected.
 */
package com.example.keyboard

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CipherIMETest.PickerShadow::class])
class MainActivityTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CipherPrefs", Context.MODE_PRIVATE)

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
    private fun titleOf(dialog: AlertDialog?) = dialog?.let { shadowOf(it).title.toString() }
    /**
     * Clicks the positive button and drains the main looper, so anything the button posts has run
     * before the assertions.
     */
    private fun accept(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun privacyDialogShowsOnEachLaunchUntilAccepted() {
        // Leaving the dialog unanswered brings it back on the next launch, and it cannot be
        // cancelled away.
        repeat(2) {
            ShadowAlertDialog.reset()
            launch()
            assertEquals("CIPHER-Y19 PRIVACY", titleOf(latestDialog()))
            assertTrue(latestDialog()!!.isShowing)
            assertFalse(shadowOf(latestDialog()).isCancelable)
        }
        accept(latestDialog()!!)
        // Acceptance stores isFirstRun as false (it reads as true when absent), and that
        // suppresses the dialog on the next launch.
        assertFalse(prefs.getBoolean("isFirstRun", true))
        ShadowAlertDialog.reset()
        launch()
        assertNull(latestDialog())
    }

    @Test
    fun enableOpensInputMethodSettings() {
        val activity = launch().get()
        assertNotNull(activity.supportActionBar)
        activity.findViewById<Button>(R.id.btn_enable).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun selectShowsThePickerAndTheLoadedInterstitialThenLoadsTheNext() {
        val activity = launch().get()
        // Idling runs the load callback that the interstitial class posts to the main looper, so
        // an ad is loaded before the click.
        shadowOf(Looper.getMainLooper()).idle()
        CipherIMETest.PickerShadow.shown = 0
        activity.findViewById<Button>(R.id.btn_select).performClick()
        assertEquals(1, CipherIMETest.PickerShadow.shown)
        // One load at launch, a show on select, then a fresh load so the next select has an ad
        // ready.
        assertEquals(listOf("load", "show", "load"), ShadowLog.getLogsForTag("InterstitialAd").map { it.msg })
    }

    @Test
    fun bannerFollowsTheActivity() {
        launch().pause().stop().destroy()
        // Ads are initialised once, and the banner loads, resumes, pauses and is destroyed along
        // with the activity.
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size)
        assertEquals(listOf("loadAd", "resume", "pause", "destroy"), ShadowLog.getLogsForTag("AdView").map { it.msg })
    }

    /** Launches the activity while https://updates.example/raw/version.json (127.0.0.1 here) answers [body]. */
    private fun launchServing(body: String): MainActivity {
        // Loads the store named by javax.net.ssl.trustStore and serves with its keys, so the
        // server presents a certificate the JVM's trust settings accept.
        val keys = KeyStore.getInstance("PKCS12").apply {
            load(FileInputStream(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray())
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "changeit".toCharArray()) }
        // Binds loopback port 443, the HTTPS default, so the requested URL needs no port; creating
        // the server throws if the port is busy or not allowed.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        val served = CountDownLatch(1)
        // The length sent is body.length, which equals the byte count only because these bodies
        // are ASCII.
        server.createContext("/raw/version.json") { exchange ->
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            served.countDown()
        }
        server.start()
        try {
            // Waits up to 10 s for the request, so a test cannot pass before the check ran; the
            // server stops even if the wait fails.
            return launch().get().also { assertTrue(served.await(10, TimeUnit.SECONDS)) }
        } finally { server.stop(0) }
    }

    /** Lets the update check's answer reach the main thread, and gives the dialog it shows. */
    private fun updateDialog(): AlertDialog? {
        // Polls 20 times at 100 ms, about 2 s, because idle() runs only what is already queued and
        // the answer may still be on its way to the main looper.
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (titleOf(latestDialog()) == "New Cipher Update") return latestDialog()
        }
        return null
    }

    @Test
    fun newerVersionOffersTheDownload() {
        prefs.edit().putBoolean("isFirstRun", false).commit()
        // version_code 2 counts as newer here; accepting opens a fixed download address, not the
        // served url value x.
        val activity = launchServing("{\"version_code\": 2, \"url\": \"x\"}")
        accept(updateDialog()!!)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://downloads.example/cipher/latest", intent.dataString)
    }

    @Test
    fun sameVersionOrUnreadableAnswerShowsNothing() {
        prefs.edit().putBoolean("isFirstRun", false).commit()
        // Version 1 counts as not newer, and a non-JSON body is dropped; neither shows the dialog
        // within the polling window.
        listOf("{\"version_code\": 1, \"url\": \"x\"}", "not json").forEach { body ->
            launchServing(body)
            assertNull(updateDialog())
        }
    }
}
