/*
 * Plain data holder describing a game: identifiers, display text, image URLs, size, play count and
 * a time allowance split into total and used time. getRemainingTime derives what is left from
 * those two fields. toString prints a subset of the fields as one line of text.
 */
package app.gamedata;

import java.util.List;

public class GameInfo2 {
    public String title;
    public int gid;
    public String name;
    public String pkgName;
    public String bannerUrl;
    public String iconUrl;
    public List<String> snapshotUrls;
    public int size;
    public int playCount;
    public int totalTime;
    public int usedTime;
    public String desc;
    public String downloadUrl;
    public String category;
    public String version;

    public String getTitle() {
        return title;
    }

    public int getGid() {
        return gid;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * A plain difference: totalTime 600 and usedTime 150 give 450. The result turns negative when
     * usedTime exceeds totalTime, since nothing clamps it.
     */
    public int getRemainingTime() {
        return totalTime - usedTime;
    }

    public String getCategory() {
        return category;
    }

    public String getVersion() {
        return version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        // Labelled GameInfo and leaves out title, category and version. gid is printed between
        // quotes although it is an int.
        return "GameInfo{" +
                "gid='" + gid + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", iconUrl='" + iconUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", snapshotUrl=" + snapshotUrls +
                ", playCount=" + playCount +
                ", totalTime=" + totalTime +
                ", usedTime=" + usedTime +
                '}';
    }
}
