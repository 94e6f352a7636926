/*
 * Lets the user set up a custom show by picking two bands, one or more sites and song lists, then
 * sending them in one POST. initData fills custActItemList with seven rows in a fixed order: add
 * bands, band PK, interaction, address, original songs, cover songs and PK songs. Later code
 * reaches rows 0, 1, 3, 4, 5 and 6 by that position. Picker screens report back through
 * onActivityResult, keyed by request codes 1 to 4, which update fields, row views and
 * SharedPreferences. Once both bands are known, their ids are stored and the song lists are
 * fetched; setBut checks the picks and setCustAct sends them.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.CustActAdapter;
import cn.draleria.model.bean.bands.BandsMembers;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.cust.CustBandsSongBean;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.entities.custact.CustActItem;
import cn.draleria.model.entities.custact.CustActType;
import cn.draleria.model.entities.holder.GridHolder;
import cn.draleria.model.entities.holder.RecyHolder;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合定制界面
 */
public class CustomizeActivity extends BaseActivity {


    @BindView(R.id.cust_listview)
    ListView listView;

    private CustActAdapter custActAdapter;
    private List<CustActItem> custActItemList = new ArrayList<>();
    /**
     * pkItem is first set by pkBandsData for row 1, then reassigned by pkMusicData, so after
     * initData it refers to the PK song row at index 6.
     */
    private CustActItem bandsItem, pkItem, ycItem, fcItem;
    private SharedPreferences isBands = null;
    /**
     * Image URLs of the chosen sites in pick order; the address row at index 3 is given this same
     * list object, and request code 3 appends to it.
     */
    private List<String> addressImg = new ArrayList<>();
    private ZoneSites.SitesErrors.SitesMessAge.SitesData siteData;
    /**
     * Counts successful band picks and only grows, so picking the same slot twice also reaches 2;
     * that is why the checks also test that both bands are non-null.
     */
    private int bandsNum = 0;
    private ImageView imageView;
    private TextView textView;
    /**
     * Chosen site ids, each followed by a comma; for example, picks 7 then 9 give "7,9,". It is
     * never cleared, so a site picked twice is sent twice.
     */
    private StringBuffer bufferSiteId = new StringBuffer();
    //PK、原创、翻唱
    private StringBuffer songBuffer = new StringBuffer();
    /**
     * Comma-separated PK song ids, rebuilt by setpkID before each submit.
     */
    private StringBuffer pkBuffer = new StringBuffer();
    private SharedPreferences musicToBandsID;
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> yclist;
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fclist;
    private  List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pklist;


    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    @OnClick(R.id.invite_but)
    void setBut() {
        // Rejects the submit unless both bands carry ids and at least one site id was appended;
        // one id plus its comma already makes the length at least 2.
        if (bandsDataOne == null || bandsDataTwo == null ||
                bandsDataOne.getId() == null || bandsDataTwo.getId() == null || bufferSiteId.length() <= 1) {
            SynthesisUtils.showToast(CustomizeActivity.this,"信息未完善！");
        } else if (bandsDataOne.getId().equals(bandsDataTwo.getId())) {
            SynthesisUtils.showToast(this, "不能选择相同的乐队！");
        } else {
            setCustAct();
        }
    }

    private SharedPreferences.Editor edit;

    private BandsMessAge bandsDataOne;//选择到的第一队乐队信息
    private BandsMessAge bandsDataTwo;//选择到的第二队乐队信息

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_customize);
        ButterKnife.bind(this);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // The adapter is given the same list object, so later set calls on custActItemList appear
        // after notifyDataSetChanged.
        custActAdapter = new CustActAdapter(this, custActItemList);

    }

    @Override
    protected void initData() {
        // The order of these calls fixes the row indices 0 to 6 that onActivityResult and getSongs
        // write to.
        addBandsData();
        pkBandsData();
        orBandsData();
        addData();
        ycMusicData();
        fcMusicData();
        pkMusicData();
        listView.setAdapter(custActAdapter);
    }

    @Override
    protected void initListener() {
    }

    public void addBandsData() {
        bandsItem = new CustActItem();
        bandsItem.setCustActType(CustActType.ADDBANDS);
        custActItemList.add(bandsItem);
    }

    public void pkBandsData() {
        pkItem = new CustActItem();
        pkItem.setCustActType(CustActType.BANDSPK);
        custActItemList.add(pkItem);
    }

    public void orBandsData() {
        CustActItem interactItem = new CustActItem();
        interactItem.setCustActType(CustActType.INTERACTICE);
        custActItemList.add(interactItem);
    }

    public void addData() {
        CustActItem addItem = new CustActItem();
        addItem.setCustActType(CustActType.ADDADDRESS);
        addItem.setSitesDatas(addressImg);
        custActItemList.add(addItem);
    }

    //原创数据
    public void ycMusicData() {
        ycItem = new CustActItem();
        ycItem.setCustActType(CustActType.YCMUSICLIST);
        custActItemList.add(ycItem);
    }

    //填充数据
    public void fcMusicData() {
        fcItem = new CustActItem();
        fcItem.setCustActType(CustActType.FCMUSICLIST);
        custActItemList.add(fcItem);
    }

    //填充数据
    public void pkMusicData() {
        pkItem = new CustActItem();
        pkItem.setCustActType(CustActType.PKMUSICONE);
        custActItemList.add(pkItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that closes without an Intent leaves every selection unchanged.
        if (data != null) {

            if (requestCode == 1) {
                bandsDataOne = (BandsMessAge) data.getSerializableExtra("bandsData");
                if (bandsDataOne != null) {
                    // getChildAt indexes only the children currently on screen, so child 0 is the
                    // band row only while the list is scrolled to the top.
                    View bandsRow = listView.getChildAt(0);
                    imageView = (ImageView) bandsRow.findViewById(R.id.one_img);
                    textView = (TextView) bandsRow.findViewById(R.id.bands_one);//绑定id

                    Glide.with(this).load(bandsDataOne.getImg_url()).placeholder(R.mipmap.logding2).
                            crossFade(1000).into(imageView);

                    textView.setText(bandsDataOne.getName());
                    View pkRow = listView.getChildAt(1);
                    // The band's members fill slot "one" of the PK row at child 1 and are also
                    // saved to the isBandsOne preferences file.
                    new RecyHolder(this, "CUSTPKLIST", pkRow, bandsDataOne.getMember()).setRecyclerViewAdapter("one");
                    setBandsData(bandsDataOne.getMember(), "one");
                    bandsNum++;
                    // Songs are fetched only once both bands are set; for example, ids 12 and 30
                    // give the key "12,30", which is both stored and sent as the query id.
                    if (bandsNum >= 2 && bandsDataTwo != null) {
                        setBandsId(bandsDataOne.getId() + "," + bandsDataTwo.getId());
                        getSongs(bandsDataOne.getId() + "," + bandsDataTwo.getId());
                    }
                }
            } else if (requestCode == 2) {
                 if(data!=null){
                     bandsDataTwo = (BandsMessAge) data.getSerializableExtra("bandsData");
                     if (bandsDataTwo != null) {
                         View bandsRow = listView.getChildAt(0);
                         imageView = (ImageView) bandsRow.findViewById(R.id.two_img);
                         textView = (TextView) bandsRow.findViewById(R.id.bands_two);//绑定id

                         Glide.with(this).load(bandsDataTwo.getImg_url()).placeholder(R.mipmap.logding2).
                                 crossFade(1000).into(imageView);

                         textView.setText(bandsDataTwo.getName());

                         View pkRow = listView.getChildAt(1);
                         new RecyHolder(this, "CUSTPKLIST", pkRow, bandsDataTwo.getMember()).setRecyclerViewAdapter("two");
                         setBandsData(bandsDataTwo.getMember(), "two");
                         bandsNum++;
                     }
                     // This is the same check as for request code 1, but it runs whether or not
                     // this result carried a band.
                     if (bandsNum >= 2 && bandsDataOne != null && bandsDataTwo != null) {
                         setBandsId(bandsDataOne.getId() + "," + bandsDataTwo.getId());
                         getSongs(bandsDataOne.getId() + "," + bandsDataTwo.getId());
                     }
                 }

            } else if (requestCode == 3) {
                if(data!=null){
                    // Each site result appends its image to addressImg and its id to bufferSiteId,
                    // so sites add up rather than replace each other.
                    siteData = (ZoneSites.SitesErrors.SitesMessAge.SitesData) data.getSerializableExtra("custAddress");
                    addressImg.add(siteData.getImg_url());
                    // Unlike the band rows, the address row's child index is offset by the first
                    // visible position; for example, with row 2 at the top it is child 1.
                    View addressRow = listView.getChildAt(3 - listView.getFirstVisiblePosition());
                    GridHolder gridHolder = new GridHolder(this, addressRow, addressImg);
                    gridHolder.setGridViewAdapter();
                    setSiteID(siteData.getId());
                }

            }else if(requestCode==4){
                if(data!=null){
                    String selectFlag = data.getStringExtra("selectFlag");
                    // selectFlag names the song row the picker fills: yc fills row 4, fc row 5 and
                    // pk row 6, each with a fresh item replacing the old one.
                    if (selectFlag.equals("yc")) {
                        yclist = (List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic>) data.getSerializableExtra("list");
                        ycItem = new CustActItem();
                        ycItem.setCustActType(CustActType.YCMUSICLIST);
                        ycItem.setBandsSongses(yclist);
                        custActItemList.set(4, ycItem);
                    } else if (selectFlag.equals("fc")) {
                        fclist = (List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic>) data.getSerializableExtra("list");
                        fcItem = new CustActItem();
                        fcItem.setCustActType(CustActType.FCMUSICLIST);
                        fcItem.setFcSongses(fclist);
                        custActItemList.set(5, fcItem);
                    } else if (selectFlag.equals("pk")) {
                        pklist = (List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic>) data.getSerializableExtra("list");
                        pkItem = new CustActItem();
                        pkItem.setCustActType(CustActType.PKMUSICONE);
                        pkItem.setPkMusics(pklist);
                        custActItemList.set(6, pkItem);
                    }
                    custActAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Writes a band's member count and each member's name, avatar URL and position under indexed
     * keys in the isBandsOne or isBandsTwo file. For example, three members give memberSize 3 and
     * keys memberName0 to memberName2. Only indexes below the new size are rewritten.
     */
    public void setBandsData(List<BandsMembers> memberses, String type) {
        if (type.equals("one")) {
            isBands = getSharedPreferences("isBandsOne", MODE_PRIVATE);
        } else if (type.equals("two")) {
            isBands = getSharedPreferences("isBandsTwo", MODE_PRIVATE);
        }
        edit = isBands.edit();
        edit.putInt("memberSize", memberses.size());
        for (int x = 0; x < memberses.size(); x++) {
            edit.remove("memberName" + x);
            edit.putString("memberName" + x, memberses.get(x).getName());
            edit.remove("memberImgUrl" + x);
            edit.putString("memberImgUrl" + x, memberses.get(x).getAvatar());
            edit.remove("memberPosition" + x);
            edit.putString("memberPosition" + x, memberses.get(x).getPosition());
        }
        // commit writes synchronously, so the values are stored before this method returns.
        edit.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both member files are emptied when the screen is destroyed, so member data lasts only
        // for one session of this screen.
        getSharedPreferences("isBandsOne", MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences("isBandsTwo",MODE_PRIVATE).edit().clear().commit();
    }

    public void setSiteID(String id) {
        bufferSiteId.append(id + ",");
    }

    //拼接原创、翻唱
    public void setSongsID() {
        songBuffer.setLength(0);
        if (yclist != null) {
            for (int x = 0; x < yclist.size(); x++) {
                songBuffer.append(yclist.get(x).getId() + ",");
            }
        }
        if (fclist != null) {
            for (int x = 0; x < fclist.size(); x++) {
                songBuffer.append(fclist.get(x).getId() + ",");
            }
        }
    }

    //拼接PK歌曲
    public void setpkID() {
        // The buffer is reset first because setCustAct trims it in place.
        pkBuffer.setLength(0);
        if(pklist!=null){
            for (int x = 0; x < pklist.size(); x++) {
                pkBuffer.append(pklist.get(x).getId() + ",");
            }

        }

    }

    /**
     * Fetches the songs of both bands and puts the three lists into rows 4, 5 and 6, replacing any
     * earlier picker choices held in yclist, fclist and pklist.
     */
    public void getSongs(String bandsAndId) {
        OkHttpUtils.ResultCallback<CustBandsSongBean> songsCallback = new OkHttpUtils.ResultCallback<CustBandsSongBean>() {
            @Override
            public void onSuccess(CustBandsSongBean response) {
                // Only a status code equal to SynthesisUtils.SUCCEED updates the rows.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    yclist = response.getErrors().getMessage().getSong();
                    ycItem.setCustActType(CustActType.YCMUSICLIST);
                    ycItem.setBandsSongses(yclist);
                    custActItemList.set(4, ycItem);
                    fclist = response.getErrors().getMessage().getCover_song();
                    fcItem.setCustActType(CustActType.FCMUSICLIST);
                    fcItem.setFcSongses(fclist);
                    custActItemList.set(5, fcItem);
                    pklist = response.getErrors().getMessage().getMusic();//PK歌曲
                    pkItem.setCustActType(CustActType.PKMUSICONE);
                    pkItem.setPkMusics(pklist);
                    custActItemList.set(6, pkItem);
                    custActAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        };

        OkHttpUtils.get("http://203.0.113.71/v1/api/songs?id=" + bandsAndId, songsCallback);//原创、翻唱、PK歌曲获取
    }

    /**
     * Saves the joined band ids under the key bandsId in the musicToBandsID file.
     */
    public void setBandsId(String bandsid) {
        musicToBandsID = getSharedPreferences("musicToBandsID",MODE_PRIVATE);
        musicToBandsID.edit().putString("bandsId", bandsid).commit();
    }

    //创建演出
    public void setCustAct() {
        // Both id buffers are rebuilt from the current lists first, so each submit reflects the
        // latest picks.
        setSongsID();
        setpkID();
        OkHttpUtils.ResultCallback<String> custActCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Success is detected by the text "200 success" in the raw body; only then is a
                // toast shown and the screen closed.
                if(response.contains("200 success")){
                    SynthesisUtils.showToast(CustomizeActivity.this,"提交成功！");
                    CustomizeActivity.this.onBack();
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // team_id is the two band ids joined by a comma.
        params.add(new OkHttpUtils.Param("team_id", bandsDataOne.getId() + "," + bandsDataTwo.getId()));
        if (bufferSiteId.length() > 1) {
            // The trailing comma is trimmed on a copy, so bufferSiteId keeps its comma for later
            // submits; for example, "7,9," sends "7,9".
            StringBuffer buffer = new StringBuffer(bufferSiteId).deleteCharAt(bufferSiteId.length() - 1);
            params.add(new OkHttpUtils.Param("site_id", buffer.toString()));
        }
        if (songBuffer.length() > 1) {
            // Here the trim happens in songBuffer itself, which a later submit undoes because
            // setSongsID rebuilds the buffer first.
            String songIds = songBuffer.deleteCharAt(songBuffer.length() - 1).toString();
            params.add(new OkHttpUtils.Param("song", songIds));
            Log.i("CUSTACTSITE","原："+songIds);
        }
        if (pkBuffer != null) {
            if (pkBuffer.length() > 1) {
                String musicIds = pkBuffer.deleteCharAt(pkBuffer.length() - 1).toString();
                params.add(new OkHttpUtils.Param("music", musicIds));
                Log.i("CUSTACTSITE","P："+musicIds);
            }

        }
        // The fourth argument is the word Bearer followed directly by the user's token.
        OkHttpUtils.post("http://203.0.113.71/v1/api/activities/diy", custActCallback, params, "Bearer" + UserUtils.getUserToken(this));
    }
}
