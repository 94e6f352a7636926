package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:选择乐队列表适配器
 * Row i shows data.get(i), so the activity's click position indexes the same list.
 */
public class SelectBandsAdapter extends BaseAdapter {

    private List<BandsMessAge> data;
    private Context context;

    public SelectBandsAdapter(List<BandsMessAge> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_coll_bands_item, null);
            holder.bandsImg = (ImageView) convertView.findViewById(R.id.seclect_bandsimg);
            holder.bandsName = (TextView) convertView.findViewById(R.id.select_name);
            holder.bandsCont = (TextView) convertView.findViewById(R.id.select_conrt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BandsMessAge bands = data.get(position);
        // 乐队头像裁成圆形，加载完成前显示占位图
        Glide.with(context).load(bands.getImg_url()).placeholder(R.mipmap.logding2)
                .transform(new GlideCircleTransform(context)).into(holder.bandsImg);
        holder.bandsName.setText(bands.getName());
        holder.bandsCont.setText(bands.getContent());
        return convertView;
    }

    /**
     * Caches the view lookups so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView bandsImg;
        TextView bandsName;
        TextView bandsCont;
    }
}
