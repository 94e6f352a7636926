/*
 * Builds the rows of a PK detail list from PkItem entries of five kinds, chosen by each item's PK
 * type value from 0 to 4. Kind 1 is a text row with a fixed heading and the item's performance
 * text. The other four kinds wrap a RecyHolder around one of the item's lists, each under its own
 * key string. getItemViewType returns the same value, so a recycled row comes from the same kind,
 * and the tag casts in getView depend on this.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.bandspk.PkItem;
import cn.draleria.model.entities.holder.RecyHolder;

import java.util.List;

public class PkListAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Must be non-null, because getCount and getView read it without a check.
     */
    private List<PkItem> list;
    public PkListAdapter(Activity context,List<PkItem> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Returns the PkItem at the position; getItemId above is the position itself.
        return list == null ? null : list.get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
       PkItem item = list.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A type value outside 0 to 4 matches no case, and the view is returned as it was given.
        int type = item.getPkType().getValue();
        RecyHolder recyHolder;
        // A recycled row is reused only when its holder was built with this item's list; for
        // another item's list the row is built again. setRecyclerViewAdapter runs on each call.
        switch (type) {
            case 0://pk图片
                // Kind 0 gives the holder the item's teams list under the "PKLISTANDTOPIMAGE" key;
                // kinds 2 to 4 below differ only in the list and key they use.
                if (view == null || !((RecyHolder) view.getTag()).holds(item.getTeamses())) {
                    view = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "PKLISTANDTOPIMAGE", view, item.getTeamses());
                    view.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) view.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 1:
                // The profile text is filled on every call, so a recycled type-1 row shows this
                // item's text, indented by two tabs and followed by a newline.
                if (view == null) {
                    view = inflater.inflate(R.layout.layout_bands_profile, null);
                }
                TextView yc_cont=(TextView)view.findViewById(R.id.yc_cont);
                ((TextView)view.findViewById(R.id.tv_rm)).setText("演出详情");
                // Content "abc" shows as two tab characters, then "abc", then a newline; null
                // content shows as "null", as string concatenation writes it.
                yc_cont.setText("\t\t"+item.getYcConent()+"\n");
                break;
            case 2://原唱
                if (view == null || !((RecyHolder) view.getTag()).holds(item.getSongsList())) {
                    view = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "ORIGINALITY", view,item.getSongsList());
                    view.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) view.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 3://翻唱
                if (view == null || !((RecyHolder) view.getTag()).holds(item.getFcMusics())) {
                    view = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "FCMUSICLIST", view,  item.getFcMusics());
                    view.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) view.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
            case 4://PK
                if (view == null || !((RecyHolder) view.getTag()).holds(item.getPkMusics())) {
                    view = inflater.inflate(R.layout.layout_hotoush_item, null);
                    recyHolder = new RecyHolder(context, "PKMUSICLIST", view, item.getPkMusics());
                    view.setTag(recyHolder);
                } else {
                    recyHolder = (RecyHolder) view.getTag();
                }
                recyHolder.setRecyclerViewAdapter();
                break;
        }
        return view;
    }

    /**
     * 重写方法，以便GridView可以分行分列展示
     * <p>
     * getViewTypeCount和getItemViewType这两个方法，
     * 一般只有是多布局的时候才需要重写。比如GridView分列，listView分行展示数据等。
     */
    @Override
    public int getViewTypeCount() {
        // Must stay above the largest type value, 4, because the list uses each type as an index
        // into its recycle bins.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past its end falls back to the base class's type.
        if (list != null && position < list.size()) {
            return list.get(position).getPkType().getValue();
        }
        return super.getItemViewType(position);
    }
}
