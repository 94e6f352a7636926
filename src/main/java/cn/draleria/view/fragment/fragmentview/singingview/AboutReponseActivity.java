/*
 * Shows the outcome of a reservation: the band name, the venue name and the chosen songs, all read
 * from intent extras. Both the confirm button and the back arrow simply close the screen.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.SiteToAboutMusicAdapter;
import cn.draleria.model.bean.bands.BandsSongs;

import java.util.List;

/**
 * 预约结果
 */

public class AboutReponseActivity extends BaseActivity {

    @BindView(R.id.bands_name)
    TextView bandName;
    @BindView(R.id.site_name)
    TextView sitename;
    @BindView(R.id.about_resp_listview)
    ListView listView;
    @BindView(R.id.bz_tv)
    LinearLayout bz_tv;
    @BindView(R.id.my_tv)
    TextView my_tv;

    static int num = 1;



    @OnClick(R.id.qr_but)
    void reBut() {
        onBack();
    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_about_reponse);
        ButterKnife.bind(this);
        // The header's default content is hidden and replaced by a plain title text, so this
        // screen shows only a title and the back arrow.
        bz_tv.setVisibility(View.GONE);
        my_tv.setVisibility(View.VISIBLE);
        my_tv.setText("预约结果");
        listView.setDividerHeight(0);
    }

    @Override
    protected void initData() {
        // AddDetailsActivity puts all three extras after a successful invitation. musiclist is the
        // same song list it read from its own musicID extra.
        List<BandsSongs> bandsSongsList = (List<BandsSongs>) getIntent().getSerializableExtra("musiclist");
        String bandsName = getIntent().getStringExtra("bandsName");
        String siteName = getIntent().getStringExtra("siteName");
        // If an extra is absent, string concatenation renders it as the text "null" after the
        // label.
        bandName.setText("乐队：" + bandsName);
        sitename.setText("场地：" + siteName);
        // Passes the song list unchanged to the adapter. It is the only data source for the rows.
        listView.setAdapter(new SiteToAboutMusicAdapter(this,bandsSongsList));


    }

    @Override
    protected void initListener() {

    }
}
