/*
 * Lists another user's teams in the same row layout as the band picker, filling each row with a
 * circular avatar, the team name and its content text.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:其他用户的乐队列表适配器
 * type is kept for the caller; the rows look the same for every type.
 */
public class UserOtherDataAdapter extends CommonAdapter<MyAboutMessAge> {

    private Context context;

    public UserOtherDataAdapter(String type, List<MyAboutMessAge> list, Context context) {
        // The list goes to CommonAdapter with the row layout; the context is also kept here for
        // the Glide calls in convertView.
        super(context, list, R.layout.layout_coll_bands_item);
        this.context = context;
    }

    @Override
    protected void convertView(View item, MyAboutMessAge team) {
        // A MyAboutMessAge supplies the same image, name and content fields as a band, so the row
        // binds exactly as in SelectBandsAdapter.
        ImageView bandsImg = CommonViewHolder.get(item, R.id.seclect_bandsimg);
        TextView bandsName = CommonViewHolder.get(item, R.id.select_name);
        TextView bandsCont = CommonViewHolder.get(item, R.id.select_conrt);
        // 乐队头像裁成圆形
        Glide.with(context).load(team.getImg_url()).placeholder(R.mipmap.logding2)
                .transform(new GlideCircleTransform(context)).into(bandsImg);
        bandsName.setText(team.getName());
        bandsCont.setText(team.getContent());
    }
}
