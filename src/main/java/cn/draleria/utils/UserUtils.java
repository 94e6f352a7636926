/*
 * Keeps the login flag and the auth token in SharedPreferences and offers length checks for phone,
 * password and SMS-code input. The static helpers need only a Context. The instance methods need
 * the Activity passed to the one-argument constructor, because they show AlertView dialogs and
 * handle their clicks. A click at position 0 on the login prompt opens LoginActivity; on the
 * logout prompt it wipes the login flag and token and finishes the Activity.
 */
package cn.draleria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.draleria.utils.AlertView.AlertView;
import cn.draleria.utils.AlertView.OnDismissListener;
import cn.draleria.utils.AlertView.OnItemClickListener;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;

public class UserUtils implements OnItemClickListener, OnDismissListener {

    /**
     * Stays null when the no-argument constructor is used, so noLoginshow, exitLoginshow and
     * onItemClick then have no Activity to work with.
     */
    Activity context;
    public UserUtils(){}

    public UserUtils(Activity activity){
        context = activity;
    }

    /**
     * Returns false until "islogin" has been written to the "userisLogin" file; logout clears that
     * file again.
     */
    public static boolean isLogin(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userisLogin", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("islogin",false);
    }


    /**
     * Checks only the length: "13800000000" passes, and so does any other 11-character text. Null
     * input throws instead of returning false.
     */
    public static boolean isUserPhone(String iphone_str){
        Log.i("LOGINDATA",iphone_str);
        return 11 == iphone_str.length();
    }

    /**
     * Inclusive bounds: 8 or 16 characters pass, while 7 or 17 fail.
     */
    public static boolean isPassword(String password_Str){

        return password_Str.length() >= 8 && password_Str.length() <= 16;

    }

    /**
     * Exactly six characters pass, with no check that they are digits.
     */
    public static boolean isSmCode(String smCode){
        return 6 == smCode.length();
    }

    /**
     * commit() writes to disk synchronously on the calling thread.
     */
    public static void setUserToken(Context context, String token){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userToken",Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("token", token).commit();
    }

    public static String getUserToken(Context context ){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userToken",Context.MODE_PRIVATE);
        // Returns "no" when no token has been stored, so callers must compare against that string
        // rather than null.
        return sharedPreferences.getString("token","no");
    }

     public static boolean clearUserToken(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("userToken",Context.MODE_PRIVATE);
      // Clears every key in the "userToken" file and returns whether the commit succeeded.
      return sharedPreferences.edit().clear().commit();
    }

    /**
     * Always stores true. Until this runs once, getFristInto returns false.
     */
    public static void isFristInto (Context context ){
       SharedPreferences sharedPreferences = context.getSharedPreferences("isFristInto",Context.MODE_PRIVATE);
       sharedPreferences.edit().putBoolean("isFrist",true).commit();
    }
    public static boolean getFristInto (Context context ){
        SharedPreferences sharedPreferences = context.getSharedPreferences("isFristInto",Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFrist",false);
    }

    /**
     * The dialogs are kept so that onItemClick can tell, by reference, which one sent a click.
     */
    private AlertView loginAlView ,exitAlView;

    public void noLoginshow() {
         loginAlView = new AlertView("提示", "检测到您还未登录\n是否去登录？","取消",
                new String[]{"登录"}, null, context, AlertView.Style.Alert, this);
        loginAlView.show();
    }


    public void exitLoginshow() {
         exitAlView = new AlertView("提示", "退出登陆后将无法进行约票，邀请乐队等功能\n确定要退出吗？","取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, this);
        exitAlView.show();
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 is handled; other positions do nothing.
        if (position == 0){
            if (loginAlView ==o){
                context.startActivity(new Intent(context, LoginActivity.class));
            }else if (exitAlView ==o){
                // Clears the login flag so that isLogin reports false from now on.
                SharedPreferences userisLogin = context.getSharedPreferences("userisLogin", Context.MODE_PRIVATE);
                userisLogin.edit().clear().commit();
                UserUtils.clearUserToken(context);
                // Closes the host Activity after both stores have been wiped.
                context.finish();
            }
        }
    }

    @Override
    public void onDismiss(Object o) {

    }
}
