package cn.draleria.view.ticketsview;

/**
 * 票务回调接口
 */

public interface TicketsView {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress(int type);

    /***
     * 回调票务数据
     * @param data
     */
    void addTicketsData(String data,int type);

    /**
     * 加载异常
     */
    void showLoadFailMsg();
}
