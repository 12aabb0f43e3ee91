package renranex.game.kit;

/**
 * Queue results: 1502 (or 1201) a device with its controller, 1503 still waiting with the queue
 * position, 1202 / 1504 / 1507 the queue failed.
 */
public interface QueueAPICallback {
    void onQueueBateCallback(int code, QueueInfo info, GameController controller);
}
