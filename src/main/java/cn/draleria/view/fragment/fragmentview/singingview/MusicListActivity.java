/*
 * Shows the songs of the chosen bands for one category, chosen by the selectMusic extra (yc for
 * original, fc for cover, pk for PK). The user can search the songs and return the checked ones to
 * the caller. initData reads bandsId and the category, loads the full list and installs the search
 * listeners; each successful load builds a new CustMusicAdapter. setBut applies the per-category
 * limit and sends the picks back as list and selectFlag extras, the keys CustomizeActivity reads.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.CustMusicAdapter;
import cn.draleria.model.bean.cust.CustBandsSongBean;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表
 */
public class MusicListActivity extends BaseActivity {

    @BindView(R.id.musiclist_listview)
    ListView listView;
    @BindView(R.id.srcch_bands)
    EditText editText;
    @BindView(R.id.no_data_tv)
    TextView noDataText;//没有数据显示。

    /**
     * These hold the last loaded list for each category; only the one matching extra is filled.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsSongses = new ArrayList<>();
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsNewsSongses = new ArrayList<>();
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics = new ArrayList<>();
    /**
     * Category from the selectMusic extra; only yc, fc and pk are handled.
     */
    private String extra;
    private CustMusicAdapter adapter;
    InputMethodManager imm;

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    @OnClick(R.id.invite_but)
    void setBut() {
        // A null adapter means no list has loaded successfully yet, so nothing can have been
        // selected.
        if (adapter == null || adapter.getNewMusic().size() <= 0) {
            SynthesisUtils.showToast(this, "您还没有选择歌曲！");
        } else if (extra.equals("yc")) {
            // Limits are 6 for original songs and 2 each for cover and PK songs; for example, 7
            // originals are refused with a toast and nothing is returned.
            if (adapter.getNewMusic().size() > 6) {
                SynthesisUtils.showToast(this, "最多只可以选择6首原创歌曲");
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) adapter.getNewMusic());
                intent.putExtra("selectFlag", extra);
                // Returns under result code 4 with the picks and the category flag; the list is
                // cast to Serializable so the Intent can carry it.
                setResult(4, intent);
                onBack();
            }
        } else if (extra.equals("fc")) {
            if (adapter.getNewMusic().size() > 2) {
                SynthesisUtils.showToast(this, "最多只可以选择2首翻唱歌曲");
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) adapter.getNewMusic());
                intent.putExtra("selectFlag", extra);
                setResult(4, intent);
                onBack();
            }
        } else if (extra.equals("pk")) {
            if (adapter.getNewMusic().size() > 2) {
                SynthesisUtils.showToast(this, "最多只可以选择2首PK歌曲");
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) adapter.getNewMusic());
                intent.putExtra("selectFlag", extra);
                setResult(4, intent);
                onBack();
            }
        }

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
    }

    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @Override
    protected void initData() {
        // Used to hide the keyboard when Enter starts a search.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        String bandsId = getIntent().getStringExtra("bandsId");
        extra = getIntent().getStringExtra("selectMusic");//点击哪个获取，音乐
        // The first load uses an empty search term, so it lists all songs of the bands.
        getSongs(bandsId, "");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the list until Enter runs a search; clearing the box shows it again
                // and reloads the full list.
                if (s.length() > 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    proRela.setVisibility(View.GONE);
                    getSongs(bandsId, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("MusicSearch", "内容改变之后调用:" + s);
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter triggers the search; returning false lets the key event carry on to
                // the EditText's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    getSongs(bandsId, editText.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * Shows the progress overlay, then requests the bands' songs filtered by conts and shows the
     * list for the current category.
     */
    public void getSongs(String bandsAndId, String conts) {
        proRela.setVisibility(View.VISIBLE);
        OkHttpUtils.ResultCallback<CustBandsSongBean> songsCallback = new OkHttpUtils.ResultCallback<CustBandsSongBean>() {
            @Override
            public void onSuccess(CustBandsSongBean response) {//歌曲
                // The list becomes visible again on every response, before the status code is
                // checked.
                listView.setVisibility(View.VISIBLE);
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    proRela.setVisibility(View.GONE);
                    // Each category keeps its own list and adapter tag; an empty result shows the
                    // no-results text in place of rows.
                    if (extra.equals("yc")) {
                        bandsSongses = response.getErrors().getMessage().getSong();
                        adapter = new CustMusicAdapter(bandsSongses, MusicListActivity.this, "yc");//原创
                        if (bandsSongses.size() == 0) {
                            noDataText.setText("暂无搜索结果");
                            noDataText.setVisibility(View.VISIBLE);
                        }else{
                            noDataText.setVisibility(View.GONE);
                        }
                    } else if (extra.equals("fc")) {
                        bandsNewsSongses = response.getErrors().getMessage().getCover_song();
                        adapter = new CustMusicAdapter(bandsNewsSongses, MusicListActivity.this, "fc");//翻唱
                        if (bandsNewsSongses.size() == 0) {
                            noDataText.setText("暂无搜索结果");
                            noDataText.setVisibility(View.VISIBLE);
                        }else{
                            noDataText.setVisibility(View.GONE);
                        }
                    } else if (extra.equals("pk")) {
                        pkMusics = response.getErrors().getMessage().getMusic();
                        adapter = new CustMusicAdapter(pkMusics, MusicListActivity.this, "pk");//PK
                        if (pkMusics.size() == 0) {
                            noDataText.setText("暂无搜索结果");
                            noDataText.setVisibility(View.VISIBLE);
                        }else{
                            noDataText.setVisibility(View.GONE);
                        }
                    }
                    // setBut asks this newest adapter for its picks through getNewMusic.
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request hides the progress overlay and shows a load-failed toast,
                // leaving the current adapter in place.
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(MusicListActivity.this, "加载失败");
            }
        };
        // 搜索内容需编码后再拼入查询参数
        OkHttpUtils.get("http://203.0.113.71/v1/api/songs?id=" + bandsAndId + "&contents=" + Uri.encode(conts), songsCallback);//原创、翻唱、PK歌曲获取
    }
}
