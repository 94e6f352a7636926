/*
 * Contract for loading zone data from a caller-supplied URL, tagged by type.
 */
package cn.draleria.parsenler;

public interface ZonePresenter {
    void loadZones(int type, String urls);
}
