/*
 * Contract for starting a data load chosen by a type constant from Urls.
 */
package cn.draleria.parsenler;

public interface BandsPresenter {
    void loadBands(int type);
}
