package cn.draleria.model.entities.bandspk;

/**
 * 原创
 */
public class Original {
}
