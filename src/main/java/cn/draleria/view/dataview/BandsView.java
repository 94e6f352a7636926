/*
 * View callbacks for staged loading: progress, per-type data strings, per-type completion,
 * failure.
 */
package cn.draleria.view.dataview;

public interface BandsView {
    void showProgress();
    void addSucessData(String data,int type);
    void hideProgress(int type);
    void showLoadFailMsg();
}
