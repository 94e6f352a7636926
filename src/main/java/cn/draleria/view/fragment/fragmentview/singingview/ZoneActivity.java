/*
 * Lists the activities of the zone stored by BandsUtils, requesting them once in initData and
 * building a new adapter when the response reports success. Tapping a row opens Pkdetails with
 * that activity's id if a user is logged in, and otherwise shows the login prompt. The invite
 * button opens CustomizeActivity and the back image calls onBack, both through ButterKnife click
 * bindings.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.activity.ZoneByIdAct;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 *  表演活动区
 */
public class ZoneActivity extends BaseActivity {

    @BindView(R.id.zone_listview)
    ListView listview;
    private String zoneID;

    @BindView(R.id.tv_rm)
    TextView zoneTv;
    /**
     * Set only by a successful response; the item click reads it by position, which matches the
     * rows the adapter was built from.
     */
    List<HotNewsMessAge> data;

    private CommonAdapter<HotNewsMessAge> adapter;

    @OnClick(R.id.invite_but)
    void setBut(){
        openActivity(CustomizeActivity.class);
    }

    @OnClick(R.id.back_img)
    void bacView(){
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zone);
        ButterKnife.bind(this);
        // Reassigns the same tv_rm view that ButterKnife just bound.
        zoneTv = (TextView) findViewById(R.id.tv_rm);
        listview.setVerticalScrollBarEnabled(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!UserUtils.isLogin(ZoneActivity.this)){
                    new UserUtils(ZoneActivity.this).noLoginshow();
                }else {
                    Intent intent=new Intent(ZoneActivity.this,Pkdetails.class);
                    intent.putExtra("actId",data.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        zoneID= BandsUtils.getZonesId(this);
        String zonesName=BandsUtils.getZonesName(this);
        // With no stored zone id nothing is requested and the list stays empty.
        if(zoneID!=null){
            zoneTv.setText(zonesName);
            getPageActByZone();
        }
    }

    @Override
    protected void initListener() {

    }
    public void getPageActByZone(){
        OkHttpUtils.ResultCallback<ZoneByIdAct> activitiesCallback = new OkHttpUtils.ResultCallback<ZoneByIdAct>() {
            @Override
            public void onSuccess(ZoneByIdAct response) {
                // Only the SUCCEED status fills the list; any other status leaves the list as it
                // was and shows no message. The rows come from errors.message.data of the
                // response.
                if(response.getStatus_code()==SynthesisUtils.SUCCEED){
                    data = response.getErrors().getMessage().getData();
                    // Each successful response builds a new adapter instead of updating an
                    // existing one.
                    adapter=new CommonAdapter<HotNewsMessAge>(ZoneActivity.this,data,R.layout.layout_around_item) {
                        @Override
                        protected void convertView(View item, HotNewsMessAge hotNewsMessAge) {
                            ImageView  imageView= CommonViewHolder.get(item,R.id.the_img);
                            TextView name=CommonViewHolder.get(item,R.id.the_bandsname);
                            TextView add=CommonViewHolder.get(item,R.id.the_bandsadd);
                            TextView time=CommonViewHolder.get(item,R.id.the_bandstime);
                            TextView fell=CommonViewHolder.get(item,R.id.the_bandsfell);
                            Glide.with(ZoneActivity.this).load(hotNewsMessAge.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                            name.setText(hotNewsMessAge.getName());
                            add.setText("地点： "+hotNewsMessAge.getAddress());
                            time.setText("时间： "+hotNewsMessAge.getTime());
                            fell.setText("热度："+hotNewsMessAge.getFee());
                        }
                    };
                    listview.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failure only shows a toast; data stays unset, and with no adapter there are no
                // rows to click.
                SynthesisUtils.showToast(ZoneActivity.this, "加载失败");
            }
        };
        // Requests the activities filtered by the stored zone id.
        OkHttpUtils.get("http://203.0.113.10/v1/api/activities?zone_id="+zoneID,activitiesCallback);
    }

}
