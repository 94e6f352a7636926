/*
 * Feeds a grid of fixed-height cells built in code rather than inflated. getCount, getItemViewType
 * and getItem all derive from the same count, so the last position is the add tile and every
 * earlier position indexes imgUrls. The two view types keep a recycled image cell from being
 * handed to the add tile, and the reverse.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:定制演出的场地九宫格
 * Cells 0..n-1 show the chosen venue images; the last cell is the "+" add tile that GridHolder
 * opens the venue picker from.
 */
public class CustGridViewAdapter extends BaseAdapter {

    private static final int TYPE_IMG = 0;//场地图片
    private static final int TYPE_ADD = 1;//添加按钮
    private static final int CELL_DP = 70;//格子高度

    private Activity context;
    private List<String> imgUrls;

    public CustGridViewAdapter(Activity context, List<String> imgUrls) {
        this.context = context;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        // Always one more than the images, for the add tile.
        return (imgUrls == null ? 0 : imgUrls.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 URLs getCount is 4, so positions 0 to 2 return URLs and position 3, the
        // add tile, returns null; a null list gives a count of 1 and null for position 0.
        return position < getCount() - 1 ? imgUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is TYPE_ADD, which is what lets getView cast convertView to the
        // matching widget class.
        return position == getCount() - 1 ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CELL_DP is converted to pixels for the screen density, e.g. 70 dp at density 2.0 gives
        // 140 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_DP,
                context.getResources().getDisplayMetrics());
        if (getItemViewType(position) == TYPE_ADD) {
            // 添加按钮：灰底上的"+"
            TextView addView = (TextView) convertView;
            // Styling is applied only when a new tile is built; a recycled convertView of this
            // type already has it.
            if (addView == null) {
                addView = new TextView(context);
                addView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
                addView.setGravity(Gravity.CENTER);
                addView.setText("+");
                addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                addView.setTextColor(Color.GRAY);
                addView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
            return addView;
        }

        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Glide shows the placeholder until the image loads into the recycled cell.
        Glide.with(context).load(imgUrls.get(position)).placeholder(R.mipmap.logding2).into(imageView);
        return imageView;
    }
}
