// Stand-in for zxing-lite (com.king.zxing) DecodeConfig: the hints and options the analyzer decodes with.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    /**
     * Defaults to QR-only hints in this stub, while zxing-lite's DecodeConfig defaults to
     * DecodeFormatManager.DEFAULT_HINTS, which cover more formats.
     */
    private Map<DecodeHintType, Object> hints = DecodeFormatManager.QR_CODE_HINTS;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private float areaRectRatio = 0.8f;
    private boolean fullAreaScan;

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public DecodeConfig setSupportVerticalCode(boolean support) {
        supportVerticalCode = support;
        return this;
    }

    public DecodeConfig setSupportLuminanceInvert(boolean support) {
        supportLuminanceInvert = support;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        areaRectRatio = ratio;
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean full) {
        fullAreaScan = full;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }
}
