/*
 * Plain holder for one row of the home component list. Several getters return the same field under
 * different names: every type getter returns itemType, every id getter assId, every name getter
 * assName, both image getters imgList, and the four ordered app getters all return appInfo. Which
 * list or app field is filled depends on the row style set by its builder.
 */
package assembly;

import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;

import java.util.List;

/**
 * 首页组件列表的一行：ModuleItemBuilder 按组件数据构建，itemType 即 CommAssAdapter 的行样式。
 * 应用列表行带 appList，图片/视频行带 imgList，单应用行带 appInfo。
 */
public class AssemblyInfo {

    /**
     * The row style; getStyleType, getType, getAssType and getSubTitle all return this value.
     */
    private int itemType;
    private int assId;
    private String assName;
    private List<AppInfoBto> appList;
    private List<ImageAssInfoBto> imgList;
    private AppInfoBto appInfo;
    private List<AppInfoBto> recommendList;
    private boolean showRecommend;

    public int getStyleType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** 进入组件列表页时作为子条目类型传递的行样式。 */
    public int getType() {
        return itemType;
    }

    public int getAssType() {
        return itemType;
    }

    public int getSubTitle() {
        return itemType;
    }

    public int getId() {
        return assId;
    }

    public int getAssId() {
        return assId;
    }

    public int getAssemblyId() {
        return assId;
    }

    public void setAssId(int assId) {
        this.assId = assId;
    }

    public String getName() {
        return assName;
    }

    public String getTitle() {
        return assName;
    }

    public String getAssName() {
        return assName;
    }

    public void setAssName(String assName) {
        this.assName = assName;
    }

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    /**
     * True only for a non-null, non-empty list; getAppList and getGameList return the same list,
     * which may still be null or empty.
     */
    public boolean hasGameList() {
        return appList != null && !appList.isEmpty();
    }

    public List<AppInfoBto> getGameList() {
        return appList;
    }

    public List<ImageAssInfoBto> getImageList() {
        return imgList;
    }

    public List<ImageAssInfoBto> getImageAssList() {
        return imgList;
    }

    public void setImgList(List<ImageAssInfoBto> imgList) {
        this.imgList = imgList;
    }

    public AppInfoBto getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoBto appInfo) {
        this.appInfo = appInfo;
    }

    /** 单应用行的应用；适配器按主、次、第三、第四的顺序取第一个非空的。 */
    public AppInfoBto getPrimaryAppInfo() {
        return appInfo;
    }

    /**
     * Secondary, tertiary and quaternary all return appInfo too, so the adapter's first non-null
     * pick always lands on appInfo when it is set, and on null for all four when it isn't.
     */
    public AppInfoBto getSecondaryAppInfo() {
        return appInfo;
    }

    public AppInfoBto getTertiaryAppInfo() {
        return appInfo;
    }

    public AppInfoBto getQuaternaryAppInfo() {
        return appInfo;
    }

    public List<AppInfoBto> getRecommendList() {
        return recommendList;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }
}
