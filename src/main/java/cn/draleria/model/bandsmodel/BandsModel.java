/*
 * Contract for loading band data from a URL into a listener.
 */
package cn.draleria.model.bandsmodel;

public interface BandsModel {
    void loadBands(String url, BandsModelImpl.OnLoadBandsListListener listener, int type);

}
