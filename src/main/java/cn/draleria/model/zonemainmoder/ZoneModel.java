/*
 * Contract for loading zone data from a URL and reporting the result through a listener, tagged by
 * type.
 */
package cn.draleria.model.zonemainmoder;

public interface ZoneModel {
   void  loadBands(String url,ZoneModelImpl.OnLoadZonesListListener onLoadZonesListListener,int type);
}
