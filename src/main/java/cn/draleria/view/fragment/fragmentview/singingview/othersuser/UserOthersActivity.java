/*
 * Shows another user's profile page: a header with avatar, name and city taken from the launching
 * Intent, and a four-page ViewPager whose pages are filled from a network request keyed by that
 * user's id. initUI binds the views and sizes the tab indicator to a quarter of the screen width,
 * then initData starts the request and sets up the pager with an empty adapter. When the response
 * arrives, four fragments are added to the shared fragmentList and a new adapter replaces the
 * empty one. Page scrolling slides the indicator and page selection recolours the tab titles, both
 * tracked through currentIndex.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.MyPagerFragmentAdapter;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.other.OtherAboutBean;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.mineview.about.ActivityFragment;
import cn.draleria.view.fragment.fragmentview.mineview.about.AddressFragment;
import cn.draleria.view.fragment.fragmentview.mineview.about.BandsFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他用户主页面
 *
 */
public class UserOthersActivity extends BaseActivity {

    @BindView(R.id.other_user_img)
    ImageView otherUserImg;
    @BindView(R.id.other_user_name)
    TextView otherUserName;
    @BindView(R.id.other_user_city)
    TextView otherUserCity;
    @BindView(R.id.users_bands_tv)
    TextView usersBandsTv;
    @BindView(R.id.users_act_tv)
    TextView usersActTv;
    @BindView(R.id.users_add_tv)
    TextView usersAddTv;
    @BindView(R.id.users_att_att)
    TextView usersAttTv;
    @BindView(R.id.user_data_vp)
    ViewPager UserVp;
    @BindView(R.id.lin_img)
    ImageView linView;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;

    /**
     * Screen width in pixels, set in initTabLineWidth; a quarter of it is both the indicator width
     * and the step between tab positions.
     */
    private int screenWidth;
    /**
     * Index of the tab selected last; onPageSelected updates it, and onPageScrolled reads it to
     * tell which way the indicator is sliding.
     */
    private int currentIndex = 0;
    /**
     * Tab titles in the same order as the pager pages, so a page index picks its title directly.
     */
    private TextView[] titles;
    /**
     * Shared with the pager adapter; stays empty until the request callback adds the four pages.
     */
    private List<Fragment> fragmentList;

    OtherAboutBean.OtherAboutError.OtherMessAge message;
    private UserMessAge userMessAge;

    /**
     * 乐队
     */
    @OnClick(R.id.users_bands_rela)
    void bandsOnclick() {
        // Page indices 0 to 3 follow the order in which the callback adds the fragments.
        UserVp.setCurrentItem(0);
    }

    /**
     * 活动
     */
    @OnClick(R.id.users_act_rela)
    void actOnclick() {
        UserVp.setCurrentItem(1);
    }

    /**
     * 地址
     */
    @OnClick(R.id.users_add_rela)
    void addOnclick() {
        UserVp.setCurrentItem(2);
    }

    /**
     * 关注
     */
    @OnClick(R.id.users_att_rela)
    void attOnclick() {
        UserVp.setCurrentItem(3);
    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_user_others);
        // Binding must come before initTabLineWidth, which reads linView's layout params.
        ButterKnife.bind(this);
        initTabLineWidth();
    }

    @Override
    protected void initData() {
        // The request starts before fragmentList is created below, so its callback depends on
        // running after initData has returned.
        userTopdata();
        titles = new TextView[]{usersBandsTv, usersActTv, usersAddTv, usersAttTv};
        fragmentList = new ArrayList<>();

        // A limit of 4 keeps every page alive, so switching tabs does not rebuild fragments.
        UserVp.setOffscreenPageLimit(titles.length);
        UserVp.setCurrentItem(0);
        // The first adapter has no pages; the request callback swaps in a new one once the data
        // arrives.
        UserVp.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        UserVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                           @Override
                                           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                               // With screenWidth 1080 (step 270), currentIndex 1,
                                               // position 0 and offset 0.25, the margin is -(0.75 ×
                                               // 270) + 270 = 67.5, stored as 67, so the bar moves
                                               // left from tab 1 toward tab 0; a case not listed
                                               // leaves the margin unchanged.
                                               RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linView.getLayoutParams();
                                               if (currentIndex == 0 && position == 0) {
                                                   lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               } else if (currentIndex == 1 && position == 0) {
                                                   lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               } else if (currentIndex == 1 && position == 1) {
                                                   lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               } else if (currentIndex == 2 && position == 1) {
                                                   lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               } else if (currentIndex == 2 && position == 2) {
                                                   lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               } else if (currentIndex == 3 && position == 2) {
                                                   lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 4) + currentIndex * (screenWidth / 4));
                                               }
                                               linView.setLayoutParams(lp);
                                           }

                                           @Override
                                           public void onPageSelected(int position) {
                                               // Colours the new tab, resets the previous tab to
                                               // black, then records the new index for the next
                                               // scroll.
                                               titles[position].setTextColor(getResources().getColor(R.color.about_text));
                                               titles[currentIndex].setTextColor(getResources().getColor(R.color.text_black));
                                               currentIndex = position;
                                           }

                                           @Override
                                           public void onPageScrollStateChanged(int state) {

                                           }
                                       }

        );
    }

    /**
     * 顶部图部分数据请求
     */
    private void userTopdata() {
        // The user is passed under the "UserMessage" extra; if it is missing, the header stays
        // empty, no request is made and the pager keeps no pages.
        userMessAge = (UserMessAge) getIntent().getSerializableExtra("UserMessage");
        if (userMessAge != null) {
            Glide.with(this).load(userMessAge.getAvatar()).transform(new GlideCircleTransform(UserOthersActivity.this)).into(otherUserImg);
            otherUserName.setText(userMessAge.getName());
            otherUserCity.setText(userMessAge.getCity());

            getCollectionData(userMessAge.getId());
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sets the indicator bar to one quarter of the screen width, one slot per tab.
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linView.getLayoutParams();
        lp.width = screenWidth / 4;
        linView.setLayoutParams(lp);
    }

    /**
     * 解析数据
     */
    public void getCollectionData(String id) {

        // The progress overlay stays visible until one of the callbacks hides it.
        proRela.setVisibility(View.VISIBLE);

        OkHttpUtils.ResultCallback<OtherAboutBean> otherAboutCallback = new OkHttpUtils.ResultCallback<OtherAboutBean>() {
            @Override
            public void onSuccess(OtherAboutBean response) {
                // A status code other than SUCCEED counts as failure and only shows the "加载失败"
                // toast.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {

                    message = response.getErrors().getMessage();
                    proRela.setVisibility(View.GONE);

                    // This add order fixes the page indices that the click handlers, the titles
                    // array and onPageScrolled all assume.
                    fragmentList.add(new BandsFragment(message.getTeam()));
                    fragmentList.add(new ActivityFragment(message.getActivity()));
                    fragmentList.add(new AddressFragment(message.getSite()));
                    fragmentList.add(new OhersAttFragment(message.getCollections()));
                    // A fresh adapter is set so the pager picks up the four pages added above.
                    UserVp.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));

                    Log.i("OTHER", "其他用户预约成功“：" + message.getTeam());
                } else {
                    proRela.setVisibility(View.GONE);
                    SynthesisUtils.showToast(UserOthersActivity.this, "加载失败");
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure hides the progress overlay and shows the same toast as a bad
                // status code.
                Log.i("OTHER", "其他用户预约失败“：" + e.toString());
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(UserOthersActivity.this, "加载失败");
            }
        };
        // The user id goes in the query string and the stored token in the authorization argument,
        // with the result sent to the callback above.
        OkHttpUtils.get("http://203.0.113.10/v1/api/users/my_invitation?id=" + id, "Bearer" + UserUtils.getUserToken(this), otherAboutCallback);
    }

}
