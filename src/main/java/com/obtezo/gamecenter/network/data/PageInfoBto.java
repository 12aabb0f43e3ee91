/*
 * Models a page's tabs as a three-level tree read from JSON: a top-level tab holds a list of
 * SubMenuDTO second-level menus, and each menu holds a list of TabMenuDTO child tabs. Every level
 * carries an id, a title, a sort number and a type, and the two lower levels add an isInstall
 * flag. The nested classes are static, so each can be built and deserialized without an enclosing
 * instance. All three implement Serializable, so a whole tree can pass through Java serialization.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * pageId is documented as unchangeable for a tab, which makes it the value to key on. iconUrl and
 * siconUrl are two separate icon URLs read from their own keys.
 */
public class PageInfoBto implements Serializable {

  /**
   * 页签ID[不可变]
   */
  @Expose
  @SerializedName("pageId")
  private int pageId;
  /**
   * 页签标题
   */
  @Expose
  @SerializedName("pageName")
  private String pageName;
  /**
   * 图标URL
   */
  @Expose
  @SerializedName("iconUrl")
  private String iconUrl;

  /**
   * 图标URL
   */
  @Expose
  @SerializedName("siconUrl")
  private String siconUrl;

  /**
   * 排序号
   */
  @Expose
  @SerializedName("locationId")
  private int locationId;
  /**
   * 页签类型
   */
  @Expose
  @SerializedName("pageType")
  private int pageType;
  /**
   * 二级菜单
   */
  @Expose
  @SerializedName("subMenu")
  private List<SubMenuDTO> subMenu;


  public String getIconUrl() {
    return iconUrl;
  }

  /**
   * locationId is the sort number, but nothing in this class orders tabs by it, so callers sort if
   * they need an order.
   */
  public int getLocationId() {
    return locationId;
  }

  public int getPageId() {
    return pageId;
  }

  public String getPageName() {
    return pageName;
  }

  public int getPageType() {
    return pageType;
  }

  public String getSiconUrl() {
    return siconUrl;
  }

  /**
   * Returns the stored list itself, or null when the JSON had no "subMenu" key, so check for null
   * before iterating.
   */
  public List<SubMenuDTO> getSubMenu() {
    return subMenu;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setLocationId(int locationId) {
    this.locationId = locationId;
  }

  public void setPageId(int pageId) {
    this.pageId = pageId;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public void setPageType(int pageType) {
    this.pageType = pageType;
  }

  public void setSiconUrl(String siconUrl) {
    this.siconUrl = siconUrl;
  }

  public void setSubMenu(List<SubMenuDTO> submenu) {
    this.subMenu = submenu;
  }

  /**
   * Second-level menu under a tab: it repeats the parent's id, title, sort number and type fields
   * and adds isInstall and the child tab list.
   */
  public static class SubMenuDTO implements Serializable {



    /**
     * 页签ID
     */
    @Expose
    @SerializedName("pageId")
    private int pageId;
    /**
     * 页签标题
     */
    @Expose
    @SerializedName("pageName")
    private String pageName;
    /**
     * 排序号
     */
    @Expose
    @SerializedName("locationId")
    private int locationId;

    /**
     * 页签类型
     */
    @Expose
    @SerializedName("pageType")
    private int pageType;

    /**
     * 是否是应用库标签
     */
    @Expose
    @SerializedName("isInstall")
    private int isInstall;

    /**
     * 二级子标签
     */
    @Expose
    @SerializedName("tabMenu")
    private List<TabMenuDTO> tabMenu;

    /**
     * isInstall is an int flag from JSON that marks whether this menu is an app-library tab.
     */
    public int getIsInstall() {
      return isInstall;
    }

    public int getLocationId() {
      return locationId;
    }

    public int getPageId() {
      return pageId;
    }

    public String getPageName() {
      return pageName;
    }

    public int getPageType() {
      return pageType;
    }

    /**
     * Returns null, not an empty list, when the JSON omits "tabMenu".
     */
    public List<TabMenuDTO> getTabMenu() {
      return tabMenu;
    }

    public void setIsInstall(int isInstall) {
      this.isInstall = isInstall;
    }

    public void setLocationId(int locationId) {
      this.locationId = locationId;
    }

    public void setPageId(int pageId) {
      this.pageId = pageId;
    }

    public void setPageName(String pageName) {
      this.pageName = pageName;
    }

    public void setPageType(int pageType) {
      this.pageType = pageType;
    }

    public void setTabMenu(List<TabMenuDTO> tabMenu) {
      this.tabMenu = tabMenu;
    }

    /**
     * Leaf tab under a second-level menu: the same fields as SubMenuDTO plus isSelect, with no
     * further nesting.
     */
    public static class TabMenuDTO implements Serializable {
      /**
       * 页签ID
       */
      @Expose
      @SerializedName("pageId")
      private int pageId;
      /**
       * 页签标题
       */
      @Expose
      @SerializedName("pageName")
      private String pageName;
      /**
       * 排序号
       */
      @Expose
      @SerializedName("locationId")
      private int locationId;

      /**
       * 页签类型
       */
      @Expose
      @SerializedName("pageType")
      private int pageType;

      /**
       * 是否是应用库标签
       */
      @Expose
      @SerializedName("isInstall")
      private int isInstall;

      /**
       * 是否默认选中
       */
      private int isSelect;

      public int getIsInstall() {
        return isInstall;
      }

      public int getIsSelect() {
        return isSelect;
      }

      public int getLocationId() {
        return locationId;
      }

      public int getPageId() {
        return pageId;
      }

      public String getPageName() {
        return pageName;
      }

      public int getPageType() {
        return pageType;
      }

      public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
      }

      public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
      }

      public void setLocationId(int locationId) {
        this.locationId = locationId;
      }

      public void setPageId(int pageId) {
        this.pageId = pageId;
      }

      public void setPageName(String pageName) {
        this.pageName = pageName;
      }

      public void setPageType(int pageType) {
        this.pageType = pageType;
      }

    }
  }
}
