/*
 * Downloads an image over HTTP, decodes it shrunk by a caller-given ratio and softens it with
 * repeated box blurs. GetUrlBitmap buffers the download, reads the image bounds and decodes with
 * power-of-two sampling, then scales to the exact target. It then passes the small bitmap to blur,
 * which alternates boxBlur along rows and columns, with clamp handling the edges. Every failure
 * path returns null rather than throwing.
 */
package cn.draleria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片高斯模糊（用作头部背景）。要在子线程调用
 */
public class FastBlurUtil {
    /**
     * Applied after shrinking, so the visible softness grows with scaleRatio.
     */
    private static final int BLUR_RADIUS = 5; //缩小后的模糊半径(px)

    /**
     * 下载图片，缩小到1/scaleRatio后模糊
     *
     * @return 模糊后的图片，失败返回null
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        if (url == null || url.length() == 0) {
            return null;
        }
        // A ratio of zero or below would divide by zero or enlarge the image, so it is treated as
        // 1.
        if (scaleRatio < 1) {
            scaleRatio = 1;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url.trim()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            // Redirects or error statuses give null without reading a body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // The whole body is buffered because it is decoded twice: once for the bounds, once
            // for the pixels.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            byte[] data = bos.toByteArray();

            // 先读尺寸，解码时按2的幂采样省内存
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode allocates no pixel memory and fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // A zero or negative size means the bytes are not a decodable image.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // For example, 1080x720 with scaleRatio 4 gives 270x180; max(1, …) keeps a ratio
            // larger than the image from giving a zero size, which createScaledBitmap rejects.
            int targetW = Math.max(1, options.outWidth / scaleRatio);
            int targetH = Math.max(1, options.outHeight / scaleRatio);
            int sample = 1;
            // Largest power of two not above scaleRatio: 1 gives 1, 5 gives 4 and 8 gives 8, so
            // the decoder never shrinks further than the ratio asks and createScaledBitmap makes
            // up the rest.
            while (sample * 2 <= scaleRatio) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (decoded == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetW, targetH, true);
            // createScaledBitmap may return its input when the size already matches; recycling it
            // then would destroy the bitmap about to be blurred.
            if (scaled != decoded) {
                decoded.recycle();
            }
            Bitmap blurred = blur(scaled, BLUR_RADIUS);
            // blur always builds a new bitmap, so the scaled one is no longer needed.
            scaled.recycle();
            return blurred;
        } catch (Exception e) {
            Log.e("FastBlurUtil", "GetUrlBitmap failed: " + url, e);
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 横竖各做两遍均值模糊，近似高斯模糊
     */
    private static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        // pix holds the image and tmp the horizontal result; each round writes rows into tmp and
        // columns back into pix, so the final result ends in pix.
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        src.getPixels(pix, 0, w, 0, 0, w, h);
        // Two rounds of a horizontal and a vertical box blur approximate a Gaussian; radius 5
        // averages an 11-pixel window in each direction.
        for (int pass = 0; pass < 2; pass++) {
            // Rows: h lines of w pixels, line y starting at y*w, neighbours 1 apart. Columns: w
            // lines of h pixels, column x starting at x, neighbours w apart.
            boxBlur(pix, tmp, h, w, w, 1, radius); //横向
            boxBlur(tmp, pix, w, h, 1, w, radius); //纵向
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * 一维均值模糊：lines行，每行len个点，行首下标line*lineStep，点间隔step，边缘取边界值
     */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int lineStep, int step, int r) {
        // Window width; with r 5 each output is the mean of 11 samples.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            // Prime the running sums with the window centred on index 0; indices before the start
            // repeat the first pixel through clamp.
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, len) * step];
                // Alpha is taken with >>> so the sign bit of an opaque ARGB value does not make
                // the sum negative.
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates, so each channel of the average rounds down.
                out[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slide the window one step by dropping the sample at i-r and adding the one at
                // i+r+1, so each output costs the same work whatever r is.
                int cOut = in[base + clamp(i - r, len) * step];
                int cIn = in[base + clamp(i + r + 1, len) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                red += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Indices past either end repeat the border pixel: with len 10, -3 gives 0 and 12 gives 9.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
