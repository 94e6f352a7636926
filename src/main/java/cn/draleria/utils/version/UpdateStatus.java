package cn.draleria.utils.version;

/**
 * 更新的响应的返回码
 *
 */
public interface UpdateStatus {
    //有更新
    int YES = 2;
    //无更新
    int NO = 1;
    //网络错误
    int TIMEOUT = 3;
    //错误
    int ERROR = -1;
    //非wifi
    int NOWIFI = 4;
}
