/*
 * Runs a back-camera code scanner and returns the first decoded text to the calling activity as
 * its result. Decoded text and camera errors go to the view model. The activity reacts only
 * through two observers. One watches the permission state and requests the camera permission,
 * starts the preview or closes the screen. The other returns the text with RESULT_OK or shows an
 * error toast. The scanner is built in initView before the observers attach, released in onPause
 * and restarted in onResume while the permission is held.
 */
package com.rentenix.ui.qrscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Observer
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.core.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.common.ui.toast
class QRScannerActivity : BaseActivity() {

    /**
     * Resolved through Koin on first access; the NONE mode skips locking, so it should only be
     * read from the main thread.
     */
    private val viewModel: QRScannerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<QRScannerViewModel>()
    }

    /**
     * Assigned only in setupCodeScanner; onPause and onResume use it, so reading it before
     * initView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var codeScanner: CodeScanner

    override fun layoutId(): Int = R.layout.activity_qr_scanner

    override fun initView() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Must run before the observers attach, because the permission observer may call
        // startPreview on the scanner as soon as it gets a value.
        setupCodeScanner()

        viewModel.cameraPermissionLiveData.observe(this, Observer {
            it?.let {
                when (it) {
                    // permission status not known yet
                    -1 -> {
                        // Asks only when the permission is missing; when it is already held
                        // nothing happens here and onResume starts the preview.
                        if (!isCameraPermissionGranted()) {
                            setupCameraPermission()
                        }
                    }
                    // permission granted
                    1 -> {
                        codeScanner.startPreview()
                    }
                    // permission denied
                    2 -> {
                        R.string.error_camera_permission_required.toast()
                        finish()
                    }
                }
            }
        })

        viewModel.cameraStatusLiveData.observe(this, Observer {
            it?.let {
                if (it.first) {
                    sendWalletAddress(it.second)
                } else {
                    // On failure the screen stays open, and tapping the scanner view calls
                    // startPreview again to retry.
                    val errorMessage = getString(R.string.error_camera_initialization, it.second)
                    errorMessage.toast()
                }
            }
        })
    }

    override fun onPause() {
        // Frees the camera whenever the activity leaves the foreground; onResume starts it again.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isCameraPermissionGranted()) {
            codeScanner.startPreview()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 10 is the camera permission request code
        if (requestCode == 10) {
            // An empty grantResults array counts as denied.
            val isGranted = grantResults.isNotEmpty() &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            viewModel.setCameraStatus(isGranted)
        }
    }

    /**
     * The caller reads the text under the SCANNED_ADDRESS key; a null address is still returned
     * with RESULT_OK.
     */
    private fun sendWalletAddress(address: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "SCANNED_ADDRESS",
            address
        )
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setupCodeScanner() {
        codeScanner = CodeScanner(this, findViewById<CodeScannerView>(ViewIds.scannerView))
        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        // SINGLE mode stops decoding after one result, so another scan needs another startPreview
        // call.
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false

        codeScanner.setDecodeCallback { dataResult ->
            viewModel.setInitResult(dataResult.text)
        }

        codeScanner.setErrorCallback { error ->
            viewModel.setCameraError(error.message)
        }

        findViewById<CodeScannerView>(ViewIds.scannerView).setOnClickListener {
            codeScanner.startPreview()
        }
    }

    private fun setupCameraPermission() {
        // Request code 10 must match the check in onRequestPermissionsResult, or the answer is
        // ignored.
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            10
        )
    }

    private fun isCameraPermissionGranted(): Boolean {
        // Runtime permissions exist only from API 23, the first level where checkSelfPermission is
        // available here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } else {
            true // if the version is below M, the permission has been given at installation
        }
    }
}
