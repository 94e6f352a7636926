/*
 * Shows the user's collected items on two ViewPager pages, with two tab labels and a sliding
 * underline image. initUI sets the title and sizes the underline to half the screen width.
 * initData starts the fetch, records the tab labels and installs the page listener that moves the
 * underline and recolours the labels. getCollectionData sends an authenticated GET and, on a
 * success status, builds one fragment from the activities part and one from the sites part and
 * sets them as the pager's adapter. currentIndex, shared by the listener, tracks the last selected
 * page.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.mineview.collection.CollActFragment;
import cn.draleria.view.fragment.fragmentview.mineview.collection.CollSiteFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity{
    @BindView(R.id.my_tv)
    TextView my_tv;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.collection_vp)
    ViewPager pager;
    @BindView(R.id.about_bands_tv)
    TextView bands_tv;
    @BindView(R.id.about_act_tv)
    TextView avt_tv;
    @BindView(R.id.lin_img)
    ImageView linView;

    /**
     * Index of the selected page, used to place the underline and to know which label to reset;
     * starts at 0 to match the initial page.
     */
    private int currentIndex = 0;
    /**
     * Screen width in pixels, set in initTabLineWidth; the underline and each tab span half of it.
     */
    private int screenWidth;
    MyCollBean.MyCollErrors.CollMessAge message;
    private ArrayList<Fragment> fragmentList;
    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }
    @OnClick(R.id.about_bands_tv)
    void bandsOnclick() {
        pager.setCurrentItem(0);
    }
    @OnClick(R.id.about_act_tv)
    void actOnclick() {
        pager.setCurrentItem(1);
    }
    @BindView(R.id.bz_tv)
    LinearLayout bz_tv;
    private TextView[] titles;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        bz_tv.setVisibility(View.GONE);
        my_tv.setVisibility(View.VISIBLE);
        my_tv.setText("我的收藏");
        initTabLineWidth();
    }

    @Override
    protected void initData() {
        getCollectionData();

        titles=new TextView[]{bands_tv,avt_tv};
        // Keeping as many off-screen pages as there are tabs keeps both fragments alive once
        // created.
        pager.setOffscreenPageLimit(titles.length);
        pager.setCurrentItem(0);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline's left margin follows the scroll fraction, so it slides with the
                // finger.
                RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) linView.getLayoutParams();
                if (currentIndex==0&&position==0){ //0->1
                    // Scrolling from page 0 toward 1: with a 1080-pixel screen the margin is
                    // positionOffset*540, moving from 0 to 540.
                    lp.leftMargin= (int) (positionOffset*(screenWidth*1.0/2)+currentIndex*(screenWidth/2));
                }else if (currentIndex==1&&position==0){ //1->0
                    // Scrolling from page 1 back toward 0: on a 1080-pixel screen the margin is
                    // 540 minus (1-positionOffset)*540, so at offset 0.25 it is 540-405 = 135.
                    lp.leftMargin= (int) (-(1-positionOffset)*(screenWidth*1.0/2)+currentIndex*(screenWidth/2));
                }
                linView.setLayoutParams(lp);
            }
            @Override
            public void onPageSelected(int position) {
                // currentIndex still holds the previous page here, so it is updated only after
                // both labels are recoloured.
                titles[position].setTextColor(getResources().getColor(R.color.about_text));
                titles[currentIndex].setTextColor(getResources().getColor(R.color.text_black));
                currentIndex=position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initListener() {

    }

    /**
     * 滑动图片初始化
     */
    private void initTabLineWidth() {
        // The display metrics give the width in pixels, and the underline gets half of it, e.g.
        // 540 on a 1080-pixel screen.
        DisplayMetrics dpMetrics= new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth=dpMetrics.widthPixels;
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) linView.getLayoutParams();
        lp.width=screenWidth/2;
        linView.setLayoutParams(lp);
    }
    public void getCollectionData(){
        // The overlay is shown for each fetch and hidden by the callback.
        proRela.setVisibility(View.VISIBLE);
            OkHttpUtils.ResultCallback<MyCollBean> collectionCallback = new OkHttpUtils.ResultCallback<MyCollBean>() {
                @Override
                public void onSuccess(final MyCollBean response) {
                    if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                        // The collection data is read from the errors.message field of the
                        // response.
                        message = response.getErrors().getMessage();
                        proRela.setVisibility(View.GONE);
                        // A new fragment list and adapter are built for every successful response.
                        fragmentList = new ArrayList<Fragment>();
                        // Page 0 is built from the activities list and page 1 from the sites list,
                        // in that order.
                        fragmentList.add(new CollActFragment(message.getAcitivties()));
                        fragmentList.add(new CollSiteFragment(message.getSites()));
                        pager.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(),fragmentList));
                    }
                }
                @Override
                public void onFailure(Exception e) {
                    // On failure the overlay is hidden and a toast is shown; the pager keeps
                    // whatever adapter it had.
                    proRela.setVisibility(View.GONE);
                    SynthesisUtils.showToast(CollectionActivity.this, "加载失败");
                }
            };
            // The auth header is Bearer joined directly to the stored token.
            OkHttpUtils.get("http://203.0.113.10/v1/api/users/activity",
                    "Bearer" + UserUtils.getUserToken(CollectionActivity.this), collectionCallback);
    }
}
