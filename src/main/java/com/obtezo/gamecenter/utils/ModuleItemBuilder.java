/*
 * Turns a CMS module's AppInfoBto entry into an AssemblyInfo row. It looks up the entry's assembly
 * ID in the matching map of app, image or video lists and chooses an item type code. App rows keep
 * only apps that are not installed, sorted by AppUtils.sortAppsByUpdate. Each builder returns null
 * for a null entry, and the map-based ones also return null for an empty map or list, so callers
 * can skip the row. Two page lookups read a frame response's page list and fall back to the
 * application's stored market frame when passed null.
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;

import assembly.AssemblyInfo;
import install.AppInstallChecker;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssAppListInfo;
import com.obtezo.gamecenter.network.data.AssImgListInfo;
import com.obtezo.gamecenter.network.data.AssVideoListInfo;
import com.obtezo.gamecenter.network.data.PageInfoBto;
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModuleItemBuilder {
    /**
     * Returns null if no non-empty list maps to the entry's assembly ID or if every app in it is
     * installed; e.g. three apps with one installed yield a type-10 item holding two.
     */
    public static AssemblyInfo buildAppListItem(Context context, AppInfoBto appInfo, Map<Integer, AssAppListInfo> appListMap) {
        if (appInfo == null) {
            return null;
        }
        AssAppListInfo appList;
        if (appListMap == null || appListMap.size() == 0) {
            return null;
        }
        appList = appListMap.get(appInfo.getAssId());
        if (appList == null || appList.getAppList() == null || appList.getAppList().size() == 0) {
            return null;
        }
        AssemblyInfo app9Info = new AssemblyInfo();
        List<AppInfoBto> list = appList.getAppList();
        List<AppInfoBto> tmpList = new ArrayList<AppInfoBto>();
        for (int i = 0; i < list.size(); i++) {
            if (!AppInstallChecker.INSTANCE.isInstalled(context, list.get(i).getPackageName())) {
                tmpList.add(list.get(i));
            }
        }
        AppUtils.sortAppsByUpdate(context, tmpList);
        if (tmpList.size() == 0) {
            return null;
        }
        app9Info.setAppList(tmpList);
        app9Info.setAssId(appList.getAssId());
        app9Info.setAssName(appList.getAssName());
        app9Info.setItemType(10);
        return app9Info;
    }

    /**
     * Yields a type-5 item wrapping appInfo only while its package is not installed.
     */
    public static AssemblyInfo buildSingleAppItem(Context context, AppInfoBto appInfo) {
        if (appInfo == null) {
            return null;
        }
        boolean installed = AppInstallChecker.INSTANCE.isInstalled(context, appInfo.getPackageName());
        if (!installed) {
            AssemblyInfo singleAppInfo = new AssemblyInfo();
            singleAppInfo.setItemType(5);
            singleAppInfo.setAppInfo(appInfo);
            return singleAppInfo;
        }
        return null;
    }

    public static AssemblyInfo buildImgListItem(AppInfoBto appInfo, Map<Integer, AssImgListInfo> imgListMap, long moduleId) {
        if (appInfo == null) {
            return null;
        }
        AssImgListInfo imgList;
        if (imgListMap == null || imgListMap.size() == 0) {
            return null;
        }
        imgList = imgListMap.get(appInfo.getAssId());
        if (imgList == null || imgList.getImgList() == null || imgList.getImgList().size() == 0) {
            return null;
        }
        AssemblyInfo imgInfo = new AssemblyInfo();
        imgInfo.setImgList(imgList.getImgList());
        // The module ID picks the type: 300101 gives 11, 300102 gives 50, 300106 gives 21, 300103
        // gives 22, 300104 gives 23, 300107 gives 24, and any other ID, such as 300105, gives 25.
        if (moduleId == 300101L) {
            imgInfo.setItemType(11);
        } else if (moduleId == 300102L) {
            imgInfo.setItemType(50);
        } else if (moduleId == 300106L) {
            imgInfo.setItemType(21);
        } else if (moduleId == 300103L) {
            imgInfo.setItemType(22);
        } else if (moduleId == 300104L) {
            imgInfo.setItemType(23);
        } else if (moduleId == 300107L) {
            imgInfo.setItemType(24);
        } else {
            imgInfo.setItemType(25);
        }

        imgInfo.setAssId(imgList.getAssId());
        imgInfo.setAssName(imgList.getAssName());
        return imgInfo;
    }

    public static AssemblyInfo buildVideoListItem(AppInfoBto appInfo, Map<Integer, AssVideoListInfo> vedioListMap, long moduleId) {
        if (appInfo == null) {
            return null;
        }
        AssVideoListInfo videoList;
        if (vedioListMap == null || vedioListMap.size() == 0) {
            return null;
        }
        videoList = vedioListMap.get(appInfo.getAssId());
        if (videoList == null || videoList.getImgList() == null || videoList.getImgList().size() == 0) {
            return null;
        }
        AssemblyInfo imgInfo = new AssemblyInfo();
        imgInfo.setImgList(videoList.getImgList());
        // Only module 400101 maps to type 31; any other ID gives 33.
        if (moduleId == 400101L) {
            imgInfo.setItemType(31);
        } else {
            imgInfo.setItemType(33);
        }

        imgInfo.setAssId(videoList.getAssId());
        imgInfo.setAssName(videoList.getAssName());
        return imgInfo;
    }

    /**
     * Returns the page ID at index fromWhere as a string, or "-1" when no frame exists, the list
     * is empty or the index is past its end; e.g. three pages and fromWhere 3 give "-1".
     */
    public static String getPageId2(int fromWhere, GetCMSMarketFrameResp frameResp) {
        if (frameResp == null) {
            // getFrameData() is dereferenced directly, so it must not return null here.
            frameResp = MarketApplication.getFrameData().getMarketFrame();
        }
        if (frameResp != null) {
            List<PageInfoBto> pageList = frameResp.getPageList();
            if (pageList.size() == 0) {
                return "-1";
            } else if (pageList.size() > fromWhere) {
                PageInfoBto pageinfo = pageList.get(fromWhere);
                return String.valueOf(pageinfo.getPageId());
            }
        }

        return "-1";
    }

    /**
     * Same lookup as getPageId2, but returns the PageInfoBto itself, or null in the same cases.
     */
    public static PageInfoBto getPageInfo(int fromWhere, GetCMSMarketFrameResp frameResp) {
        if (frameResp == null) {
            frameResp = MarketApplication.getFrameData().getMarketFrame();
        }
        if (frameResp != null) {
            List<PageInfoBto> pageList = frameResp.getPageList();
            if (pageList.size() == 0) {
                return null;
            } else if (pageList.size() > fromWhere) {
                return pageList.get(fromWhere);
            }
        }

        return null;
    }
}
