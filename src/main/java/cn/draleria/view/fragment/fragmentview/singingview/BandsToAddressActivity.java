/*
 * Lists venues fetched from the sites API and passes the chosen one on. initData picks the query
 * from the zoneType extra, and getAddressData fills the list and stores the result in data, which
 * the item-click listener set in initUI indexes by position. When custAddress is "three", a click
 * returns the venue to the caller with result code 3. Otherwise it forwards the venue id, together
 * with the song, team and band extras, to AddDetailsActivity. The progress overlay shows from
 * initUI until a success-status response or a failure arrives.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BandsToAddressActivity extends BaseActivity {

    @BindView(R.id.address_listview) ListView listView;
    @BindView(R.id.no_data_tv)TextView noDataText;
    @BindView(R.id.progress_rela)RelativeLayout proRela;

    @OnClick(R.id.back_img)void bacView(){
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bands_to_address);
        ButterKnife.bind(this);
        proRela.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String custAddress = getIntent().getStringExtra("custAddress");
                // Result mode hands the whole tapped SitesData back under custAddress with result
                // code 3, which the caller has to check for.
                if (custAddress != null && custAddress.equals("three")) {
                    Intent intent = new Intent();
                    intent.putExtra("custAddress",data.get(position));
                    setResult(3,intent);
                    onBack();
                } else {
                    Intent intent = new Intent(BandsToAddressActivity.this,AddDetailsActivity.class);
                    intent.putExtra("addressID",data.get(position).getId());
                    intent.putExtra("musicID",getIntent().getSerializableExtra("musicID"));
                    intent.putExtra("teamID",getIntent().getStringExtra("teamID"));
                    intent.putExtra("bandsName",getIntent().getStringExtra("bandsName"));
                    // Only a non-null addType other than "bands" marks the next screen as
                    // "ticket". For example, setBut's "bands" and goBut's missing value both send
                    // no addType.
                    if (getIntent().getStringExtra("addType") != null && !getIntent().getStringExtra("addType").equals("bands")) {
                        intent.putExtra("addType","ticket");
                    }
                    startActivity(intent);
                    onBack();
                }
            }
        });
    }

    /**
     * zoneID comes from the intent for "bands", and zonesId comes from BandsUtils for "zoneAdd";
     * getAddressData reads whichever its type selects.
     */
    String zoneID,zonesId;
    @Override
    protected void initData() {
        String zoneType = getIntent().getStringExtra("zoneType");
        // zoneType must be present. For "bands" with no zoneID, no request is made and the
        // progress overlay stays visible.
        if (zoneType.equals("bands")) {
            zoneID = getIntent().getStringExtra("zoneID");
            if (zoneID != null) {
                getAddressData(zoneType);
            }
        }else if (zoneType.equals("zoneAdd")) {
            zonesId = BandsUtils.getZonesId(this);
            getAddressData(zoneType);
        }else {
            // Any other zoneType lists all sites with no zone filter.
            getAddressData("site");
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Set only on a success-status response. Click positions line up with it because the adapter
     * is built from this same list.
     */
    List<ZoneSites.SitesErrors.SitesMessAge.SitesData> data;
    public void getAddressData(String type) {
        OkHttpUtils.ResultCallback<ZoneSites> sitesCallback =
                new OkHttpUtils.ResultCallback<ZoneSites>() {
            @Override
            public void onSuccess(ZoneSites zoneSites) {
                // Any other status code leaves the list, data and progress overlay as they were.
                if (zoneSites.getStatus_code() == SynthesisUtils.SUCCEED) {
                    data = zoneSites.getErrors().getMessage().getData();
                    listView.setAdapter(new CommonAdapter<ZoneSites.SitesErrors.SitesMessAge.SitesData>(
                            BandsToAddressActivity.this,data,R.layout.layout_bands_to_add_item) {
                        @Override
                        protected void convertView(View item, ZoneSites.SitesErrors.SitesMessAge.SitesData sitesData) {
                            ImageView imageView = CommonViewHolder.get(item,R.id.add_img);
                            TextView name = CommonViewHolder.get(item,R.id.add_name);
                            TextView add = CommonViewHolder.get(item,R.id.add_add);
                            TextView num = CommonViewHolder.get(item,R.id.add_num);
                            Glide.with(BandsToAddressActivity.this).load(sitesData.getImg_url())
                                    .placeholder(R.mipmap.logding).into(imageView);
                            name.setText(sitesData.getTitle());
                            add.setText(sitesData.getAddress());
                            num.setText("可容纳：" + sitesData.getNumber() + "人");
                        }
                    });

                    proRela.setVisibility(View.GONE);
                    // The overlay is hidden before this check, so an empty result shows only the
                    // no-data text over an empty list.
                    if (data.size() == 0) {
                        noDataText.setText("暂无场地");
                        noDataText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(BandsToAddressActivity.this, "加载失败");
            }
        };
        // type chooses the URL: "site" fetches all sites, "bands" filters by zoneID, and anything
        // else (in practice "zoneAdd") filters by zonesId.
        if (type.equals("site")) {
            OkHttpUtils.get("http://203.0.113.10/v1/api/sites",sitesCallback);
        } else if (type.equals("bands")) {
            OkHttpUtils.get("http://203.0.113.10/v1/api/sites?zone_id=" + zoneID,sitesCallback);
        } else {
            OkHttpUtils.get("http://203.0.113.10/v1/api/sites?zone_id=" + zonesId,sitesCallback);
        }
    }
}
