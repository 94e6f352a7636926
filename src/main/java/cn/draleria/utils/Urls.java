/*
 * Holds the app's server endpoints as string constants, built by appending a path to one base
 * address, and integer codes that tag request kinds, zones and list kinds. Nothing is computed at
 * run time; callers read these fields directly. Several int groups reuse the same values, so a
 * code only has meaning inside its own group.
 */
package cn.draleria.utils;

public class Urls {

    /**
     * The standard HTTP status code for a successful request.
     */
    public static final int SUCCEED = 200;//请求成功
    /**
     * Base address that most endpoint constants below are built from.
     */
    public static final String INTERFACE = "http://203.0.113.10/v1/api/";   //接口地址
    public static final String USERLOGIN = INTERFACE + "auth/login"; //用户登录
    public static final String USESMCODE = INTERFACE + "auth/sms"; //获取验证码
    public static final String USERRESTER = INTERFACE + "auth/register"; //用户注册
    public static final String UPDATEUSER =  INTERFACE + "users/me";//更新资料
    public static final String UPPHOTOUSER =  INTERFACE + "users/avatar";//更新用户头像
    public static final String GETZONES = INTERFACE + "zones"; //获取专区list
    public static final String GETARRACT = INTERFACE + "activities";  //获取活动list
    public static final String NEWSUSER = INTERFACE + "users/recent"; //获取新人
    public static final String GETARRBANDS = INTERFACE + "teams"; //获取乐队list
    public static final String GETNEWBANDSTEAM = INTERFACE + "teams/recent"; // 获取新乐队
    /**
     * Ends without a slash, unlike BANDSACTBYID, so any id appended to it needs its own separator.
     */
    public static final String ACTIVITYDETILASBYID = INTERFACE +"activities"; // 活动详情
    public static final String BANDSACTBYID = INTERFACE +"teams/"; //单个乐队
    public static final String CUSTSONGSBYID = INTERFACE +"songs"; //定制详情
    public static final String ZONEADDRESSBYID = INTERFACE +"sites"; //专区场地详情
    public static final String SETACTIVITY = INTERFACE + "activities/sub"; //订阅活动
    public static final String GETMYABOUT = INTERFACE + "users/my_invitation"; //我的邀约
    public static final String GETMYACTANDSITE = INTERFACE + "users/activity"; //我的活动与场地
    public static final String GETMYATT = INTERFACE + "users/team "; //我的乐队
    /**
     * Written out in full rather than built from INTERFACE. It yields the same text, but it must
     * be edited separately if the base address changes.
     */
    public static final String SETVATION = "http://203.0.113.10/v1/api/invitation";// 邀请
    public static final String SETCUSTACT = INTERFACE + "activities/diy"; //创建定制演出
    public static final String SMCODEFINDPWD = INTERFACE + "auth/back"; //验证code 状态
    public static final String FINDPASSWORDUSER = INTERFACE + "auth/backpass";//忘记密码
    /**
     * Alias of UPDATEUSER, so reading and updating the current user share one URL.
     */
    public static final String CURRENTUSER = UPDATEUSER; //  获取当前用户信息
    /**
     * Ends in an open query parameter, so the caller appends the remark value directly.
     */
    public static final String BUNNERIMGMENNGER = INTERFACE +"slides?remark="; // 获取图片管理
    public static final String CHANGEPWD = INTERFACE +"auth/reset_pass"; // 修改密码
    public static final String SETCOLLECT = INTERFACE +"users/add_collection"; // 设置收藏
    public static final String ISATTENTION = INTERFACE +"users/check_collection"; // 是否收藏
    public static final String CHECKVERSIONCODE = INTERFACE + "version"; // 版本更新
    /**
     * Same string as BANDSACTBYID.
     */
    public static final String GETTEAMSDATA = INTERFACE + "teams/"; //获取全部乐队成员
    public static final String SEARCH = INTERFACE + "search";  //全局搜索地址


    /*
        返回码类型
     */
    public static final int LOGINTYPE            = 1;  //登录
    /**
     * Request-kind codes run from 1 to 5 and overlap with the zone and address codes below.
     */
    public static final int RESGIRTYPE           = 2;   //注册
    public static final int fINDPWDTYPE          = 3;   //忘记密码
    public static final int SMCODETYPE           = 4;   //获取验证码
    public static final int SMCODETYPEONFIND     = 5;

    /**
     * GETZONETYPE and ABOUTADDRESSTYPE both equal 1, as do LOGINTYPE and ZONEACTNESTYTP, so these
     * codes cannot be told apart across groups.
     */
    public static final int GETZONETYPE          = 1;   //获取专区
    public static final int ABOUTADDRESSTYPE          = 1;   //地址类型用
    public static final int MYSTARTSTYPE          = 2;
    public static final int BEAUCESTYTP          = 3;



    /**
     * 活动专区
     */
    public static final int ZONEACTNESTYTP = 1;
    /**
     * 乐享推荐
     */
    public static final int ZONEREMMENDTYPE = 2;

    /**
     * 乐队专区
     */
    public static final int ZONEBANDSTYPE = 3;
    /**
     * 场地地址专区
     */
    public static final int ZONEADDRESSTYPE = 4;
    /**
     * 乐手专区
     */
    public static final int ZONEAUSERSTYPE = 5;

    /**
     * Values 2 and 3 repeat codes used elsewhere in this class, such as ZONEREMMENDTYPE and
     * ZONEBANDSTYPE.
     */
    public static final int VERNEWSTEAMSTYPE = 2;//新乐队
    public static final int VERNEWUSERTYPE = 3;//新乐手



}
