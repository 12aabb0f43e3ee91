/*
 * Turns layout resource ids and view tags into data-binding objects for this module's layouts, and
 * turns binding-property ids into names. A static SparseIntArray first maps an R.layout id to a
 * small local number from 1 to 64. The single-view getDataBinder switches on that number, checks
 * the root view's tag string and constructs the matching *BindingImpl; when the id is unknown here
 * it returns null. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. Every table is
 * static and filled once by a static initializer when its class loads, and the shown methods only
 * read them; collectDependencies gives the caller two further mappers to consult.
 */
package com.evnotix.gamecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.databinding.ActivityAppDetailBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityAppScreenshotBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityDownloadCenterBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityFeedbackBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityGameUpdateBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityMainBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityPermissionsDetailBindingImpl;
import com.evnotix.gamecenter.databinding.ActivitySearchBindingImpl;
import com.evnotix.gamecenter.databinding.ActivitySettingBindingImpl;
import com.evnotix.gamecenter.databinding.ActivitySplashBindingImpl;
import com.evnotix.gamecenter.databinding.ActivityWebviewBindingImpl;
import com.evnotix.gamecenter.databinding.BannerTextAdBindingImpl;
import com.evnotix.gamecenter.databinding.BannerVideoAdBindingImpl;
import com.evnotix.gamecenter.databinding.CommonTemplateAdBindingImpl;
import com.evnotix.gamecenter.databinding.DialogConfirmCommomBindingImpl;
import com.evnotix.gamecenter.databinding.DialogDeleteAllDownloadItemBindingImpl;
import com.evnotix.gamecenter.databinding.DialogDeleteSingleDownloadItemBindingImpl;
import com.evnotix.gamecenter.databinding.DialogLoadingBindingImpl;
import com.evnotix.gamecenter.databinding.DialogLoginBindingImpl;
import com.evnotix.gamecenter.databinding.DialogSelfUpdateHintBindingImpl;
import com.evnotix.gamecenter.databinding.DialogUserProtocolHintBindingImpl;
import com.evnotix.gamecenter.databinding.DownloadSettingMainBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentAboutBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentComponentListBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentHomeBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentLeaderboardBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentMainMenuMultiBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentMainMenuSingleBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentManageBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentProcedureAdSettingBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentMenuPageMultiBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentRecommendBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentSettingMainBindingImpl;
import com.evnotix.gamecenter.databinding.FragmentUpdateSettingBindingImpl;
import com.evnotix.gamecenter.databinding.ItemAdParentBindingImpl;
import com.evnotix.gamecenter.databinding.ItemAddImgBindingImpl;
import com.evnotix.gamecenter.databinding.ItemAppDownloadBindingImpl;
import com.evnotix.gamecenter.databinding.ItemAppdetailTagBindingImpl;
import com.evnotix.gamecenter.databinding.ItemBannerImageBindingImpl;
import com.evnotix.gamecenter.databinding.ItemBannerParentBindingImpl;
import com.evnotix.gamecenter.databinding.ItemCardAdParentBindingImpl;
import com.evnotix.gamecenter.databinding.ItemCardAdTextBindingImpl;
import com.evnotix.gamecenter.databinding.ItemCardAdVideoBindingImpl;
import com.evnotix.gamecenter.databinding.ItemDetailscreenshotBindingImpl;
import com.evnotix.gamecenter.databinding.ItemFeedbackIssueBindingImpl;
import com.evnotix.gamecenter.databinding.ItemGameUpdateBindingImpl;
import com.evnotix.gamecenter.databinding.ItemHotGamesTagBindingImpl;
import com.evnotix.gamecenter.databinding.ItemHotSearchBindingImpl;
import com.evnotix.gamecenter.databinding.ItemHotSearchChildBindingImpl;
import com.evnotix.gamecenter.databinding.ItemLabelBindingImpl;
import com.evnotix.gamecenter.databinding.ItemLeaderBoardBindingImpl;
import com.evnotix.gamecenter.databinding.ItemMyGamesBindingImpl;
import com.evnotix.gamecenter.databinding.ItemPermissionsBindingImpl;
import com.evnotix.gamecenter.databinding.ItemRecommendCardBindingImpl;
import com.evnotix.gamecenter.databinding.ItemScrollAdBindingImpl;
import com.evnotix.gamecenter.databinding.ItemScrollAdParentBindingImpl;
import com.evnotix.gamecenter.databinding.ItemScrollGameBindingImpl;
import com.evnotix.gamecenter.databinding.ItemScrollGameParentBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSearchAssociationWordBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSearchHostoryBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSearchSingleLineBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSingleAdBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSpecialScrollAdBindingImpl;
import com.evnotix.gamecenter.databinding.ItemSpescrollAdParentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or removing a layout takes four matching edits: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If the lookup entry is missed, the id reads as 0 and getDataBinder returns
 * null. If the case is missed, the positive number matches nothing and also ends in null. If the
 * InnerLayoutIdLookup entry is missed, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads any value above 0 as "this layout belongs to this mapper". Each number
   * must also be unique, since the switch dispatches on the number alone and Java rejects
   * duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYAPPDETAIL = 1;

  private static final int LAYOUT_ACTIVITYAPPSCREENSHOT = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOADCENTER = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYGAMEUPDATE = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPERMISSIONSDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  /**
   * Number 10, for activity_splash. It is reached only through INTERNAL_LAYOUT_ID_LOOKUP, so
   * renumbering it has no effect outside this class as long as the lookup and the switch use the
   * same constant.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_BANNERTEXTAD = 12;

  private static final int LAYOUT_BANNERVIDEOAD = 13;

  private static final int LAYOUT_COMMONTEMPLATEAD = 14;

  private static final int LAYOUT_DIALOGCONFIRMCOMMOM = 15;

  private static final int LAYOUT_DIALOGDELETEALLDOWNLOADITEM = 16;

  private static final int LAYOUT_DIALOGDELETESINGLEDOWNLOADITEM = 17;

  private static final int LAYOUT_DIALOGLOADING = 18;

  private static final int LAYOUT_DIALOGLOGIN = 19;

  private static final int LAYOUT_DIALOGSELFUPDATEHINT = 20;

  private static final int LAYOUT_DIALOGUSERPROTOCOLHINT = 21;

  private static final int LAYOUT_DOWNLOADSETTINGMAIN = 22;

  private static final int LAYOUT_FRAGMENTABOUT = 23;

  private static final int LAYOUT_FRAGMENTCOMPONENTLIST = 24;

  private static final int LAYOUT_FRAGMENTHOME = 25;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 26;

  private static final int LAYOUT_FRAGMENTMAINMENUMULTI = 27;

  private static final int LAYOUT_FRAGMENTMAINMENUSINGLE = 28;

  private static final int LAYOUT_FRAGMENTMANAGE = 29;

  private static final int LAYOUT_FRAGMENTMENUPAGEMULTI = 30;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 31;

  private static final int LAYOUT_FRAGMENTSETTINGMAIN = 32;

  private static final int LAYOUT_FRAGMENTUPDATESETTING = 33;

  /**
   * First of the item_ layouts, at 34. Numbers 34 through 63 follow the item_ resource names in
   * sorted order, but nothing depends on that order.
   */
  private static final int LAYOUT_ITEMADPARENT = 34;

  private static final int LAYOUT_ITEMADDIMG = 35;

  private static final int LAYOUT_ITEMAPPDOWNLOAD = 36;

  private static final int LAYOUT_ITEMAPPDETAILTAG = 37;

  private static final int LAYOUT_ITEMBANNERIMAGE = 38;

  private static final int LAYOUT_ITEMBANNERPARENT = 39;

  private static final int LAYOUT_ITEMCARDADPARENT = 40;

  private static final int LAYOUT_ITEMCARDADTEXT = 41;

  private static final int LAYOUT_ITEMCARDADVIDEO = 42;

  private static final int LAYOUT_ITEMDETAILSCREENSHOT = 43;

  private static final int LAYOUT_ITEMFEEDBACKISSUE = 44;

  private static final int LAYOUT_ITEMGAMEUPDATE = 45;

  private static final int LAYOUT_ITEMHOTGAMESTAG = 46;

  private static final int LAYOUT_ITEMHOTSEARCH = 47;

  private static final int LAYOUT_ITEMHOTSEARCHCHILD = 48;

  private static final int LAYOUT_ITEMLABEL = 49;

  private static final int LAYOUT_ITEMLEADERBOARD = 50;

  private static final int LAYOUT_ITEMMYGAMES = 51;

  private static final int LAYOUT_ITEMPERMISSIONS = 52;

  private static final int LAYOUT_ITEMRECOMMENDCARD = 53;

  private static final int LAYOUT_ITEMSCROLLAD = 54;

  private static final int LAYOUT_ITEMSCROLLADPARENT = 55;

  private static final int LAYOUT_ITEMSCROLLGAME = 56;

  private static final int LAYOUT_ITEMSCROLLGAMEPARENT = 57;

  private static final int LAYOUT_ITEMSEARCHASSOCIATIONWORD = 58;

  private static final int LAYOUT_ITEMSEARCHHOSTORY = 59;

  private static final int LAYOUT_ITEMSEARCHSINGLELINE = 60;

  private static final int LAYOUT_ITEMSINGLEAD = 61;

  private static final int LAYOUT_ITEMSPECIALSCROLLAD = 62;

  private static final int LAYOUT_ITEMSPESCROLLADPARENT = 63;

  /**
   * Given 64 and declared after the item_ constants, although its name would sort among the
   * fragment_ ones. Only uniqueness and a value above 0 matter, so a new layout can take the next
   * free number, 65, wherever it is declared.
   */
  private static final int LAYOUT_FRAGMENTPROCEDUREADSETTING = 64;

  /**
   * Keyed by R.layout resource id, with the LAYOUT_ constants above as values. It is public and
   * static and is filled by the static block below when the class is first loaded, so it is ready
   * before any getDataBinder call. The constructor argument only sizes the initial storage, and
   * the array grows as entries are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // There is one put per layout. A second put with the same resource id would overwrite the
    // earlier value, so each R.layout id must appear once. For example,
    // R.layout.activity_app_detail is stored with value 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_detail, LAYOUT_ACTIVITYAPPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_screenshot, LAYOUT_ACTIVITYAPPSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_center, LAYOUT_ACTIVITYDOWNLOADCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_update, LAYOUT_ACTIVITYGAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permissions_detail, LAYOUT_ACTIVITYPERMISSIONSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_text_ad, LAYOUT_BANNERTEXTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_video_ad, LAYOUT_BANNERVIDEOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_template_ad, LAYOUT_COMMONTEMPLATEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_commom, LAYOUT_DIALOGCONFIRMCOMMOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_all_download_item, LAYOUT_DIALOGDELETEALLDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_single_download_item, LAYOUT_DIALOGDELETESINGLEDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_self_update_hint, LAYOUT_DIALOGSELFUPDATEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_protocol_hint, LAYOUT_DIALOGUSERPROTOCOLHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_setting_main, LAYOUT_DOWNLOADSETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_list, LAYOUT_FRAGMENTCOMPONENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu_multi, LAYOUT_FRAGMENTMAINMENUMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu_single, LAYOUT_FRAGMENTMAINMENUSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage, LAYOUT_FRAGMENTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_page_multi, LAYOUT_FRAGMENTMENUPAGEMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_main, LAYOUT_FRAGMENTSETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_setting, LAYOUT_FRAGMENTUPDATESETTING);
    // From here down, each item_ resource id maps to 34, 35 and so on in step with the constants.
    // A swapped pair of values would make getDataBinder expect the wrong tag and throw for both
    // layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_parent, LAYOUT_ITEMADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_img, LAYOUT_ITEMADDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_download, LAYOUT_ITEMAPPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_appdetail_tag, LAYOUT_ITEMAPPDETAILTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_image, LAYOUT_ITEMBANNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_parent, LAYOUT_ITEMBANNERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_ad_parent, LAYOUT_ITEMCARDADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_ad_text, LAYOUT_ITEMCARDADTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_ad_video, LAYOUT_ITEMCARDADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detailscreenshot, LAYOUT_ITEMDETAILSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_issue, LAYOUT_ITEMFEEDBACKISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_update, LAYOUT_ITEMGAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_games_tag, LAYOUT_ITEMHOTGAMESTAG);
    // The resource name really ends in an underscore, item_hot_search_. Its local number is 47.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_search_, LAYOUT_ITEMHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_search_child, LAYOUT_ITEMHOTSEARCHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leader_board, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_games, LAYOUT_ITEMMYGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permissions, LAYOUT_ITEMPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_card, LAYOUT_ITEMRECOMMENDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_ad, LAYOUT_ITEMSCROLLAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_ad_parent, LAYOUT_ITEMSCROLLADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_game, LAYOUT_ITEMSCROLLGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_game_parent, LAYOUT_ITEMSCROLLGAMEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_association_word, LAYOUT_ITEMSEARCHASSOCIATIONWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hostory, LAYOUT_ITEMSEARCHHOSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_single_line, LAYOUT_ITEMSEARCHSINGLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_ad, LAYOUT_ITEMSINGLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_scroll_ad, LAYOUT_ITEMSPECIALSCROLLAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spescroll_ad_parent, LAYOUT_ITEMSPESCROLLADPARENT);
    // This entry pairs fragment_procedure_ad_setting with 64. Its place at the end of the block
    // has no effect, because lookups go by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_procedure_ad_setting, LAYOUT_FRAGMENTPROCEDUREADSETTING);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId = R.layout.fragment_home
   * gives local number 25, the view's tag must be the string layout/fragment_home_0, and the
   * result is new FragmentHomeBindingImpl(component, view). An id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP yields 0, and the method returns null without reading the view. That
   * null tells the caller this mapper has no binding for the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A key that is missing reads as 0, and no LAYOUT_ constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts known here. A foreign layout whose view has no tag
      // therefore still gets null and not an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag at all fails here with a RuntimeException,
        // before any case runs. A tag that is present but has the wrong value is caught separately
        // inside each case with an IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case
      // below; a positive value without a case would fall through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPDETAIL: {
          // The comparison is called on the string literal, so a tag of any type can be passed in
          // safely, but only a String with exactly this content matches. The _0 suffix is part of
          // the expected value, so the tag layout/activity_app_detail alone is rejected.
          if ("layout/activity_app_detail_0".equals(tag)) {
            return new ActivityAppDetailBindingImpl(component, view);
          }
          // A tag that is present but different, for example one the app set on the root view for
          // its own use, throws here. The message includes the received tag, which shows which
          // layout and tag were paired.
          throw new IllegalArgumentException("The tag for activity_app_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSCREENSHOT: {
          if ("layout/activity_app_screenshot_0".equals(tag)) {
            return new ActivityAppScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADCENTER: {
          if ("layout/activity_download_center_0".equals(tag)) {
            return new ActivityDownloadCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEUPDATE: {
          if ("layout/activity_game_update_0".equals(tag)) {
            return new ActivityGameUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_update is invalid. Received: " + tag);
        }
        // activity_main is local number 6. Like every case, it either returns a new binding or
        // throws, so control never leaves a case normally.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSDETAIL: {
          if ("layout/activity_permissions_detail_0".equals(tag)) {
            return new ActivityPermissionsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // banner_text_ad is local number 12. Its expected tag follows the same layout/<resource
        // name>_0 pattern as all the other cases.
        case  LAYOUT_BANNERTEXTAD: {
          if ("layout/banner_text_ad_0".equals(tag)) {
            return new BannerTextAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_text_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERVIDEOAD: {
          if ("layout/banner_video_ad_0".equals(tag)) {
            return new BannerVideoAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_video_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTEMPLATEAD: {
          if ("layout/common_template_ad_0".equals(tag)) {
            return new CommonTemplateAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_template_ad is invalid. Received: " + tag);
        }
        // The name dialog_confirm_commom is spelled this way in the resource, the constant, the
        // tag string and the binding class. The resource name and the tag literal must stay
        // identical for this case to match.
        case  LAYOUT_DIALOGCONFIRMCOMMOM: {
          if ("layout/dialog_confirm_commom_0".equals(tag)) {
            return new DialogConfirmCommomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_commom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEALLDOWNLOADITEM: {
          if ("layout/dialog_delete_all_download_item_0".equals(tag)) {
            return new DialogDeleteAllDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_all_download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESINGLEDOWNLOADITEM: {
          if ("layout/dialog_delete_single_download_item_0".equals(tag)) {
            return new DialogDeleteSingleDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_single_download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELFUPDATEHINT: {
          if ("layout/dialog_self_update_hint_0".equals(tag)) {
            return new DialogSelfUpdateHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_self_update_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERPROTOCOLHINT: {
          if ("layout/dialog_user_protocol_hint_0".equals(tag)) {
            return new DialogUserProtocolHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_protocol_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADSETTINGMAIN: {
          if ("layout/download_setting_main_0".equals(tag)) {
            return new DownloadSettingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_setting_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTLIST: {
          if ("layout/fragment_component_list_0".equals(tag)) {
            return new FragmentComponentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_list is invalid. Received: " + tag);
        }
        // fragment_home is local number 25, the example traced in the comment above this method.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leaderboard_0".equals(tag)) {
            return new FragmentLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENUMULTI: {
          if ("layout/fragment_main_menu_multi_0".equals(tag)) {
            return new FragmentMainMenuMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENUSINGLE: {
          if ("layout/fragment_main_menu_single_0".equals(tag)) {
            return new FragmentMainMenuSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu_single is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGE: {
          if ("layout/fragment_manage_0".equals(tag)) {
            return new FragmentManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUPAGEMULTI: {
          if ("layout/fragment_menu_page_multi_0".equals(tag)) {
            return new FragmentMenuPageMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_page_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGMAIN: {
          if ("layout/fragment_setting_main_0".equals(tag)) {
            return new FragmentSettingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATESETTING: {
          if ("layout/fragment_update_setting_0".equals(tag)) {
            return new FragmentUpdateSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_setting is invalid. Received: " + tag);
        }
        // Local number 34, the first item_ case. The cases happen to run in constant order, but a
        // switch on distinct constant labels does not depend on order, so a new case can go
        // anywhere inside it.
        case  LAYOUT_ITEMADPARENT: {
          if ("layout/item_ad_parent_0".equals(tag)) {
            return new ItemAdParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDIMG: {
          if ("layout/item_add_img_0".equals(tag)) {
            return new ItemAddImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPDOWNLOAD: {
          if ("layout/item_app_download_0".equals(tag)) {
            return new ItemAppDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPDETAILTAG: {
          if ("layout/item_appdetail_tag_0".equals(tag)) {
            return new ItemAppdetailTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_appdetail_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERIMAGE: {
          if ("layout/item_banner_image_0".equals(tag)) {
            return new ItemBannerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERPARENT: {
          if ("layout/item_banner_parent_0".equals(tag)) {
            return new ItemBannerParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDADPARENT: {
          if ("layout/item_card_ad_parent_0".equals(tag)) {
            return new ItemCardAdParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_ad_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDADTEXT: {
          if ("layout/item_card_ad_text_0".equals(tag)) {
            return new ItemCardAdTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_ad_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDADVIDEO: {
          if ("layout/item_card_ad_video_0".equals(tag)) {
            return new ItemCardAdVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_ad_video is invalid. Received: " + tag);
        }
        // Local number 43. The tag compared here must equal the key layout/item_detailscreenshot_0
        // in InnerLayoutIdLookup, so that getLayoutId and this method agree on the layout.
        case  LAYOUT_ITEMDETAILSCREENSHOT: {
          if ("layout/item_detailscreenshot_0".equals(tag)) {
            return new ItemDetailscreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detailscreenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKISSUE: {
          if ("layout/item_feedback_issue_0".equals(tag)) {
            return new ItemFeedbackIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEUPDATE: {
          if ("layout/item_game_update_0".equals(tag)) {
            return new ItemGameUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTGAMESTAG: {
          if ("layout/item_hot_games_tag_0".equals(tag)) {
            return new ItemHotGamesTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_games_tag is invalid. Received: " + tag);
        }
        // The resource name ends in an underscore, so the expected tag has two underscores before
        // the 0: layout/item_hot_search__0. The same string appears in InnerLayoutIdLookup. A tag
        // with a single underscore would throw here and return 0 from getLayoutId.
        case  LAYOUT_ITEMHOTSEARCH: {
          if ("layout/item_hot_search__0".equals(tag)) {
            return new ItemHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_search_ is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTSEARCHCHILD: {
          if ("layout/item_hot_search_child_0".equals(tag)) {
            return new ItemHotSearchChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_search_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABEL: {
          if ("layout/item_label_0".equals(tag)) {
            return new ItemLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARD: {
          if ("layout/item_leader_board_0".equals(tag)) {
            return new ItemLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYGAMES: {
          if ("layout/item_my_games_0".equals(tag)) {
            return new ItemMyGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_games is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONS: {
          if ("layout/item_permissions_0".equals(tag)) {
            return new ItemPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permissions is invalid. Received: " + tag);
        }
        // Local number 53. Comparison is case-sensitive, so layout/Item_recommend_card_0 would be
        // rejected.
        case  LAYOUT_ITEMRECOMMENDCARD: {
          if ("layout/item_recommend_card_0".equals(tag)) {
            return new ItemRecommendCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCROLLAD: {
          if ("layout/item_scroll_ad_0".equals(tag)) {
            return new ItemScrollAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCROLLADPARENT: {
          if ("layout/item_scroll_ad_parent_0".equals(tag)) {
            return new ItemScrollAdParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_ad_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCROLLGAME: {
          if ("layout/item_scroll_game_0".equals(tag)) {
            return new ItemScrollGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCROLLGAMEPARENT: {
          if ("layout/item_scroll_game_parent_0".equals(tag)) {
            return new ItemScrollGameParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_game_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHASSOCIATIONWORD: {
          if ("layout/item_search_association_word_0".equals(tag)) {
            return new ItemSearchAssociationWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_association_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHOSTORY: {
          if ("layout/item_search_hostory_0".equals(tag)) {
            return new ItemSearchHostoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hostory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSINGLELINE: {
          if ("layout/item_search_single_line_0".equals(tag)) {
            return new ItemSearchSingleLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_single_line is invalid. Received: " + tag);
        }
        // Local number 61. As in the other ad-related cases, only the tag string decides whether
        // the view is accepted; nothing else about the view is checked.
        case  LAYOUT_ITEMSINGLEAD: {
          if ("layout/item_single_ad_0".equals(tag)) {
            return new ItemSingleAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALSCROLLAD: {
          if ("layout/item_special_scroll_ad_0".equals(tag)) {
            return new ItemSpecialScrollAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_scroll_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPESCROLLADPARENT: {
          if ("layout/item_spescroll_ad_parent_0".equals(tag)) {
            return new ItemSpescrollAdParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spescroll_ad_parent is invalid. Received: " + tag);
        }
        // Case for local number 64. Its place at the end mirrors the constant and the lookup
        // entry, but any position inside the switch would work.
        case  LAYOUT_FRAGMENTPROCEDUREADSETTING: {
          if ("layout/fragment_procedure_ad_setting_0".equals(tag)) {
            return new FragmentProcedureAdSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_procedure_ad_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, or gave a positive value with no case. Every matching
    // case above either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a binding built from several root views. A null or empty array returns null at
   * once. For a layout known here, it only checks that the first view has a tag and throws
   * RuntimeException when it has none. On every other path, for known and unknown layouts alike,
   * the result is null, because no branch here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is checked before views[0] is read, so an empty array returns null and cannot raise an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload. An unknown id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag string such as
   * layout/fragment_home_0 into R.layout.fragment_home. A null tag and a string not in
   * InnerLayoutIdLookup both give 0, so a caller cannot tell the two cases apart by the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Unboxing a missing entry directly would
    // throw NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding-property id in InnerBrLookup. Ids 0 to 41 are filled;
   * for example 5 gives gameBean and 0 gives _all. SparseArray.get returns null for any other id,
   * such as 42 or -1, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding two other mappers: the one from
   * androidx.databinding.library.baseAdapters and the one from com.chad.library. The caller can
   * then resolve layouts and ids from those packages as well as this module's. Each call creates
   * new mapper instances, and the initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list order follows the adds: the base-adapters mapper first, then the com.chad.library
    // one.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from binding-property id to property name, filled once in the static block when
   * the class first loads and read only by convertBrIdToString. Keys run densely from 0 to 41, 42
   * entries in all. The constructor argument only sizes the initial storage.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 holds _all. Every other id maps to one property name, and each id must stay unique
      // because a repeated put overwrites the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "cancel");
      sKeys.put(2, "downloadInfo");
      sKeys.put(3, "tagContent");
      sKeys.put(4, "loginBean");
      sKeys.put(5, "gameBean");
      sKeys.put(6, "adTitle");
      sKeys.put(7, "cardAdVideoBean");
      sKeys.put(8, "bannerTextAdBean");
      sKeys.put(9, "specialAdBean");
      sKeys.put(10, "singleAdBean");
      sKeys.put(11, "downloadEvent");
      sKeys.put(12, "title");
      sKeys.put(13, "cardAdTextBean");
      sKeys.put(14, "updateBean");
      sKeys.put(15, "content");
      sKeys.put(16, "gameUpdateBean");
      sKeys.put(17, "bannerVideoAdBean");
      sKeys.put(18, "appDetailBean");
      sKeys.put(19, "appBean");
      sKeys.put(20, "adBean");
      sKeys.put(21, "imageUrl");
      // Id 22 maps to addImg, so convertBrIdToString(22) returns the string addImg.
      sKeys.put(22, "addImg");
      sKeys.put(23, "cardBean");
      sKeys.put(24, "selector");
      sKeys.put(25, "ok");
      sKeys.put(26, "bean");
      sKeys.put(27, "assName");
      sKeys.put(28, "sWord");
      sKeys.put(29, "agreement");
      sKeys.put(30, "itemPos");
      sKeys.put(31, "mobile");
      sKeys.put(32, "index");
      sKeys.put(33, "hasResult");
      sKeys.put(34, "label");
      sKeys.put(35, "follow");
      sKeys.put(36, "feedbackIssueBto");
      sKeys.put(37, "verificationCode");
      sKeys.put(38, "isShow");
      sKeys.put(39, "settingData");
      sKeys.put(40, "templateAdBean");
      // The last key is 41, for word. convertBrIdToString(42) therefore returns null.
      sKeys.put(41, "word");
    }
  }

  /**
   * Static map from view tag string to R.layout id, read only by getLayoutId. Each key is the same
   * literal that the single-view getDataBinder compares against for that layout. A tag accepted
   * there therefore resolves here to the layout whose case accepted it, as long as both strings
   * are changed together.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The constructor argument only sets the initial table size. HashMap resizes as the puts below
     * add entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Keys follow the pattern layout/<resource name>_0. Each value is the matching R.layout
      // constant written with its full package name, the same id INTERNAL_LAYOUT_ID_LOOKUP uses as
      // a key.
      sKeys.put("layout/activity_app_detail_0", com.evnotix.gamecenter.R.layout.activity_app_detail);
      sKeys.put("layout/activity_app_screenshot_0", com.evnotix.gamecenter.R.layout.activity_app_screenshot);
      sKeys.put("layout/activity_download_center_0", com.evnotix.gamecenter.R.layout.activity_download_center);
      sKeys.put("layout/activity_feedback_0", com.evnotix.gamecenter.R.layout.activity_feedback);
      sKeys.put("layout/activity_game_update_0", com.evnotix.gamecenter.R.layout.activity_game_update);
      sKeys.put("layout/activity_main_0", com.evnotix.gamecenter.R.layout.activity_main);
      sKeys.put("layout/activity_permissions_detail_0", com.evnotix.gamecenter.R.layout.activity_permissions_detail);
      sKeys.put("layout/activity_search_0", com.evnotix.gamecenter.R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", com.evnotix.gamecenter.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.evnotix.gamecenter.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.evnotix.gamecenter.R.layout.activity_webview);
      sKeys.put("layout/banner_text_ad_0", com.evnotix.gamecenter.R.layout.banner_text_ad);
      sKeys.put("layout/banner_video_ad_0", com.evnotix.gamecenter.R.layout.banner_video_ad);
      sKeys.put("layout/common_template_ad_0", com.evnotix.gamecenter.R.layout.common_template_ad);
      sKeys.put("layout/dialog_confirm_commom_0", com.evnotix.gamecenter.R.layout.dialog_confirm_commom);
      sKeys.put("layout/dialog_delete_all_download_item_0", com.evnotix.gamecenter.R.layout.dialog_delete_all_download_item);
      sKeys.put("layout/dialog_delete_single_download_item_0", com.evnotix.gamecenter.R.layout.dialog_delete_single_download_item);
      sKeys.put("layout/dialog_loading_0", com.evnotix.gamecenter.R.layout.dialog_loading);
      sKeys.put("layout/dialog_login_0", com.evnotix.gamecenter.R.layout.dialog_login);
      sKeys.put("layout/dialog_self_update_hint_0", com.evnotix.gamecenter.R.layout.dialog_self_update_hint);
      sKeys.put("layout/dialog_user_protocol_hint_0", com.evnotix.gamecenter.R.layout.dialog_user_protocol_hint);
      sKeys.put("layout/download_setting_main_0", com.evnotix.gamecenter.R.layout.download_setting_main);
      sKeys.put("layout/fragment_about_0", com.evnotix.gamecenter.R.layout.fragment_about);
      sKeys.put("layout/fragment_component_list_0", com.evnotix.gamecenter.R.layout.fragment_component_list);
      sKeys.put("layout/fragment_home_0", com.evnotix.gamecenter.R.layout.fragment_home);
      sKeys.put("layout/fragment_leaderboard_0", com.evnotix.gamecenter.R.layout.fragment_leaderboard);
      sKeys.put("layout/fragment_main_menu_multi_0", com.evnotix.gamecenter.R.layout.fragment_main_menu_multi);
      sKeys.put("layout/fragment_main_menu_single_0", com.evnotix.gamecenter.R.layout.fragment_main_menu_single);
      sKeys.put("layout/fragment_manage_0", com.evnotix.gamecenter.R.layout.fragment_manage);
      sKeys.put("layout/fragment_menu_page_multi_0", com.evnotix.gamecenter.R.layout.fragment_menu_page_multi);
      sKeys.put("layout/fragment_recommend_0", com.evnotix.gamecenter.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_setting_main_0", com.evnotix.gamecenter.R.layout.fragment_setting_main);
      sKeys.put("layout/fragment_update_setting_0", com.evnotix.gamecenter.R.layout.fragment_update_setting);
      sKeys.put("layout/item_ad_parent_0", com.evnotix.gamecenter.R.layout.item_ad_parent);
      sKeys.put("layout/item_add_img_0", com.evnotix.gamecenter.R.layout.item_add_img);
      sKeys.put("layout/item_app_download_0", com.evnotix.gamecenter.R.layout.item_app_download);
      sKeys.put("layout/item_appdetail_tag_0", com.evnotix.gamecenter.R.layout.item_appdetail_tag);
      sKeys.put("layout/item_banner_image_0", com.evnotix.gamecenter.R.layout.item_banner_image);
      sKeys.put("layout/item_banner_parent_0", com.evnotix.gamecenter.R.layout.item_banner_parent);
      sKeys.put("layout/item_card_ad_parent_0", com.evnotix.gamecenter.R.layout.item_card_ad_parent);
      sKeys.put("layout/item_card_ad_text_0", com.evnotix.gamecenter.R.layout.item_card_ad_text);
      sKeys.put("layout/item_card_ad_video_0", com.evnotix.gamecenter.R.layout.item_card_ad_video);
      sKeys.put("layout/item_detailscreenshot_0", com.evnotix.gamecenter.R.layout.item_detailscreenshot);
      sKeys.put("layout/item_feedback_issue_0", com.evnotix.gamecenter.R.layout.item_feedback_issue);
      sKeys.put("layout/item_game_update_0", com.evnotix.gamecenter.R.layout.item_game_update);
      sKeys.put("layout/item_hot_games_tag_0", com.evnotix.gamecenter.R.layout.item_hot_games_tag);
      // As in the switch, the resource name item_hot_search_ yields a key with two underscores
      // before the 0.
      sKeys.put("layout/item_hot_search__0", com.evnotix.gamecenter.R.layout.item_hot_search_);
      sKeys.put("layout/item_hot_search_child_0", com.evnotix.gamecenter.R.layout.item_hot_search_child);
      sKeys.put("layout/item_label_0", com.evnotix.gamecenter.R.layout.item_label);
      sKeys.put("layout/item_leader_board_0", com.evnotix.gamecenter.R.layout.item_leader_board);
      sKeys.put("layout/item_my_games_0", com.evnotix.gamecenter.R.layout.item_my_games);
      sKeys.put("layout/item_permissions_0", com.evnotix.gamecenter.R.layout.item_permissions);
      sKeys.put("layout/item_recommend_card_0", com.evnotix.gamecenter.R.layout.item_recommend_card);
      sKeys.put("layout/item_scroll_ad_0", com.evnotix.gamecenter.R.layout.item_scroll_ad);
      sKeys.put("layout/item_scroll_ad_parent_0", com.evnotix.gamecenter.R.layout.item_scroll_ad_parent);
      sKeys.put("layout/item_scroll_game_0", com.evnotix.gamecenter.R.layout.item_scroll_game);
      sKeys.put("layout/item_scroll_game_parent_0", com.evnotix.gamecenter.R.layout.item_scroll_game_parent);
      sKeys.put("layout/item_search_association_word_0", com.evnotix.gamecenter.R.layout.item_search_association_word);
      // The key layout/item_search_hostory_0 keeps the resource's spelling. A tag spelled any
      // other way is not found and getLayoutId returns 0.
      sKeys.put("layout/item_search_hostory_0", com.evnotix.gamecenter.R.layout.item_search_hostory);
      sKeys.put("layout/item_search_single_line_0", com.evnotix.gamecenter.R.layout.item_search_single_line);
      sKeys.put("layout/item_single_ad_0", com.evnotix.gamecenter.R.layout.item_single_ad);
      sKeys.put("layout/item_special_scroll_ad_0", com.evnotix.gamecenter.R.layout.item_special_scroll_ad);
      sKeys.put("layout/item_spescroll_ad_parent_0", com.evnotix.gamecenter.R.layout.item_spescroll_ad_parent);
      // Final entry, for fragment_procedure_ad_setting. As in INTERNAL_LAYOUT_ID_LOOKUP, its
      // position has no effect on lookups, and it pairs with the case for local number 64.
      sKeys.put("layout/fragment_procedure_ad_setting_0", com.evnotix.gamecenter.R.layout.fragment_procedure_ad_setting);
    }
  }
}
