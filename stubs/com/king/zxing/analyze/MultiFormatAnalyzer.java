// Stand-in for zxing-lite (com.king.zxing.analyze) MultiFormatAnalyzer: decodes a frame with zxing core's
// MultiFormatReader, using the DecodeConfig's hints, scan area and options.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {
    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.getHints());
    }

    /**
     * Takes a Bitmap in this stub, while zxing-lite's analyzers decode camera ImageProxy frames.
     */
    @Override
    public Result analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!config.isFullAreaScan()) {
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            source = source.crop((width - size) / 2, (height - size) / 2, size, size);
        }
        Result result = decode(source);
        if (result == null && config.isSupportVerticalCode() && source.isRotateSupported()) {
            result = decode(source.rotateCounterClockwise());
        }
        if (result == null && config.isSupportLuminanceInvert()) {
            result = decode(source.invert());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
