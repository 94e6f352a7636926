/*
 * Shows the details of one collected site received as a Serializable CollSite under the extra
 * "site", which AddressFragment sends. initUI inflates and binds the layout, makes the header
 * background fully transparent and removes list dividers; initData then fills the image, band
 * name, site name, address and song list. With no "site" extra the views keep their layout
 * contents.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.SiteToAboutMusicAdapter;
import cn.draleria.model.bean.collent.MyCollBean;

import com.bumptech.glide.Glide;

public class AboutSiteResonActivity extends BaseActivity {

    @BindView(R.id.bands)
    RelativeLayout layout;
    @BindView(R.id.site_img)
    ImageView imageView;
    @BindView(R.id.site_listview)
    ListView listView;
    @BindView(R.id.band_name)
    TextView bandName;
    @BindView(R.id.site_name)
    TextView siteName;
    @BindView(R.id.add_ress)
    TextView address;

    @OnClick(R.id.back_img) void bacView(){
        onBack();
    }
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_about_site_reson);
        ButterKnife.bind(this);
        // mutate() gives this view its own drawable state, so alpha 0 does not also change other
        // views sharing the same drawable.
        layout.getBackground().mutate().setAlpha(0);
        // A divider height of 0 removes the gap between song rows.
        listView.setDividerHeight(0);
    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException if "site" holds a different Serializable; a missing
        // extra yields null and skips everything below.
        MyCollBean.MyCollErrors.CollMessAge.CollSite site= (MyCollBean.MyCollErrors.CollMessAge.CollSite) getIntent().getSerializableExtra("site");
        if (site!=null) {
            // The placeholder image shows while Glide loads the site image.
            Glide.with(this).load(site.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
            // The band name comes from the first team entry.
            bandName.setText("乐队名称："+site.getTeam().get(0).getName());
            siteName.setText("场地名称："+site.getTitle());
            address.setText("详细地址："+site.getAddress());
            // The song list is shown when it has at least one song. With none it is hidden.
            if (site.getSong()!=null&&site.getSong().size()>0) {
                // Each song in the site's list becomes one row through SiteToAboutMusicAdapter.
                listView.setAdapter(new SiteToAboutMusicAdapter(this,site.getSong()));
            }else {
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {

    }
}
