/*
 * Holds a token string and a game id, stamped with wall-clock milliseconds at construction, with a
 * toString that prints all three fields.
 */
package app.gamedata;

public class DeviceToken {
    public String token;
    /**
     * Set once when the object is created; neither setter updates it.
     */
    public long timeStamp = System.currentTimeMillis();
    public int gid;

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "DeviceToken{" +
                "token='" + token + '\'' +
                ", timeStamp=" + timeStamp +
                ", gid=" + gid +
                '}';
    }
}
