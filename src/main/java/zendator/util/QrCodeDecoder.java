/*
 * Reads an image from a content or file Uri and tries to decode a QR code from it with ZXing.
 * decodeQrCode tries sample sizes 1 to 4; for each, decodeSampledBitmap loads a downscaled RGB_565
 * bitmap through decodeBitmap, whose pixels are turned into a luminance source, binarized and
 * passed to QRCodeReader with a UTF-8 character-set hint. The first successful decode ends the
 * loop; open, decode and not-found failures are logged or printed and the next size is tried, with
 * null returned if every size fails. URIs with other schemes, including android.resource, yield no
 * bitmap.
 */
package zendator.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import com.google.zxing.qrcode.QRCodeReader;

public class QrCodeDecoder {

    /**
     * A bounds-only pass runs first, then a full decode at inSampleSize = scale; BitmapFactory
     * rounds this down to a power of two, so 3 acts like 2 and a 4000x3000 image decodes near
     * 2000x1500. RGB_565 uses 2 bytes per pixel instead of 4. Catching Throwable also turns an
     * OutOfMemoryError into null, letting the caller try the next size.
     */
    private static Bitmap decodeSampledBitmap(Context context, Uri imageUri, int scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        loadBounds(context, imageUri, options);
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap resultBitmap;
        try {
            resultBitmap = decodeBitmap(context, imageUri, options);
        } catch (Throwable e) {
            e.printStackTrace();
            resultBitmap = null;
        }
        return resultBitmap;
    }

    /**
     * With inJustDecodeBounds set, decodeStream only fills the size fields of options and
     * allocates no pixels; the stream is always closed, and decodeBitmap opens a fresh one because
     * a consumed stream cannot be rewound.
     */
    private static void loadBounds(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        // content and file URIs are both opened through the ContentResolver.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                LogUtils.i("Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        LogUtils.i("resolveUri", "Unable to close content: " + uri, ex);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            LogUtils.i("Unable to close content: " + uri);
        } else {
            LogUtils.i("Unable to close content: " + uri);
        }
    }

    /**
     * Returns null for a null uri, an unsupported scheme, a stream that fails to open, or data
     * BitmapFactory cannot decode.
     */
    private static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        Bitmap result = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                result = BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                LogUtils.i("resolveUriForBitmap", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        LogUtils.i("resolveUriForBitmap", "Unable to close content: " + uri, ex);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            LogUtils.i("Unable to close content: " + uri);
        } else {
            LogUtils.i("Unable to close content: " + uri);
        }
        return result;
    }

    /**
     * Decodes a code from the image at the given uri, retrying with sample sizes 1 to 4.
     */
    public static Result decodeQrCode(Context context, Uri uri) {
        // Stays null until some sample size decodes successfully.
        Result bytree = null;
        for (int i = 1; i < 5; i++) {
            Bitmap barcodeBitmap = decodeSampledBitmap(context, uri, i);
            if (barcodeBitmap == null) {
                continue;
            }
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            // The character-set hint tells ZXing how to read byte-mode content.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            int w = barcodeBitmap.getWidth();
            int h = barcodeBitmap.getHeight();
            // One int per pixel, filled row by row with stride w; a 1000x800 bitmap needs 800000
            // ints.
            int[] pixels = new int[w * h];
            barcodeBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            RGBLuminanceSource source = new RGBLuminanceSource(barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), pixels);
            // HybridBinarizer thresholds by local blocks, which copes with uneven lighting better
            // than one global threshold.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            // Only the three checked ZXing exceptions are caught; each just leaves bytree
            // unchanged so the loop goes on.
            try {
                bytree = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            // The pixels were already copied, so the bitmap's memory is released before the next,
            // smaller attempt loads another.
            barcodeBitmap.recycle();
            // Stops at the first success, so larger sample sizes are not tried.
            if (null != bytree) {
                break;
            }
        }
        return bytree;
    }
}
