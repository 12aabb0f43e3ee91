/*
 * Queue position data for a game: ranking, wait time, queue length and a fastTrack flag, attached
 * to a GameInfo2.
 */
package app.gamedata;

public class RankInfo {
    public GameInfo2 gameInfo;
    public long queueRanking;
    public long queueWaitTime;
    public long queueLength;
    public boolean fastTrack;

    public RankInfo() {

    }

    @Override
    public String toString() {
        // queueLength and fastTrack are left out of this text.
        return "RankInfo{" +
                "queueRanking=" + queueRanking +
                ", queueWaitTime=" + queueWaitTime +
                ", gameInfo=" + gameInfo +
                '}';
    }
}
