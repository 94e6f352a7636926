/*
 * Hosts a three-page ViewPager under a bottom tab bar. Clicks on the tab areas switch pages, and
 * the pager's page-selected callback restyles all three tabs, so clicking and swiping share one
 * highlighting path. initUI inflates the layout and binds the views. It also either requests
 * permissions or, if CALL_PHONE is already granted, checks for a new version. initData then fills
 * the pager, so it needs vp bound by initUI first. The back key must be pressed twice within two
 * seconds before the process exits.
 */
package cn.draleria.view.activity.mineactivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.MyPagerFragmentAdapter;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.version.UpdateStatus;
import cn.draleria.utils.version.UpdateVersionUtil;
import cn.draleria.utils.version.VersionInfo;
import cn.draleria.view.fragment.fragment.GetTicketFragment;
import cn.draleria.view.fragment.fragment.GoodsBandFragment;
import cn.draleria.view.fragment.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Icons and labels pair up by page: sing_img/tv_sing for page 0, frinds_img/tv_frinds for page
     * 1, img_my/tv_my for page 2, as matched in onPageSelected.
     */
    @BindView(R.id.img_sing)
    ImageView sing_img;
    @BindView(R.id.img_frinds)
    ImageView frinds_img;
    @BindView(R.id.img_my)
    ImageView img_my;
    @BindView(R.id.tv_sing) TextView tv_sing;
    @BindView(R.id.tv_frinds) TextView tv_frinds;
    @BindView(R.id.tv_my) TextView tv_my;

    @BindView(R.id.viewpager_main) ViewPager vp;
    private View vpView;

    /**
     * List order is tab order: indices 0, 1 and 2 must match the setCurrentItem values in the
     * click handlers and the cases in onPageSelected.
     */
    private List<Fragment> fragmentList;

    /**
     * Each click handler clears any page transformer and jumps to its fixed index; the tab
     * restyling happens in onPageSelected, not here.
     */
    @OnClick(R.id.sing_rela)void goodsBands(){
        //点击进入到主页
        vp.setPageTransformer(false, null);
        //切换页面
        vp.setCurrentItem(0);
    }

    @OnClick(R.id.frinds_rela)void aboutTickets(){
        vp.setPageTransformer(false, null);
        vp.setCurrentItem(1);
    }

    @OnClick(R.id.my_real)void myData(){
        vp.setPageTransformer(false, null);
        vp.setCurrentItem(2);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);

        //检测是否开启权限
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // Only CALL_PHONE is tested; when it is missing the whole list is requested under request
        // code 1, which onRequestPermissionsResult matches, and otherwise checkVersion runs at
        // once.
        if(permission!= PackageManager.PERMISSION_GRANTED){
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.CAMERA};


            //没有权限
            ActivityCompat.requestPermissions(this,mPermissionList, 1);
        }else{
            //有权限，直接执行下面操作
            checkVersion();
        }

        ButterKnife.bind(this);
        vpView = LayoutInflater.from(this).inflate(R.layout.layout_vp,null);
        //设置ViewPager缓存数量
        vp.setOffscreenPageLimit(3);
        //添加页面改变监听器
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each case marks exactly one tab as selected and the other two as normal; a
                // position outside 0–2 leaves the tabs as they were.
                switch (position){
                    //歌带界面
                    case 0:
                        changUItable(tv_sing,sing_img,true);
                        changUItable(tv_frinds,frinds_img,false);
                        changUItable(tv_my,img_my,false);
                        break;
                    //演唱会
                    case 1:
                        changUItable(tv_sing,sing_img,false);
                        changUItable(tv_frinds,frinds_img,true);
                        changUItable(tv_my,img_my,false);
                        break;
                    //我的
                    case 2:
                        changUItable(tv_sing,sing_img,false);
                        changUItable(tv_frinds,frinds_img,false);
                        changUItable(tv_my,img_my,true);
                        break;
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    //更改UI界面
    public void changUItable(TextView textView,ImageView imageview,boolean flag){
        // flag picks the selected look (tab_name_bands colour, *_sel icon) or the normal look
        // (tab_name_tickets colour, *_nor icon); the icon is found by comparing imageview with the
        // three bound fields, so any other ImageView only gets its text colour changed.
        if(flag){
            textView.setTextColor(getResources().getColor(R.color.tab_name_bands));
            if(imageview.equals(sing_img)){
                sing_img.setBackground(getDrawable(R.mipmap.tab_first_sel));
            }else if(imageview.equals(frinds_img)){
                frinds_img.setBackground(getDrawable(R.mipmap.tab_second_sel));
            }else if(imageview.equals(img_my)){
                img_my.setBackground(getDrawable(R.mipmap.tab_my_sel));
            }
        }else{
            textView.setTextColor(getResources().getColor(R.color.tab_name_tickets));
            if(imageview.equals(sing_img)){
                sing_img.setBackground(getDrawable(R.mipmap.tab_first_nor));

            }else if(imageview.equals(frinds_img)){
                frinds_img.setBackground(getDrawable(R.mipmap.tab_second_nor));
            }else if(imageview.equals(img_my)){
                img_my.setBackground(getDrawable(R.mipmap.tab_my_nor));
            }
        }
    }


    @Override
    protected void initListener() {

    }

    /**
     * vp must already be bound by initUI here; the three fragments are created once and handed to
     * the adapter with the support fragment manager.
     */
    @Override
    protected void initData() {

        //判断是否是第一次进入
        UserUtils.isFristInto(this);

        //实例化数据集合
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new GoodsBandFragment());
        fragmentList.add(new GetTicketFragment());
        fragmentList.add(new MineFragment());
        //为ViewPager设置适配器
        vp.setAdapter(new MyPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always take the toast branch.
     */
    private long exitTime = 0;

    /**
     * 按下两次返回按钮退出程序
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns false without reaching super.onKeyDown, so exit() alone decides
        // what the press does; other keys keep the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) ) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A gap of more than 2000 ms counts as a first press: toast and restart the window.
        // Example: presses at 10000 and 11500 ms differ by 1500, so the second exits; a second
        // press at 12500 would toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else{
            this.onBack();
            System.exit(0);
        }
    }


    /**
     * 检测版本
     */
    private void checkVersion(){
        UpdateVersionUtil.checkVersion(this, new UpdateVersionUtil.UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, VersionInfo.VersionErrors.VersionMessAge versionInfo) {
                // Only UpdateStatus.YES shows the update dialog; every other status is ignored.
                switch (updateStatus){
                    case UpdateStatus.YES://有更新
                        UpdateVersionUtil.showDialog(MainActivity.this, versionInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            //请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only grantResults[0] decides, and it belongs to WRITE_EXTERNAL_STORAGE, first in
                // the requested list; the version check runs only when that one is granted.
                checkVersion();
            } else {
                Toast.makeText(MainActivity.this, "您未开启储存相关权限，请在系统设置中开启", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
