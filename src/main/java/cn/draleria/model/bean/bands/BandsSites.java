package cn.draleria.model.bean.bands;

/**
 * A site of a band, the element type of BandsAboutMessAge.sites. It has no fields, so no keys
 * are read.
 */
public class BandsSites {
}
