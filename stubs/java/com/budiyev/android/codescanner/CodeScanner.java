// Stand-in for the code-scanner library (not served by any registry): the scanner that drives the camera. The camera is a device this
// machine lacks, so the code a run "shows" to the camera is handed in with supplyCode(text): the
// scanner that is previewing (or the next one to start previewing) reads it and hands it to its
// decode callback on the main thread, then stops in SINGLE mode.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import java.util.Arrays;
import java.util.List;

public final class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private static CodeScanner previewing;
    private static String pendingCode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    /** What the camera sees next: a QR code holding this text. */
    public static void supplyCode(String text) {
        CodeScanner scanner = previewing;
        if (scanner != null && scanner.scanMode != ScanMode.PREVIEW) scanner.read(text);
        else pendingCode = text;
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewing = this;
        String code = pendingCode;
        if (code != null && scanMode != ScanMode.PREVIEW) {
            pendingCode = null;
            read(code);
        }
    }

    public void stopPreview() {
        if (previewing == this) previewing = null;
    }

    public void releaseResources() {
        stopPreview();
    }

    private void read(String text) {
        if (scanMode == ScanMode.SINGLE) stopPreview();
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        mainHandler.post(() -> {
            if (decodeCallback != null) decodeCallback.onDecoded(result);
        });
    }
}
