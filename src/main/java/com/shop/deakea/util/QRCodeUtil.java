package com.shop.deakea.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes: a card with a title, the code and a caption, and a logo over a code's centre.
 */
public class QRCodeUtil {

    /**
     * Width and height of the code in pixels, and also the card's width.
     */
    private static final int CODE_SIZE = 600;
    /**
     * Height of each band, the one above the code and the one below it, so a card is 600 wide and
     * 800 tall.
     */
    private static final int TEXT_AREA = 100;

    /**
     * A white card: title above, the QR code of content in the middle, subtitle below. Returns
     * null when content cannot be encoded.
     */
    public static Bitmap createImage(String title, String subtitle, String content) {
        // Null when content is empty or does not fit at level H.
        Bitmap code = createQRCode(content, CODE_SIZE);
        if (code == null) return null;
        Bitmap card = Bitmap.createBitmap(CODE_SIZE, CODE_SIZE + 2 * TEXT_AREA, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, TEXT_AREA, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        // Align.CENTER centres the text on x = 300. The title's baseline sits at 70, inside the
        // top band of 0 to 100.
        canvas.drawText(title, CODE_SIZE / 2f, TEXT_AREA * 0.7f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(30);
        // The subtitle's baseline is 600 + 150 = 750, half way into the bottom band, which starts
        // where the code ends at 700.
        canvas.drawText(subtitle, CODE_SIZE / 2f, CODE_SIZE + TEXT_AREA * 1.5f, paint);
        return card;
    }

    /**
     * A size x size black-on-white QR code of content, error correction level H so a logo may
     * cover its centre; null when content is empty or cannot be encoded.
     */
    private static Bitmap createQRCode(String content, int size) {
        // QRCodeWriter throws IllegalArgumentException on empty content, not WriterException, so
        // empty content is turned away here.
        if (content == null || content.isEmpty()) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // This is a one-module quiet zone. On the card, the white bands add room above and below
        // the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        // Row-major order, index y * size + x, which is the layout setPixels reads with stride
        // size.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /**
     * A copy of src with logo drawn over its centre at a fifth of its width.
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) return null;
        // Hands back src itself, not a copy.
        if (logo == null) return src;
        // The copy is mutable, as a Canvas needs, and src is left unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The square is sized by width alone. A 600-pixel code gets a 120-pixel logo with its
        // corner at (240, 240).
        int side = src.getWidth() / 5;
        int left = (src.getWidth() - side) / 2;
        int top = (src.getHeight() - side) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        return result;
    }
}
