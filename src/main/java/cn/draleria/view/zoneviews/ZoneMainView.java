package cn.draleria.view.zoneviews;

/**
 * 普通空间主界面回调接口
 */

public interface ZoneMainView {
    /**
     * 显示进度条
     */
    void showProgress();

    /***
     * 回调数据
     * @param data
     */
    void onSuess(String data, int type);

    /**
     * 加载异常
     */
    void showLoadFailMsg();
}
