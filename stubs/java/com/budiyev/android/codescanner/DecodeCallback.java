// Stand-in for the code-scanner library (not served by any registry): told the code that was read.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
