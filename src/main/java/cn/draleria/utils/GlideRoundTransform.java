/*
 * Glide transformation that centre-crops the source to the requested output size and draws it as a
 * rounded rectangle. The corner radius is converted from dp to pixels once, at construction.
 * Intermediate bitmaps are taken from Glide's BitmapPool and handed back to it, and are recycled
 * when the pool refuses them.
 */
package cn.draleria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide圆角图片（先按目标大小居中裁剪，再画圆角）
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Already in pixels; the constructor does the dp conversion.
     */
    private float radius; //圆角半径(px)

    /**
     * @param dp 圆角半径(dp)
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // For example, 8dp at density 3.0 gives 24px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // May be null; centerCrop then allocates its own bitmap.
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // centerCrop draws into reuse when it can; if it returned a different bitmap, reuse went
        // unused and is given back to the pool, or recycled if the pool rejects it.
        Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        if (reuse != null && reuse != cropped && !pool.put(reuse)) {
            reuse.recycle();
        }
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // A pooled bitmap may hold old pixels; clearing it keeps the area outside the rounded
        // corners transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the cropped image, and the rounded rectangle over the full bitmap
        // limits it to the rounded shape.
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        // Once drawn into result, the cropped copy is only an intermediate; it is released unless
        // it is the source bitmap itself, which this method does not own.
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius is part of the cache id, so different radii do not share cached
        // results; 24.4px and 24.0px give the same id.
        return getClass().getName() + Math.round(radius);
    }
}
