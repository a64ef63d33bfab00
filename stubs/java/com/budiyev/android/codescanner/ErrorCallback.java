// Stand-in for the code-scanner library (not served by any registry): told when the camera fails.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
