// Stand-in for zxing-lite (com.king.zxing.analyze) Analyzer: finds a code in one camera frame.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface Analyzer {
    Result analyze(Bitmap frame);
}
