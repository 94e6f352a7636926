package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:其他用户的乐队列表适配器
 */
public class UserOtherDataAdapter extends BaseAdapter {

    private String type;
    private List<MyAboutMessAge> list;
    private Context context;

    /**
     * type is kept for the caller; the rows look the same for every type.
     */
    public UserOtherDataAdapter(String type, List<MyAboutMessAge> list, Context context) {
        this.type = type;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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

        MyAboutMessAge team = list.get(position);
        // 乐队头像裁成圆形
        Glide.with(context).load(team.getImg_url()).placeholder(R.mipmap.logding2)
                .transform(new GlideCircleTransform(context)).into(holder.bandsImg);
        holder.bandsName.setText(team.getName());
        holder.bandsCont.setText(team.getContent());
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
