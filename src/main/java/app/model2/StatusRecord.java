/*
 * Plain holder for a name, a timestamp and an integer status. It is filled either by the
 * three-argument constructor or by setters after the empty one.
 */
package app.model2;

public class StatusRecord {
    public String name;
    public long timestamp;
    public int status;

    public StatusRecord() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the values as given, without checks; the meaning of status and the timestamp's unit
     * are left to callers.
     */
    public StatusRecord(String name, long timestamp, int status) {
        this.name = name;
        this.timestamp = timestamp;
        this.status = status;
    }
}
