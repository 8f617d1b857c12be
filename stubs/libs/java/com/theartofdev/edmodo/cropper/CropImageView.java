// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, not served by Maven
// Central): a view (also used in XML) that shows an image with a centred crop window and crops it on
// request. Written from the callers in this app; the crop screen CropImageActivity uses it too.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the bitmap scaled into the view and shades everything outside a crop window;
 * getCroppedImageAsync cuts that window out of the bitmap on a worker thread and reports on the
 * main thread. In this stub the window is fixed: it is centred, 80% of each side, raised to the
 * minimum size and capped at the image, and there is no touch handling. In the library, the user
 * can drag and resize the crop window.
 */
public class CropImageView extends View {

    public enum Guidelines { OFF, ON }

    /** FIT_CENTER scales the image to fit the view; CENTER_INSIDE only ever scales it down. */
    public enum ScaleType { FIT_CENTER, CENTER_INSIDE }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private int minWidth;
    private int minHeight;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    void setOptions(Guidelines guidelines, ScaleType scaleType, int minWidth, int minHeight) {
        this.guidelines = guidelines;
        this.scaleType = scaleType;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops on a worker thread and hands the result to the listener on the main thread; no image, no crop. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        if (source == null) return;
        final Rect rect = cropRect();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            CropResult result;
            try {
                result = new CropResult(Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height()), null);
            } catch (RuntimeException | OutOfMemoryError e) {
                result = new CropResult(null, new Exception("Crop failed", e));
            }
            final CropResult done = result;
            main.post(() -> {
                if (listener != null) listener.onCropImageComplete(this, done);
            });
        }).start();
    }

    /** The centred crop window in image pixels: 80% of each side, at least the minimum size, within the image. */
    private Rect cropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, Math.max(Math.round(w * 0.8f), minWidth));
        int ch = Math.min(h, Math.max(Math.round(h * 0.8f), minHeight));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        if (scaleType == ScaleType.CENTER_INSIDE) scale = Math.min(scale, 1f);
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, paint);

        Rect r = cropRect();
        RectF crop = new RectF(dx + r.left * scale, dy + r.top * scale, dx + r.right * scale, dy + r.bottom * scale);
        Paint shade = new Paint();
        shade.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, shade);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shade);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(crop, line);
        if (guidelines == Guidelines.ON) {
            line.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3;
                float y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, line);
                canvas.drawLine(crop.left, y, crop.right, y, line);
            }
        }
    }
}
