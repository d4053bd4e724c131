/*
 * Sets up the keyboard app's main screen. On creation it shows a privacy dialog until the user
 * accepts it, loads a top banner ad, preloads an interstitial ad and may run an update check. The
 * update check reads a remote version code on a background thread and returns to the UI thread to
 * show a download dialog. Two buttons open the system input method settings and the keyboard
 * picker, and the picker button also shows the preloaded interstitial. The lifecycle overrides
 * pass pause, resume and destroy on to the banner.
 */
package com.example.keyboard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import java.net.URL

class MainActivity : AppCompatActivity() {
    /**
     * Null until a load callback delivers an ad. It is set back to null after a failed load or
     * once the ad is shown, and the select button checks it before showing.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mNativeAd: NativeAd? = null
    private lateinit var mAdViewTop: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Initialize Google Mobile Ads
        MobileAds.initialize(this) {}

        // Privacy Policy Check
        val prefs = getSharedPreferences("CipherPrefs", Context.MODE_PRIVATE)
        // The flag defaults to true when it is absent, so the dialog appears on every launch until
        // the accept button writes false.
        if (prefs.getBoolean("isFirstRun", true)) {
            showPrivacyPolicy()
        }

        // Load Top Banner Ad
        mAdViewTop = findViewById(R.id.adViewTop)
        // onPause, onResume and onDestroy all call into mAdViewTop, so this lateinit field must be
        // assigned here in onCreate before any of them run.
        mAdViewTop.loadAd(AdRequest.Builder().build())

        // Pre-load Interstitial Ad
        loadInterstitial()

        // Update Check on Startup
        val checkUpdateBox = findViewById<CheckBox>(R.id.check_updates)
        // The checkbox is read only once, at creation; checking it later does not start a check.
        if (checkUpdateBox.isChecked) { checkForUpdates() }

        // Keyboard Activation Logic
        findViewById<Button>(R.id.btn_enable).setOnClickListener {
            // Opens the system list where the user enables this keyboard, since the picker offers
            // only enabled input methods.
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }

        findViewById<Button>(R.id.btn_select).setOnClickListener {
            val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager.showInputMethodPicker()

            // Check if interstitial is ready then show it
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
                // The shown ad is used up, so it is cleared; a new load starts right after
                // showing, and its callback replaces mInterstitialAd.
                mInterstitialAd = null
                loadInterstitial() // Keep one ready for next time
            }
        }
    }

    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous. mInterstitialAd keeps its old value until a callback runs, and
        // a failure leaves null so the button skips showing.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) { mInterstitialAd = null }
            override fun onAdLoaded(interstitialAd: InterstitialAd) { mInterstitialAd = interstitialAd }
        })
    }

    private fun checkForUpdates() {
        // The network read may not run on the main thread, so it runs on a plain thread and
        // returns to the UI only through runOnUiThread.
        Thread {
            try {
                val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                // longVersionCode exists from API 28. toInt() keeps its low 32 bits, which hold
                // versionCode.
                val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    pInfo.longVersionCode.toInt() else pInfo.versionCode

                val url = URL("https://updates.example/raw/version.json")
                val versionJson = url.readText()
                // Takes the text between "version_code": and the next comma or closing brace, so
                // {"version_code": 42, ...} and {"version_code": 42} give 42. A missing key or a
                // non-numeric value fails in toInt() and ends in the catch below.
                val remoteVersion = versionJson.substringAfter("\"version_code\":").substringBefore(",").substringBefore("}").trim().toInt()

                // Only a strictly greater remote code opens the dialog. For example, local 41 and
                // remote 42 shows it, while an equal code does nothing.
                if (remoteVersion > currentVersion) {
                    runOnUiThread { showUpdateDialog() }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }.start()
    }

    private fun showUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle("New Cipher Update")
            .setMessage("A new version is available on the secure drive.")
            .setPositiveButton("Download") { _, _ ->
                val driveLink = "https://downloads.example/cipher/latest"
                // Hands the link to whatever app handles ACTION_VIEW; nothing is installed by this
                // code.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(driveLink)))
            }
            .setNegativeButton("Later", null)
            .show()
    }

    private fun showPrivacyPolicy() {
        AlertDialog.Builder(this)
            .setTitle("CIPHER-Y19 PRIVACY")
            .setMessage("No keystrokes are stored. Ads are used to support development. Agree?")
            .setPositiveButton("I Accept") { _, _ ->
                getSharedPreferences("CipherPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume.
     */
    override fun onPause() { mAdViewTop.pause(); super.onPause() }
    override fun onResume() { super.onResume(); mAdViewTop.resume() }
    /**
     * mNativeAd is destroyed only if it is non-null.
     */
    override fun onDestroy() { mAdViewTop.destroy(); mNativeAd?.destroy(); super.onDestroy() }
}
