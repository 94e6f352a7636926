/*
 * Feeds a ViewPager with image pages built once in the constructor, one ImageView per list entry.
 * The flag says what the list holds: "WELCOLM" holds drawable resource ids, while "GOODSMAIN" and
 * "ZONESITES" hold entries whose image URLs Glide loads. For the two URL kinds with more than one
 * entry, getCount reports Integer.MAX_VALUE and instantiateItem maps each page onto the built
 * views by remainder, so the images repeat in a loop. The welcome kind pages through its entries
 * once.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.sites.ZoneSites;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends PagerAdapter {
    private OnItemClickListener onItemClickListener;
    private List<ImageView> imgList = new ArrayList<>();
    private List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges;
    private String flag;//标记是哪一页面的
    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData> sitesDatas;
    private List<Integer> integers;
    private int num;
    /**
     * list must be non-null, because the loop reads its size, and its elements must match the
     * flag, because the raw list is assigned to that flag's typed field.
     */
    public ImageAdapter(Context context, List list, String flag) {
        this.flag = flag;
        if (list != null && list.size() == 2) {
            num = list.size() * 2;
        }
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(768);
            imageView.setMaxHeight(285);
            switch (flag) {
                case "WELCOLM":
                    integers = list;
                    imageView.setImageResource(integers.get(i));
                    break;
                case "GOODSMAIN":
                    bunnerMessAges = list;
                    // Banner images bypass Glide's disk cache; site images in the next case use
                    // Glide's default caching.
                    Glide.with(context).load(bunnerMessAges.get(i).getImage()).placeholder(R.mipmap.logding).override(768, 285).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                    break;
                case "ZONESITES":
                    sitesDatas = list;
                    Glide.with(context).load(sitesDatas.get(i).getImg_url()).placeholder(R.mipmap.logding).override(768, 285).into(imageView);
                    break;
            }
            imgList.add(imageView);
        }

        Log.i("TATAGTAGG", "SOZE--:"+imgList.size());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public int getCount() {
        if (flag.equals("WELCOLM")) {
            return integers.size();
        } else if (flag.equals("GOODSMAIN")) {
            // Exactly one entry gives a single page, so that image does not repeat; the field is
            // null when the list was empty, because the loop never ran, and then the count is 0.
            return  bunnerMessAges==null?
                     0:
                     bunnerMessAges.size()!=1? Integer.MAX_VALUE:1;
        } else if (flag.equals("ZONESITES")) {
            return  sitesDatas==null?
                     0:
                     sitesDatas.size()!=1?
                             Integer.MAX_VALUE:1;
        } else {
            return Integer.MAX_VALUE;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With 3 images, page 7 gives 7 % 3 = 1, the second image; the next step turns a negative
        // remainder into a valid index.
        int positionId = position % imgList.size();
        if (positionId < 0) {
            positionId = positionId + imgList.size();
        }
          final ImageView view = imgList.get(positionId);
        // One ImageView can back several pages, for example pages 0 and 3 when there are three
        // images. destroyItem removes nothing, so the view is detached from its current parent
        // before it is added here.
        ViewParent vp = view.getParent();
        if (vp!=null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(view);}
        container.addView(view);
       // The click reports the index into the image list, not the pager position, and it reaches
       // only pages built after the listener was set.
       final int clickPosition = positionId;
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(view,clickPosition);
                }
            });
        }
        return view;
    }
}
