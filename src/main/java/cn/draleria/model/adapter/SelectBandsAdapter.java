/*
 * Shows bands in rows of the layout_coll_bands_item layout passed to CommonAdapter; convertView
 * fills one row from one band with a circular avatar, the name and the content text.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:选择乐队列表适配器
 * Row i shows data.get(i), so the activity's click position indexes the same list.
 */
public class SelectBandsAdapter extends CommonAdapter<BandsMessAge> {

    private Context context;

    public SelectBandsAdapter(List<BandsMessAge> data, Context context) {
        // The context is also kept in a field because Glide and the circle transform need it in
        // convertView.
        super(context, data, R.layout.layout_coll_bands_item);
        this.context = context;
    }

    @Override
    protected void convertView(View item, BandsMessAge bands) {
        // Views are looked up by id on each bind; UserOtherDataAdapter uses the same ids because
        // it shares this row layout.
        ImageView bandsImg = CommonViewHolder.get(item, R.id.seclect_bandsimg);
        TextView bandsName = CommonViewHolder.get(item, R.id.select_name);
        TextView bandsCont = CommonViewHolder.get(item, R.id.select_conrt);
        // 乐队头像裁成圆形，加载完成前显示占位图
        Glide.with(context).load(bands.getImg_url()).placeholder(R.mipmap.logding2)
                .transform(new GlideCircleTransform(context)).into(bandsImg);
        bandsName.setText(bands.getName());
        bandsCont.setText(bands.getContent());
    }
}
