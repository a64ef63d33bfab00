/*
 * Scans a QR or barcode, either live from the back camera or from an image the user picks, and
 * hands the decoded text to QRScannerViewModel. The activity then reacts to two LiveData streams.
 * torchMode drives the permission request, the start of the preview or an early exit. scanResult
 * either finishes the activity with a SCANNED_ADDRESS extra or shows an error toast. codeScanner
 * is lateinit and is only created in setupCodeScanner, so onResume and onPause depend on
 * setupScreen having run first.
 */
package com.rentenix.features.qrscanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.BarcodeUtils
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.rentenix.R
import app.ui.binding.QrScannerBinding
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrscanner.QRScannerNavigator
import qrscanner.QRScannerViewModel
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.orFalse
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
class QRScannerActivity : BaseActivity() {

    private val viewModel: QRScannerViewModel by viewModel()

    lateinit var binding: QrScannerBinding

    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback { intent -> decodeImageResult(intent) }

    /**
     * Read once, on first use, from the launching intent, with a null flag treated as false; it
     * goes along with every decoded text to postQrCode.
     */
    private val returnsResult: Boolean by lazy {
        QRScannerNavigator.fromIntent(intent).eip681Enabled.orFalse()
    }
    private lateinit var codeScanner: CodeScanner

    override fun getLayoutId(): Int = R.layout.activity_qr_scanner

    /**
     * Any image content type can be chosen; the picked result comes back through
     * imagePickerLauncher to decodeImageResult.
     */
    private fun openImagePicker() {
        Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }.run {
            imagePickerLauncher.launch(this)
        }
    }

    private fun inflateLayout() {
        binding = QrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun hasCameraPermission(): Boolean {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A null intent or a null data URI posts nothing. Any exception while loading or decoding
     * posts the generic error string through postScannedCode instead of postQrCode.
     */
    private fun decodeImageResult(intent: Intent?) {
        if (intent != null) {
            try {
                intent.data?.let { uri ->
                    val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    } else {
                        val source = ImageDecoder.createSource(contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                            .copy(Bitmap.Config.RGBA_F16, true)
                    }

                    // When no code is found the result is null, so an empty string is posted and
                    // the view model decides how to treat it.
                    val qrResult = BarcodeUtils.decodeBitmap(bitmap)
                    viewModel.postQrCode(qrResult?.text.orEmpty(), returnsResult)
                }
            } catch (e: Exception) {
                viewModel.postScannedCode(getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * The caller gets the text under the SCANNED_ADDRESS key with RESULT_OK, and the scanner
     * closes.
     */
    private fun returnScannedAddress(address: String) {
        val returnIntent = Intent().apply {
            putExtra("SCANNED_ADDRESS", address)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun requestCameraPermission() {
        // request code 10 is checked again in onRequestPermissionsResult
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            10
        )
    }

    private fun setupCodeScanner() {
        codeScanner = CodeScanner(this, binding.scannerView)
        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        // In SINGLE mode decoding pauses after one result, so tapping the scanner view restarts
        // the preview for another attempt.
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false
        codeScanner.decodeCallback = DecodeCallback {
            viewModel.postQrCode(it.text, returnsResult)
        }
        codeScanner.errorCallback = ErrorCallback {
            viewModel.postScannedCode(it.message)
        }
        binding.scannerView.setOnClickListener { codeScanner.startPreview() }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.appBar.includedToolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun setupScreen() {
        inflateLayout()
        setupToolbar()
        setupCodeScanner()

        viewModel.torchMode.observe(this) { mode ->
            mode ?: return@observe
            // A mode of -1 requests the permission only when it is missing and otherwise does
            // nothing. A mode of 1 starts the preview, and 2 shows an error and closes the screen.
            // Any other value is ignored.
            when {
                mode == -1 && !hasCameraPermission() -> requestCameraPermission()
                mode == 1 -> codeScanner.startPreview()
                mode == 2 -> {
                    toast(getErrorMessageRes(2109))
                    finish()
                }
            }
        }

        viewModel.scanResult.observe(this) { result ->
            result ?: return@observe
            // A Success closes the screen with the result. An Error only shows a toast and keeps
            // scanning available. Any other state is ignored.
            when (result) {
                is OperationResult.Success -> returnScannedAddress(result.data)
                is OperationResult.Error -> {
                    toast(
                        getString(
                            R.string.error_camera_initialization, result.message
                        )
                    )
                }
                else -> Unit
            }
        }

        binding.actionChooseImage.setOnClick { openImagePicker() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            val isPermissionGranted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            viewModel.setTorchEnabled(isPermissionGranted)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without the permission the preview waits for torchMode to report a mode of 1 after the
        // user grants access.
        if (hasCameraPermission()) {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {
        // The preview is stopped before super.onPause so that the camera is released while the
        // activity is not in front.
        codeScanner.stopPreview()
        super.onPause()
    }
}
