package cn.draleria.view.loginview;

/**
 * 登录页面回调接口
 */

public interface LoginView {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /***
     * 回调登录结果
     * @param result
     */
    void loginData(String result,int type);

    /**
     * 登录加载异常
     */
    void showLoadFailMsg();
}
