/*
 * Lists a user's activities, each row showing the two teams' pictures and names plus the sites.
 * getView reuses a recycled row through the ViewHolder in its tag and then rewrites every field,
 * so nothing from the row's earlier activity is left behind. Glide loads the team pictures and
 * shows the loading image until they arrive.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.model.bean.other.OtherAboutBean;
import cn.draleria.model.bean.user.MyAboutMessAge;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:个人中心活动适配器
 */

public class CustAboutAdapter extends BaseAdapter{

    private Context context;
    /**
     * Each entry supplies getTeams, which may be null, and getSites, which must not be.
     */
    private List<OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct> actList;

    public CustAboutAdapter(Context context, List<OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct> actList) {
        this.context = context;
        this.actList = actList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return actList==null?0:actList.size();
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

        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // View.inflate with a null root builds a detached row, which the ListView then
            // attaches itself.
            convertView = View.inflate(context, R.layout.layout_cust_about_act_item,null);
            holder.oneImg = (ImageView) convertView.findViewById(R.id.one_img);
            holder.twoImg = (ImageView) convertView.findViewById(R.id.two_img);
            holder.bandsOne = (TextView) convertView.findViewById(R.id.bands_one);
            holder.bandsTwo = (TextView) convertView.findViewById(R.id.bands_two);
            holder.siteName = (TextView) convertView.findViewById(R.id.cust_site);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Team pictures and names are filled only when there are exactly two teams. For any other
        // count they go back to the empty row, so a recycled row drops the earlier activity's.
        if(actList.get(position).getTeams() != null && actList.get(position).getTeams().size() == 2)
        {
            // Team 0 fills oneImg and bandsOne, and team 1 fills twoImg and bandsTwo; Glide shows
            // the loading image until each picture arrives.
            Glide.with(context).load(actList.get(position).getTeams().get(0).getImg_url()).placeholder(R.mipmap.logding2).into(holder.oneImg);
            Glide.with(context).load(actList.get(position).getTeams().get(1).getImg_url()).placeholder(R.mipmap.logding2).into(holder.twoImg);
            holder.bandsOne.setText(actList.get(position).getTeams().get(0).getName());
            holder.bandsTwo.setText(actList.get(position).getTeams().get(1).getName());
        }
        else
        {
            // Clearing cancels any load Glide still has pending for these views, so a picture from
            // the row's earlier activity cannot land over the placeholder set below.
            Glide.clear(holder.oneImg);
            Glide.clear(holder.twoImg);
            holder.oneImg.setImageResource(R.mipmap.logding2);
            holder.twoImg.setImageResource(R.mipmap.logding2);
            holder.bandsOne.setText("");
            holder.bandsTwo.setText("");
        }
        // Only one to three sites are shown, joined with "，". For example, sites A and B give
        // "场地：A，B". Other counts clear the text. getSites must not be null.
        switch (actList.get(position).getSites().size()){
            case 1:
                // With one site titled A the line reads "场地：A".
                holder.siteName.setText("场地："+actList.get(position).getSites().get(0).getTitle());
                break;
            case 2:
                holder.siteName.setText("场地："+actList.get(position).getSites().get(0).getTitle()+"，"+actList.get(position).getSites().get(1).getTitle());
                break;
            case 3:
                holder.siteName.setText("场地："+actList.get(position).getSites().get(0).getTitle()+"，"+actList.get(position).getSites().get(1).getTitle()+"，"+actList.get(position).getSites().get(2).getTitle());
                break;
            default:
                holder.siteName.setText("");
                break;
        }

        return convertView;
    }
    /**
     * Caches the row's five views after the first inflation and is stored in the view's tag.
     */
    class ViewHolder{
        ImageView oneImg;
        ImageView twoImg;
        TextView bandsOne;
        TextView bandsTwo;
        TextView siteName;
    }
}
