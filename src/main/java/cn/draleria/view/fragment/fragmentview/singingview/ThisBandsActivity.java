/*
 * Lists the events of the band whose id BandsUtils returns. initData fetches them, parses them
 * into bandsThisActivities and shows each one with image, title, time and address through a
 * CommonAdapter. Tapping a row opens Pkdetails with that row's id as the "actId" extra. The back
 * image closes the page through the shared onClick handler.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsThisActivity;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ThisBandsActivity extends BaseActivity {

    ListView listView;


    /**
     * Null until the request succeeds; each success replaces it, and the item click listener reads
     * it by position.
     */
    List<BandsThisActivity> bandsThisActivities;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_this_bands);
        findViewById(R.id.img_serch).setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.this_listview);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly to a list index because this list has no header view,
                // and rows only exist once the adapter has been set with this list.
                Intent intent = new Intent(ThisBandsActivity.this,Pkdetails.class);
                intent.putExtra("actId",bandsThisActivities.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        String id = BandsUtils.getBandsId(this);
        OkHttpUtils.ResultCallback<String> bandsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                bandsThisActivities = GsonToUtils.gsonToBandsAct(response);

                listView.setAdapter(new CommonAdapter<BandsThisActivity>(ThisBandsActivity.this,bandsThisActivities,R.layout.layout_this_item) {
                    @Override
                    protected void convertView(View item, BandsThisActivity bandsThisActivity) {
                        // Fills one row's views from its BandsThisActivity and shows the logding2
                        // placeholder while the image loads.
                        ImageView thisImag = CommonViewHolder.get(item,R.id.this_img);
                        TextView thisTime = CommonViewHolder.get(item,R.id.this_time);
                        TextView thisTitle = CommonViewHolder.get(item,R.id.this_title);
                        TextView thisAddress = CommonViewHolder.get(item,R.id.this_address);

                        Glide.with(ThisBandsActivity.this).load(bandsThisActivity.getImg_url()).placeholder(R.mipmap.logding2).into(thisImag);
                        thisTitle.setText(bandsThisActivity.getName());
                        thisTime.setText(bandsThisActivity.getTime());

                        thisAddress.setText(bandsThisActivity.getAddress());
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                SynthesisUtils.showToast(ThisBandsActivity.this, "加载失败");
            }
        };
        // The band id is appended to the teams path, and the stored user token is appended
        // directly after "Bearer" as the authorization value.
        OkHttpUtils.get("http://203.0.113.1/v1/api/teams/"+id,"Bearer"+UserUtils.getUserToken(this),bandsCallback);
    }

    @Override
    protected void initListener() {
        // Back clicks go to onClick below, which overrides the BaseActivity handler.
        findViewById(R.id.back_img).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The BaseActivity handler runs first; any id other than back_img then falls through the
        // switch with no further action.
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_img:
                onBack();
                break;
        }
    }
}
