/*
 * Turns each ZoneItem into one list row whose layout is chosen by the item's type value, 0 to 5.
 * getItemViewType and getViewTypeCount let the list hand getView only recycled views built for the
 * same type, which is why the tag casts in getView hold. Types 0, 1, 2 and 5 fill a RecyHolder row
 * under a fixed string key. Type 3 is a static title row that opens another screen on tap, and
 * type 4 feeds a VpHolder pager.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.entities.holder.RecyHolder;
import cn.draleria.model.entities.holder.VpHolder;
import cn.draleria.model.entities.zonemain.ZoneItem;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAddressActivity;

import java.util.List;

public class ZoneMainAdapter extends BaseAdapter{
    /**
     * Used to inflate rows and to start the screen opened from the type 3 row.
     */
    private Activity context;
    /**
     * Kept by reference, so changes to the caller's list appear on the next getView.
     */
    private List<ZoneItem> zoneItemList;

    public ZoneMainAdapter(Activity context,List<ZoneItem> zoneItemList) {

        this.context = context;
        this.zoneItemList = zoneItemList;
    }
    @Override
    public int getCount() {
        // One row per item; the list must be non-null here.
        return zoneItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId is always 0, so neither identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneItem zoneItem = zoneItemList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        int type = zoneItem.getZonteTyoe().getValue();
        Log.i("BUNNTJK", "TYPE:" + type);
        RecyHolder recyHolder;
        switch (type) {
            case 0:
                // A recycled row is reused only when its RecyHolder holds this item's list;
                // otherwise a new row and holder are made, so a row never keeps another item's
                // data. The adapter is set again in both cases.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(zoneItem.getHotNewsMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "ZONENEWSACT", convertView, zoneItem.getHotNewsMessAges());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 1:
                // Same reuse rule as type 0, with the banner list and its own key.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(zoneItem.getBunnerMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "ZONEREMMEND", convertView, zoneItem.getBunnerMessAges());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 2:
//            case常量2--->乐队
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(zoneItem.getDataBeen())) {
                    // Same rule for the band list under its own key.
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "ZONEBANDS", convertView, zoneItem.getDataBeen());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
//            case常量3--->场地
            case 3:
                // Fixed title with the recycler hidden and no per-item data, so a recycled view is
                // returned as is and no tag is set.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    convertView.findViewById(R.id.hot_recy).setVisibility(View.GONE);
                    ((TextView)convertView.findViewById(R.id.tv_rm)).setText("场地");
                    convertView.findViewById(R.id.ra_r).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens BandsToAddressActivity with zoneType set to zoneAdd and
                            // addType set to ticket.
                            Intent intent = new Intent(context, BandsToAddressActivity.class);
                            intent.putExtra("zoneType", "zoneAdd");
                            intent.putExtra("addType", "ticket");
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 4:
                VpHolder vpHolder;
                // A recycled pager row keeps its VpHolder whatever item it last showed; the new
                // list is passed in below.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_vp, null);
                    vpHolder = new VpHolder(context, convertView, "ZONESITES");
                    convertView.setTag(vpHolder);
                }else{
                    vpHolder= (VpHolder) convertView.getTag();
                }
                List<ZoneSites.SitesErrors.SitesMessAge.SitesData> sList = zoneItem.getVpData();
                // With a null list the pager is left as it was and not started.
                if(sList != null){
                    // A two-entry list is doubled in place, so [a, b] becomes [a, b, a, b]; since
                    // the item's own list grew, later calls see four entries and skip this step.
                    if(sList.size()>1 &&sList.size() == 2){
                        sList.addAll(sList);
                    }
                    vpHolder.setViewPager(sList);
                    vpHolder.startVp();
                }
                break;
            case 5:
                // Same reuse rule as type 0, with the user list.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(zoneItem.getUserMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "ZONEUSERES", convertView, zoneItem.getUserMessAges());
                    convertView.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
        }
        return convertView;
    }
    @Override
    public int getItemViewType(int position) {
        // Falls back to the base type for a null list or an out-of-range position; otherwise
        // returns the same value getView switches on.
        return zoneItemList!=null&&position<zoneItemList.size()? zoneItemList.get(position).getZonteTyoe().getValue():super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Six types, 0 to 5; every value returned above must be below this count.
        return 6;
    }

}
