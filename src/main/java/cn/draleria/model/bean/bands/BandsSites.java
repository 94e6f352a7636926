package cn.draleria.model.bean.bands;

/**
 * A site of a band, the element type of BandsAboutMessAge.sites. No caller reads its keys yet.
 */
public class BandsSites {
}
