/*
 * Feeds a ListView with the form for starting an activity, choosing each row from its item's type
 * value: 0 two band-picker images, 1 a members list, 2 a fixed layout, 3 a site grid, and 4 to 6
 * lists of own, cover and pk songs. Tapping a picker image starts SeclectBandsActivity for a
 * result with a "bandsflag" extra and a request code, so the result comes back to the hosting
 * Activity's onActivityResult. Rows 0 to 2 reuse a recycled view, while rows 3 to 6 are inflated
 * and given a new holder on every bind.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.custact.CustActItem;
import cn.draleria.model.entities.holder.GridHolder;
import cn.draleria.model.entities.holder.RecyHolder;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.SeclectBandsActivity;

import java.util.List;

/**
 * des:我要发起适配器
 */

public class CustActAdapter extends BaseAdapter {

    private Activity context;
    private List<CustActItem> custActItemList;
    /**
     * Filled only when a type-0 row is inflated; the type-0 branch of getView attaches its click
     * listeners through them.
     */
    private ImageView oneImg;
    private ImageView twoImg;
    private TextView bandsOne;
    private TextView bandsTwo;

    public CustActAdapter(Activity context, List<CustActItem> custActItemList) {
        this.context = context;
        this.custActItemList = custActItemList;
    }

    @Override
    public int getCount() {
        // No null check, so the list must be set before the adapter is used.
        return custActItemList.size();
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
        CustActItem item = custActItemList.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RecyHolder recyHolder = null;

        // This is the value getItemViewType reports; it must stay within 0 to 6 to match
        // getViewTypeCount.
        int type = item.getCustActType().getValue();

        switch (type){
            case 0:
                if (convertView == null)
                {
                    convertView = layoutInflater.inflate(R.layout.layout_cust_addbands, null);
                    oneImg = (ImageView) convertView.findViewById(R.id.one_img);
                    twoImg = (ImageView) convertView.findViewById(R.id.two_img);
                    bandsOne = (TextView) convertView.findViewById(R.id.bands_one);
                }
                oneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 with flag "one" marks the first slot, and code 2 with
                        // "two" marks the second, so the Activity can tell which picture to fill
                        // when the result comes back.
                        context.startActivityForResult(new Intent(context, SeclectBandsActivity.class).putExtra("bandsflag","one"),1);
                    }
                });
                twoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivityForResult(new Intent(context, SeclectBandsActivity.class).putExtra("bandsflag","two"),2);
                    }
                });
                break;
            case 1:
                if (convertView == null)
                {
                    convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                    // A null members list is passed on to RecyHolder as null.
                    if (item.getMemberses() != null)
                        recyHolder = new RecyHolder(context,"CUSTPKLIST",convertView,item.getMemberses());
                    else
                        recyHolder = new RecyHolder(context,"CUSTPKLIST",convertView,null);
                    convertView.setTag(recyHolder);
                }
                else
                {
                    // A recycled row keeps the holder and list it was built with;
                    // setRecyclerViewAdapter below runs on that holder.
                    recyHolder = (RecyHolder) convertView.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 2:
                if (convertView == null)
                {
                    // Nothing in this layout is bound, so one inflation serves every bind.
                    convertView = layoutInflater.inflate(R.layout.layout_cust_hdys_item, null);

                }

                break;
            case 3:
                // convertView is ignored here, so each bind inflates a new row and builds a
                // GridHolder with the current site data.
                convertView = layoutInflater.inflate(R.layout.layout_cust_address_item, null);
                GridHolder gridHolder = null;
                if (item.getSitesDatas() == null)
                    gridHolder = new GridHolder(context,convertView,null);
                else
                    gridHolder = new GridHolder(context,convertView,item.getSitesDatas());

                gridHolder.setGridViewAdapter();
                break;
            case 4:
                // Like type 3, types 4 to 6 inflate on every bind. Each passes its own key and
                // song list, or null, to RecyHolder and fills the list at once.
                convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                if (item.getBandsSongses() != null)
                    recyHolder = new RecyHolder(context,"CUSTMUSICLIST",convertView,item.getBandsSongses());
                else
                    recyHolder = new RecyHolder(context,"CUSTMUSICLIST",convertView,null);
                recyHolder.setRecyclerViewAdapter();
                break;
            case 5://翻唱的歌曲
                convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                if (item.getFcSongses() != null )
                    recyHolder = new RecyHolder(context,"CUSTMUSICLISTFC",convertView,item.getFcSongses());
                else
                    recyHolder = new RecyHolder(context,"CUSTMUSICLISTFC",convertView,null);
                recyHolder.setRecyclerViewAdapter();
                break;
            case 6://pk歌曲
                convertView = layoutInflater.inflate(R.layout.layout_hotoush_item, null);
                if (item.getPkMusics() != null)
                    recyHolder = new RecyHolder(context,"CUSTMUSICLISTPK",convertView,item.getPkMusics());
                else
                    recyHolder = new RecyHolder(context,"CUSTMUSICLISTPK",convertView,null );
                recyHolder.setRecyclerViewAdapter();
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {//类型的数量
        // Seven kinds, one for each type value 0 to 6 handled in getView.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {

        // Out-of-range positions fall back to the BaseAdapter default of 0.
        if (custActItemList != null && position < custActItemList.size())
        {
            CustActItem itemData = custActItemList.get(position);
            return itemData.getCustActType().getValue();
        }

        return super.getItemViewType(position);
    }
}
