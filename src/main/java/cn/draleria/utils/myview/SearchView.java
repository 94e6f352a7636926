/*
 * Holds private drawing fields: a Paint, an icon Drawable, two sizes and a text color.
 */
package cn.draleria.utils.myview;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class SearchView {
    private Paint paint; //画笔
    private  float searchSize= 0; //大小
    private Drawable mDrawable;
    private float textSize = 0;  //字体大小
    private int textColor = 0xc6c6c6; //颜色
}
