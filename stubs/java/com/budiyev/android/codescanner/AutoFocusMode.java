// Stand-in for the code-scanner library (not served by any registry): how the camera focuses.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
