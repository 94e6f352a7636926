package cn.draleria.model.entities.bandspk;

/**
 * bands比赛中的pkm歌曲
 */
public class PkMusic {
}
