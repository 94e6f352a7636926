/*
 * Shared constants and small UI helpers. It holds string keys labelled with the screen they belong
 * to, the SUCCEED status code that GsonToUtils and DyTwoInterface compare server replies against,
 * and numeric category codes. Its helpers show a short toast, toggle the translucent status bar
 * flag on an Activity's window, and mark a button as booked.
 */
package cn.draleria.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.draleria.mainview.R;

public class SynthesisUtils {
    public static final int TYPE_CHECKED = 1;//已选中
    public static final int TYPE_NOCHECKED = 0;//未选中
    public static final String ZONEBANDS ="ZONEBANDS";//专区乐队看全部
    public static final String PKMUSICLIST ="PKMUSICLIST";//专区详情乐队PK表
    public static final String MYSTARTS ="MYSTARTS";//专区详情乐队视频表
    public static final String ZONESITES ="ZONESITES";//现场详情主页面
    public static final String WELCOLM ="WELCOLM";//专区详情的欢迎图片
    public static final String ZONEUSERES ="ZONEUSERES";//专区详情的用户信息
    public static final String INTENTYPE ="INTENTYPE";//跳转界面类型
    public static final String BANDSNAME ="BANDSNAME";//乐队名称
    public static final String VERYLINE ="VERYLINE";//欧美音乐
    public static final String ORIGINALITY ="ORIGINALITY";//原创音乐
    public static final String BANDSDETIALSMUSIC ="BANDSDETIALSMUSIC";//专区的热门乐队详情
    public static final String BEAUESABOUT ="BEAUESABOUT";//专区模块详情
    public static final String CUSTMUSICLIST ="CUSTMUSICLIST";//专区模块主页面
    public static final String CUSTMUSICLISTPK ="CUSTMUSICLISTPK";//专区模块列表页
    public static final String CUSTMUSICLISTFC ="CUSTMUSICLISTFC";//专区模块列表粉丝模块
    public static final String BEAUCSTICKETS ="BEAUCSTICKETS";//专区模块票务
    public static final String BEAUCSPART ="BEAUCSPART";//专区模块现场
    public static final String ZONENEWSACT ="ZONENEWSACT";//专区最新活动
    public static final String PKLISTANDTOPIMAGE ="PKLISTANDTOPIMAGE";
    public static final String HOTPUSH ="HOTPUSH";//首页的滚动图片活动
    public static final String FCMUSICLIST ="FCMUSICLIST";//粉丝的更多与定制更多
    public static final String ADDACTIVITYS ="ADDACTIVITYS";
    public static final String CUSTPKLIST ="CUSTPKLIST";//专区定制PK;
    public static final String USERABOUT ="USERABOUT";
    public static final String THISACTIVITY ="THISACTIVITY";//专区已拥有
    public static final String GOODSMAIN ="GOODSMAIN";//售票主页面
    public static final String ZONEREMMEND ="ZONEREMMEND";//推荐乐队
    public static final String ADDID ="ADDID";//同城演出收藏的id
    public static final String ADDNAME ="ADDNAME";//同城演出收藏的name
    public static final String ADDRESSIMG="ADDRESSIMG";//同城演出收藏的图片

    /**
     * GsonToUtils returns data and DyTwoInterface shows love_icon only when a reply's status_code
     * equals this value.
     */
    public static final int SUCCEED=200;//服务器返回状态数

    public static final int Rm=0;//专区
    public static final int AD=1;//广告
    public static final int GD=2;//音乐搜索
    public static final int ZX=3;//DJ直播
    public static final int ZXLine=4;//专区演出
    public static final int ZONEUSERS=5;//音乐专区
    public static final int ZONEPKMUSIC=6;//专区音乐

    public static void showToast(Context context,String msg){
        // Always uses the short duration; the caller supplies the context.
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * TargetApi only stops lint from flagging the call; FLAG_TRANSLUCENT_STATUS is a KitKat-level
     * window flag.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR-ing sets just this bit and AND-ing with its complement clears just this bit, so other
        // window flags keep their state.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once the attributes are written back to the window.
        win.setAttributes(winParams);
    }

    public static void butomBut(Button mBut, Context context){
        // Applies the but_no color and the text 已预约 (already booked); the button's enabled state
        // is left as it was.
        mBut.setBackgroundColor(context.getResources().getColor(R.color.but_no));
        mBut.setText("已预约");
    }

}
