/*
 * Shows four pager pages, built from the team, activity, site and activity_diy lists of a network
 * response, under tab titles with a sliding underline. initUI binds the views and sizes the
 * underline to a quarter of the screen width. initData starts the request, then sets up the titles
 * array, an empty page list and the pager listener. The request callback fills the page list with
 * one fragment per tab and installs a new adapter. currentIndex is shared by the scroll and
 * selection callbacks: it decides which way the underline moves and which title gets reset.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.MyPagerFragmentAdapter;
import cn.draleria.model.bean.other.OtherAboutBean;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAboutActivity extends BaseActivity {
    @BindView(R.id.about_vp)
    ViewPager aboutVp;
    @BindView(R.id.about_bands_tv)
    TextView bands_tv;
    @BindView(R.id.about_act_tv)
    TextView avt_tv;
    @BindView(R.id.about_add_tv)
    TextView add_tv;
    @BindView(R.id.lin_img)
    ImageView linView;
    @BindView(R.id.bz_tv)
    LinearLayout bz_tv;
    @BindView(R.id.my_tv)
    TextView my_tv;
    @BindView(R.id.about_cust_tv)
    TextView cust_tv;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;

    //合作乐队
    @OnClick(R.id.about_bands_tv)
    void bandsOnclick(){
        // Each tab click moves the pager to that tab's index; indices 0 to 3 match the order of
        // titles and of the fragments added in getCollectionData.
        aboutVp.setCurrentItem(0);
    }
    //节目活动
    @OnClick(R.id.about_act_rela)
    void actOnclick(){
        aboutVp.setCurrentItem(1);
    }
    //场地地址
    @OnClick(R.id.about_add_rela)
    void addOnclick(){
        aboutVp.setCurrentItem(2);
    }
    //定制活动
    @OnClick(R.id.about_add_cust)
    void custOnclick(){
        aboutVp.setCurrentItem(3);
    }
    //返回
    @OnClick(R.id.back_img)
    void bacView(){
        onBack();
    }

    /**
     * Tab titles in page order, so titles[position] belongs to page position; filled in initData.
     */
    private TextView[] titles;
    /**
     * Index of the last selected page; onPageScrolled compares it with position to tell which way
     * a swipe is going.
     */
    private int currentIndex = 0;
    /**
     * Screen width in pixels from initTabLineWidth; each tab and the underline take a quarter of
     * it.
     */
    private int screenWidth;
    private List<Fragment> fragmentList;
    /**
     * Response payload kept after a successful load; null until then.
     */
    OtherAboutBean.OtherAboutError.OtherMessAge message;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_about);
        ButterKnife.bind(this);

        bz_tv.setVisibility(View.GONE);
        my_tv.setVisibility(View.VISIBLE);
        my_tv.setText("我的预约");

        initTabLineWidth();
    }

    @Override
    protected void initData() {
        getCollectionData();

        titles = new TextView[]{bands_tv,avt_tv,add_tv,cust_tv};

        fragmentList = new ArrayList<>();

        // A limit equal to the tab count keeps every page alive instead of recreating it when it
        // is swiped away.
        aboutVp.setOffscreenPageLimit(titles.length);
        aboutVp.setCurrentItem(0);
        // The list is still empty here; the success callback later adds the four fragments and
        // sets a new adapter over them.
        aboutVp.setAdapter(new MyPagerFragmentAdapter(
                getSupportFragmentManager(),
                fragmentList
        ));

        aboutVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                        linView.getLayoutParams();

                // Moving right, the margin is the start of the current tab plus the swiped
                // fraction of one tab width; with screenWidth 1080, currentIndex 1, position 1 and
                // offset 0.5 this gives 0.5*270 + 270 = 405.
                if (currentIndex == 0 && position == 0) {// 0->1
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                } else if (currentIndex == 1 && position == 0) {// 1->0
                    // Moving left, position is one below currentIndex and the offset falls from 1
                    // toward 0, so the margin is reduced by (1 - offset) of a tab; currentIndex 1,
                    // position 0 and offset 0.75 give -0.25*270 + 270 = 202.5, truncated to 202.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                } else if (currentIndex == 1 && position == 1) { // 1->2
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                } else if (currentIndex == 2 && position == 1) { // 2->1
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                }
                else if (currentIndex == 2 && position == 2) { // 2->3
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                }
                else if (currentIndex == 3 && position == 2) { // 3->2
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 4) + currentIndex
                            * (screenWidth / 4));
                }
                // Any pair not matched above, such as a jump across several tabs, writes back the
                // margin unchanged.
                linView.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Colours the new title, resets the previous one, then records the new index for
                // later scroll and select events.
                titles[position].setTextColor(getResources().getColor(R.color.about_text));
                titles[currentIndex].setTextColor(getResources().getColor(R.color.text_black));
                currentIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initListener() {

    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        // The default display's width in pixels is used as the width of the whole tab strip.
        screenWidth = dpMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linView
                .getLayoutParams();
        lp.width = screenWidth / 4;
        linView.setLayoutParams(lp);
    }

    public void getCollectionData(){
        // The progress overlay stays up until the request ends; every branch of the callback hides
        // it again.
        proRela.setVisibility(View.VISIBLE);
        OkHttpUtils.ResultCallback<OtherAboutBean> myAboutCallback = new OkHttpUtils.ResultCallback<OtherAboutBean>() {
            @Override
            public void onSuccess(OtherAboutBean response) {
                // Only the SUCCEED status code counts as success; any other code is handled like a
                // failed request.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED){
                    message = response.getErrors().getMessage();
                    proRela.setVisibility(View.GONE);
                    Log.i("MYABOUDATIDGAD","我的预约："+(message.getActivity_diy()==null ? 0 : message.getActivity_diy().size()));
                    // Fragments are added in tab order so page indices line up with titles and the
                    // click handlers; each gets its own part of the message.
                    fragmentList.add(new BandsFragment(message.getTeam()));
                    fragmentList.add(new ActivityFragment(message.getActivity()));
                    fragmentList.add(new AddressFragment(message.getSite()));
                    fragmentList.add(new CustActFragment(message.getActivity_diy()));

                    // Setting a new adapter makes the pager rebuild its pages from the now-filled
                    // list.
                    aboutVp.setAdapter(new MyPagerFragmentAdapter(
                            getSupportFragmentManager(),
                            fragmentList
                    ));
                } else {
                    proRela.setVisibility(View.GONE);
                    SynthesisUtils.showToast(MyAboutActivity.this, "加载失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.i("MYABOUDATIDGAD","我的预约："+e.toString());
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(MyAboutActivity.this, "加载失败");
            }
        };
        // Sends the stored user token, prefixed with Bearer, as the authorization value; the
        // result arrives in myAboutCallback.
        OkHttpUtils.get(
                "http://203.0.113.1/v1/api/users/my_invitation",
                "Bearer"+ UserUtils.getUserToken(this),
                myAboutCallback
        );
    }
}
