package cn.draleria.model.entities.bandspk;

/**
 * 选手推荐
 */
public class Recommend {
}
