/*
 * Feeds a ListView with the rows of a band's detail page, choosing the layout from each item's
 * type value: 0 is the band's text, 1 its songs, 2 its activities and 3 its members.
 * getItemViewType reports the same value, so a recycled view passed to getView always comes from a
 * row of the same kind. Rows 1 to 3 share one layout and store a RecyHolder in the view's tag.
 * Each kind passes its own key string and list to RecyHolder, which then builds the nested list.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.bandsdetails.BandsItem;
import cn.draleria.model.entities.holder.RecyHolder;

import java.util.List;

/**
 * des:乐队详情适配器
 */

public class BandsDetailAdapter extends BaseAdapter{

    private Activity context;
    /**
     * Read without a null check in getCount and getView, so it must not be null.
     */
    private List<BandsItem> bandsItemList;

    private TextView textView;
    private View colorView;

    public BandsDetailAdapter(Activity context, List<BandsItem> bandsItemList) {
        this.context = context;
        this.bandsItemList = bandsItemList;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return bandsItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BandsItem item = bandsItemList.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RecyHolder recyHolder = null;

        // Must be 0 to 3 to match getViewTypeCount; any other value skips every case and returns
        // convertView as given.
        int type = item.getBandsType().getValue();

        switch (type){
            case 0:
                if (convertView == null)
                {
                    // The content gets three leading tabs and a trailing newline. It is set on
                    // every call, so a recycled type-0 view shows this item's text.
                    convertView = layoutInflater.inflate(R.layout.layout_bands_profile, null);
                }
                TextView ycCont = (TextView) convertView.findViewById(R.id.yc_cont);

                ycCont.setText("\t\t\t" + item.getContent() + "\n");
                break;
            case 1:
                // The tag of a type-1 view is always the RecyHolder set below. It is reused only
                // when it holds this item's song list; a row that showed another list is inflated
                // again with a new holder.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(item.getBandsSongsList()))
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context,"BANDSDETIALSMUSIC",convertView,item.getBandsSongsList());
                    convertView.setTag(recyHolder);
                }
                else
                {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                // Called on new and reused holders alike, so the nested list is set up on every
                // bind.
                recyHolder.setRecyclerViewAdapter();

                break;
            case 2:
                // Same reuse rule as the song row, keyed on this item's activity list.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(item.getActivities()))
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context,"THISACTIVITY",convertView,item.getActivities());
                    convertView.setTag(recyHolder);
                }
                else
                {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 3:
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(item.getBandsUsers()))
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context,"BEAUCSPART",convertView,item.getBandsUsers());
                    convertView.setTag(recyHolder);
                }
                else
                {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();

                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {//类型的数量
        // Matches the four type values 0 to 3 handled in getView.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {

        // Out-of-range positions fall back to the BaseAdapter default of 0.
        if (bandsItemList != null && position < bandsItemList.size())
        {
            BandsItem itemData = bandsItemList.get(position);
            return itemData.getBandsType().getValue();
        }

        return super.getItemViewType(position);
    }


}
