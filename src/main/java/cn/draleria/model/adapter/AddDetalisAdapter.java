/*
 * Feeds a ListView with the rows of a site's detail page, choosing each row's layout from its
 * item's type value: 0 is a titled text intro, 1 an image list and 2 an activity list.
 * getItemViewType reports the same value and getViewTypeCount the number of kinds, so the ListView
 * only hands getView a recycled view from a row of the same kind. Rows 1 and 2 keep a RecyHolder
 * in the view's tag; it receives the item's list and fills the nested list through
 * setRecyclerViewAdapter.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.adddetalis.AddDetalisItem;
import cn.draleria.model.entities.holder.RecyHolder;

import java.util.List;

/**
 * des:场地详情适配器
 */

public class AddDetalisAdapter extends BaseAdapter{

    private Activity context;
    /**
     * Read by getCount and getView without a null check, so it must be set before the adapter is
     * attached to a list.
     */
    private List<AddDetalisItem> detalisItemList;

    public AddDetalisAdapter(Activity context, List<AddDetalisItem> detalisItemList) {
        this.context = context;
        this.detalisItemList = detalisItemList;
    }

    @Override
    public int getCount() {
        return detalisItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddDetalisItem item = detalisItemList.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RecyHolder recyHolder = null;

        // This is the value getItemViewType returns. It must stay within 0 to 2 to match
        // getViewTypeCount; any other value matches no case, and getView returns convertView
        // unchanged.
        int type = item.getDetalisType().getValue();

        switch (type){
            // The intro text is written on every call, so a recycled type-0 view shows this
            // item's text.
            case 0:
                if (convertView == null)
                {
                    convertView = layoutInflater.inflate(R.layout.layout_bands_profile, null);
                }
                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_rm);
                View vv = convertView.findViewById(R.id.vv);
                TextView ycCont = (TextView) convertView.findViewById(R.id.yc_cont);

                tv_name.setText("场地简介");
                ycCont.setText("\t\t"+item.getAddCont());
                // Set visible on every bind, whatever state a recycled row left it in.
                vv.setVisibility(View.VISIBLE);
                break;
            // The holder is kept in the view's tag so a recycled row reuses it, but only for the
            // list it was built with; a row that showed another item's list is built again.
            case 1:
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(item.getAddImage()))
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context,"ADDRESSIMG",convertView,item.getAddImage());
                    convertView.setTag(recyHolder);
                }
                else
                {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                // Runs for new and reused holders alike, so each bind sets up the nested list
                // again.
                recyHolder.setRecyclerViewAdapter();
                break;
            case 2:
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(item.getSiteActs()))
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context,"ADDACTIVITYS",convertView,item.getSiteActs());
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
        // One kind for each type value handled in getView: 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the end of the list fall back to the BaseAdapter default of 0.
        if (detalisItemList != null && position < detalisItemList.size())
        {
            AddDetalisItem itemData = detalisItemList.get(position);
            return itemData.getDetalisType().getValue();
        }

        return super.getItemViewType(position);
    }
}
