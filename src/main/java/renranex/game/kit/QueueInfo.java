/*
 * Holds a player's queue state: a status constant, the total number waiting, the player's position
 * and an error message. updateErrorMsg sets status and message and zeroes both counts, and the
 * two-argument constructor reuses it.
 */
package renranex.game.kit;

/**
 * 排队信息类
 */
public class QueueInfo {

    public static final int STATUS_ON_QUEUE = 0;//排队状态
    public static final int STATUS_ALLOCA_SUCCESS = 1;//分配成功状态
    public static final int STATUS_CANCELED_QUEUE = 3;//解除排队
    public static final int STATUS_ERROR_QUEUE = 4;//排队错误

    public int status;
    public int totalNum;//等待玩家总数
    public int currentNum;//玩家的排位值
    public String errorMsg;//错误信息

    /**
     * Zeroing both counts keeps no stale queue position after an error or cancel, e.g. status 4
     * with totalNum 0.
     */
    public void updateErrorMsg(int status, String errorMsg) {
        this.status = status;
        this.totalNum = 0;
        this.currentNum = 0;
        this.errorMsg = errorMsg;
    }

    public QueueInfo(int status, String errorMsg) {
        updateErrorMsg(status, errorMsg);
    }

    public QueueInfo() {
    }

    @Override
    public String toString() {
        return "QueueInfo{" +
                "status=" + status +
                ", totalNum=" + totalNum +
                ", currentNum=" + currentNum +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
