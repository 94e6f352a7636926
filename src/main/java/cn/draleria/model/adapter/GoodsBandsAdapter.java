/*
 * Builds the rows of a home list in which each HomeItem becomes one row holding a RecyHolder for a
 * nested list. The item's type value, 0 to 2, picks which of its lists goes into the holder and
 * which key string the holder gets. All three kinds use the same layout. getItemViewType returns
 * the same value, so a row is recycled only within its kind and the tag cast in getView finds a
 * RecyHolder.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.gsonbean.HomeItem;
import cn.draleria.model.entities.holder.RecyHolder;

import java.util.List;

public class GoodsBandsAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Must be non-null, because getCount and getView read it without a check.
     */
    private List<HomeItem> homeItemList;

    public GoodsBandsAdapter(Activity context, List<HomeItem> homeItemList) {
        this.context = context;
        this.homeItemList = homeItemList;
    }


    @Override
    public int getCount() {
        return homeItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the HomeItem at the position; getItemId below is the position itself.
        return homeItemList == null ? null : homeItemList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HomeItem homeItem = homeItemList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A type value outside 0 to 2 matches no case, and convertView is returned as it was
        // given.
        int type = homeItem.getItemType().getValue();
        RecyHolder recyHolder;
        // A recycled row is reused only when its holder was built with this item's list; for
        // another item's list the row is built again. setRecyclerViewAdapter runs on each call.
        switch (type) {
            case 0://热门推荐
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(homeItem.getZoneAgeList())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "HOTPUSH", convertView, homeItem.getZoneAgeList());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 1:
                // Kinds 1 and 2 follow the same steps as kind 0 and differ only in the list read
                // from the item and the key string.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(homeItem.getBandsMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "VERYLINE", convertView, homeItem.getBandsMessAges());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 2:
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(homeItem.getUserMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "USERABOUT", convertView, homeItem.getUserMessAges());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
        }
        return convertView;
    }


    /**
     * 重写方法，以便GridView可以分行分列展示
     * <p>
     * getViewTypeCount和getItemViewType这两个方法，
     * 一般只有是多布局的时候才需要重写。比如GridView分列，listView分行展示数据等。
     */
    @Override
    public int getViewTypeCount() {
        // Must stay above the largest type value, 2, because the list uses each type as an index
        // into its recycle bins.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past its end falls back to the base class's type.
        if (homeItemList != null && position < homeItemList.size()) {
            return homeItemList.get(position).getItemType().getValue();
        }
        return super.getItemViewType(position);
    }
}
