/*
 * Lets the user pick songs for the band passed in the "bandsMusic" extra. From there the user
 * either goes on to choose a venue or, when addType is "ticket", posts an invitation directly.
 * initData reads the extras and fills the list through BandsToAboutMusicAdapter, whose getMusicId
 * list holds the current selection. setBut, goBut and setButBands all read that list, so they rely
 * on initData having created the adapter. The venue path hands the selection and band data to
 * BandsToAddressActivity. The ticket path sends them to the invitation endpoint and opens
 * AboutReponseActivity on success.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.BandsToAboutMusicAdapter;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BandsToAboutMusic extends BaseActivity {


    @BindView(R.id.about_music_listview) ListView listView;
    @BindView(R.id.no_data_tv) TextView noDataText;
    BandsMessAge messAge;
    @BindView(R.id.setinvite_but)
    Button button;
    String addType;

    /**
     * Outside ticket mode the selection must hold 1 to 6 songs. For example, 0 selected shows the
     * lower-limit toast, 7 shows the upper-limit toast, and 3 opens BandsToAddressActivity with
     * zoneType and addType both "bands".
     */
    @OnClick(R.id.setinvite_but)void setBut(){
        if (addType != null && addType.equals("ticket")) {
            setButBands();
        } else {
            Intent intent = new Intent(this,BandsToAddressActivity.class);
            if (adapter.getMusicId().size() >= 1) {
                if (adapter.getMusicId().size() > 6) {
                    SynthesisUtils.showToast(this,"最多只能选择6首歌曲");
                } else {
                    // The selection goes out as a Serializable extra, and BandsToAddressActivity
                    // forwards it unchanged to AddDetailsActivity.
                    intent.putExtra("musicID", (Serializable) adapter.getMusicId());
                    intent.putExtra("teamID", messAge.getId());
                    intent.putExtra("bandsName", messAge.getName());
                    intent.putExtra("zoneID", messAge.getZone());
                    intent.putExtra("zoneType", "bands");
                    intent.putExtra("addType", "bands");
                    startActivity(intent);
                }
            }else {
                SynthesisUtils.showToast(this,"至少选择1首歌曲");
            }
        }
    }

    /**
     * go_but skips setBut's 1-to-6 check and puts no addType, so BandsToAddressActivity sees a
     * null addType; the selection list is still sent, even when empty.
     */
    @OnClick(R.id.go_but)void goBut(){
        if (addType != null && addType.equals("ticket")) {
            setButBands();
        } else {
            Intent intent = new Intent(this,BandsToAddressActivity.class);
            intent.putExtra("musicID", (Serializable) adapter.getMusicId());
            intent.putExtra("teamID", messAge.getId());
            intent.putExtra("bandsName", messAge.getName());
            intent.putExtra("zoneID", messAge.getZone());
            intent.putExtra("zoneType", "bands");
            startActivity(intent);
        }
    }

    @OnClick(R.id.back_img)void bacView(){
        onBack();
    }

    private BandsToAboutMusicAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.layout_bands_about_music);
        ButterKnife.bind(this);
        listView.setDividerHeight(0);
    }

    @Override
    protected void initData() {

        // addType may be absent; the null checks in setBut and goBut treat that the same as any
        // non-ticket value.
        addType = getIntent().getStringExtra("addType");

        messAge = (BandsMessAge) getIntent().getExtras().getSerializable("bandsMusic");
        if (messAge != null) {
            // An empty song list disables setinvite_but and colours it with but_no, which leaves
            // go_but as the way forward; the adapter is still created, so the list is set, just
            // empty.
            if (messAge.getSongs().size() == 0) {
                noDataText.setText("该乐队暂无歌单，请点击跳过");
                noDataText.setVisibility(View.VISIBLE);
                button.setBackgroundColor(getResources().getColor(R.color.but_no));
                button.setEnabled(false);
            }
            adapter = new BandsToAboutMusicAdapter(this,messAge.getSongs(),messAge.getName());
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {

    }

    public void setButBands(){
        // siteID is sent to the server as site_id, while siteName only travels on to
        // AboutReponseActivity.
        final String siteId = getIntent().getStringExtra("siteID");
        String siteName = getIntent().getStringExtra("siteName");
        final List<BandsSongs> musicID = adapter.getMusicId();

        // Comma-separated ids of the selected songs
        final StringBuffer buffer = new StringBuffer();
        for (int x = 0; x < musicID.size(); x ++) {
            buffer.append(musicID.get(x).getId() + ",");
        }
        // Drops the trailing comma. For example, ids 4 and 9 give "4,9," and then "4,9"; with no
        // songs the buffer stays empty.
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length()-1);
        }
        // onSuccess does not inspect the response body. It disables the button, applies butomBut
        // to it, and opens AboutReponseActivity with the band name, the site name and the selected
        // songs.
        OkHttpUtils.ResultCallback<String> invitationCallback =
                new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        button.setEnabled(false);
                        SynthesisUtils.butomBut(button,BandsToAboutMusic.this);
                        Intent intent = new Intent(BandsToAboutMusic.this,AboutReponseActivity.class);
                        intent.putExtra("bandsName",messAge.getName());
                        intent.putExtra("siteName",siteName);
                        intent.putExtra("musiclist", (Serializable) musicID);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        SynthesisUtils.showToast(BandsToAboutMusic.this, "加载失败");
                    }
                };
        List<OkHttpUtils.Param> params =new ArrayList<>();
        params.add(new OkHttpUtils.Param("type", "site"));
        params.add(new OkHttpUtils.Param("team_id", messAge.getId()));
        params.add(new OkHttpUtils.Param("site_id", siteId));
        // When nothing is selected, the song parameter is left out entirely rather than sent
        // empty.
        if (buffer.length() > 0) {
            params.add(new OkHttpUtils.Param("song", buffer.toString()));
        }
        // Posts type=site, team_id, site_id and the optional song list, with the user token passed
        // as the last argument.
        OkHttpUtils.post("http://203.0.113.10/v1/api/invitation",invitationCallback,
                params,"Bearer" + UserUtils.getUserToken(this));
    }
}
