/*
 * Shows the introduction tab of an app detail page: screenshots with an optional video, brief,
 * description, tags, developer, policy links, a feedback entry and a horizontal list of
 * recommended apps. The fragment is built through newInstance, whose bundle onCreate reads to set
 * appInfo and sceneInfos before onCreateView calls bindViews, which runs the setup methods on the
 * inflated layout. The recommendation request goes through NewAppDetailsViewModel, and its result
 * reaches RecommendCallback, which reads and replaces this fragment's recommend views and adapter
 * through the static accessors. As a download listener, each download or install event redraws the
 * recommendation list so the item buttons follow the task state.
 */
package com.obtezo.gamecenter.module.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download3.DownloadTask;
import download.listener.DownloadListener2;

import com.obtezo.gamecenter.common.AssemblyListActivity;
import com.obtezo.gamecenter.module.detail.adapter.AppDetailRelatedRecommendAdapter;
import com.obtezo.gamecenter.module.detail.adapter.AppDetailScreenshotListAdapter;
import com.obtezo.gamecenter.module.detail.feedback.OneKeyFeedbackActivity;
import com.obtezo.gamecenter.module.mine.setting.SettingActivity;
import com.obtezo.gamecenter.network.base.BaseObserver;
import com.obtezo.gamecenter.network.data.AppDetailInfoBto;
import com.obtezo.gamecenter.network.data.AppScreenshotInfoBto;
import com.obtezo.gamecenter.network.listener.ApiException;
import com.obtezo.gamecenter.network.listener.ApiExceptionListener;
import com.obtezo.gamecenter.network.listener.LoadingListener;
import com.obtezo.gamecenter.network.listener.OtherExceptionListener;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.obtezo.gamecenter.widgets.decoration.NewAppDetailDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.AppSettings;
import app.policy.PolicyLinks;

public class AppDetailFragment extends Fragment implements DownloadListener2 {

    /**
     * Set once in onCreate from the arguments; the setup methods read it without a null check, so
     * the arguments must contain it.
     */
    public AppDetailInfoBto appInfo;
    public TextView descView;
    public View recommendContainer;
    public TextView recommendTitle;
    public RecyclerView recommendList;
    public AppDetailRelatedRecommendAdapter recommendAdapter;
    public NewAppDetailsViewModel viewModel;
    public AppDetailScreenshotListAdapter screenshotAdapter;
    public View permissionDetailView;
    public View privacyPolicyView;
    public LinearLayout allLayout;
    public TextView developerContent;
    public RelativeLayout feedbackLayout;
    public RecyclerView screenshotList;
    /**
     * Scene trail passed along with clicks and reports: the caller's entries followed by the fixed
     * entry from addSceneInfo. It is final, so the same instance is handed to the recommendation
     * adapter and its listeners.
     */
    public final ArrayList<SceneInfo> sceneInfos = new ArrayList<>();


    /**
     * Both values go into the arguments bundle as Serializable, so they come back when the
     * fragment is re-created, and onCreate relies on this bundle existing.
     */
    public static AppDetailFragment newInstance(AppDetailInfoBto bto, ArrayList<SceneInfo> list) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appDetailInfo", bto);
        bundle.putSerializable("key_scene", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static accessors used by RecommendCallback to reach the app info, recommendation views,
     * adapter and scene list of a given fragment.
     */
    public static AppDetailInfoBto getAppInfo(AppDetailFragment fragment) {
        return fragment.appInfo;
    }

    public static View getRecommendContainer(AppDetailFragment fragment) {
        return fragment.recommendContainer;
    }

    public static TextView getRecommendTitle(AppDetailFragment fragment) {
        return fragment.recommendTitle;
    }

    public static AppDetailRelatedRecommendAdapter getRecommendAdapter(AppDetailFragment fragment) {
        return fragment.recommendAdapter;
    }

    /**
     * Returns the adapter it stored, so the assignment can be used as an expression.
     */
    public static AppDetailRelatedRecommendAdapter setRecommendAdapter(AppDetailFragment fragment, AppDetailRelatedRecommendAdapter adapter) {
        fragment.recommendAdapter = adapter;
        return adapter;
    }

    public static ArrayList getSceneInfos(AppDetailFragment fragment) {
        return fragment.sceneInfos;
    }

    public static RecyclerView getRecommendList(AppDetailFragment fragment) {
        return fragment.recommendList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        Bundle arguments = getArguments();
        viewModel = new ViewModelProvider(AppDetailFragment.this).get(NewAppDetailsViewModel.class);
        appInfo = (AppDetailInfoBto) arguments.getSerializable("appDetailInfo");

        // 获取场景字段
        ArrayList arrayList = (ArrayList) arguments.getSerializable("key_scene");
        // A missing scene list leaves sceneInfos empty, but the fixed entry is still added.
        // addSceneInfo must run after this copy because it derives the new entry's scene type from
        // the entries already present.
        if (arrayList != null) {
            sceneInfos.addAll(arrayList);
        }

        // 给SceneInfos增加场景字段
        addSceneInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.zy_app_detail_page_fragment, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        // setupScreenshots runs first because it assigns allLayout, which the proType branch below
        // shows or hides.
        setupScreenshots(view);
        setupBrief(view);

        View viewById = view.findViewById(R.id.zppFrozenTag);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // The frozen tag is visible only while a teen-mode setting is on and this app is not
        // flagged as a teen-mode app; tapping it opens the settings screen.
        if (SelectModeManager.INSTANCE.hasTeenModeSet() && !appInfo.isTeenModeApp()) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }

        // When proType is 7, only the description is shown: allLayout, the version line and the
        // more link are hidden, and the title is set to the introduce string. The info section,
        // the recommendation request and the policy buttons are not set up, so recommendContainer
        // and the policy view fields stay null.
        if (appInfo.getProType() == 7) {
            allLayout.setVisibility(View.GONE);
            TextView versionText = view.findViewById(R.id.zy_tv_version_name);
            versionText.setVisibility(View.GONE);
            TextView moreTextView = view.findViewById(R.id.tv_more);
            moreTextView.setVisibility(View.GONE);
            TextView textView = view.findViewById(R.id.zy_app_desc_detail_content);
            textView.setText(appInfo.getDesc());
            TypefaceTextView typefaceTextView = view.findViewById(R.id.zy_desc_title);
            typefaceTextView.setText(getString(R.string.zy_detail_introduce));
        } else {
            // In every other case, the observer for recommendation results is registered before
            // setupRecommend sends the request that feeds it.
            allLayout.setVisibility(View.VISIBLE);
            setupInfoSection(view);
            observeResult();
            setupRecommend(view);
            setupPolicyButtons(view);
        }

        // initScrollLayout is annotated for API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            initScrollLayout(view);
        }

        feedbackLayout = view.findViewById(R.id.rl_feedback);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when appInfo is missing. Otherwise it passes this app's icon,
                // names, version code and name, type, brief, id and package to
                // OneKeyFeedbackActivity, with type 1.
                if (appInfo == null) return;
                Intent intent = new Intent(getActivity(), OneKeyFeedbackActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("imageUrl", appInfo.getIconUrl());
                intent.putExtra("appName", appInfo.getApkName());
                intent.putExtra("appVerCode", appInfo.getVerCode());
                intent.putExtra("appVerName", appInfo.getVerName());
                intent.putExtra("appResType", appInfo.getAdType());
                intent.putExtra("app_desc", appInfo.getBrief());
                intent.putExtra("appId", appInfo.getApkId());
                intent.putExtra("packageName", appInfo.getpName());
                startActivity(intent);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initScrollLayout(View view) {
        NestedScrollView mScrollLayout = view.findViewById(R.id.scroll_layout);
        RelativeLayout mRlAboutApp = view.findViewById(R.id.rl_about_app);
    }

    /**
     * Assigns allLayout as well as the screenshot list. It then fills the list with one entry for
     * the video, if there is one, followed by one entry for each comma-separated image URL.
     */
    public final void setupScreenshots(View view) {
        allLayout = view.findViewById(R.id.ll_all_layout);
        screenshotList = view.findViewById(R.id.zy_app_detail_shot_list);
        // Equal side padding with clipToPadding off lets the items scroll through the padding
        // instead of being clipped at its edge.
        screenshotList.setClipToPadding(false);
        screenshotList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int leftEdge = getActivity().getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24);
        int rightEdge = getActivity().getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24);
        screenshotList.setPadding(leftEdge, 0, rightEdge, 0);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // nested-scrolling parent.
        screenshotList.setNestedScrollingEnabled(false);

        // 设置列表布局
        screenshotList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // 设置分割线
        screenshotList.addItemDecoration(new NewAppDetailDecoration());

        // 初始化数据
        String stringSplitter = appInfo.getShotImg();
        // With no images the list is hidden and screenshotAdapter stays null, which is why onPause
        // and onResume check it. A video on its own is then not shown either.
        if (TextUtils.isEmpty(stringSplitter)) {
            screenshotList.setVisibility(View.GONE);
        } else {
            // String.split drops trailing empty pieces, so a.jpg,b.jpg, gives two URLs, while an
            // empty piece between two commas stays as an empty entry.
            String[] sTakeImgs = stringSplitter.split(",");
            final List<String> screenshots = Arrays.asList(sTakeImgs);
            List<AppScreenshotInfoBto> screenshotInfos = new ArrayList<>();

            // A video entry with a URL goes first, so a video plus shotImg a,b gives the list
            // video, a, b.
            if (appInfo.getScreenshotVideoInfo() != null && !TextUtils.isEmpty(appInfo.getScreenshotVideoInfo().getVideoUrl())) {
                screenshotInfos.add(new AppScreenshotInfoBto(appInfo.getScreenshotVideoInfo().getVideoImg(), appInfo.getScreenshotVideoInfo().getVideoUrl(), appInfo.getScreenshotVideoInfo().getVideoOrientation()));
            }

            // When adType equals 1, each image carries appInfo's landscape flag; otherwise its
            // orientation is passed as null.
            boolean landType = appInfo.getAdType() == 1;
            for (int i = 0; i < screenshots.size(); i++) {
                if (landType) {
                    screenshotInfos.add(new AppScreenshotInfoBto(screenshots.get(i), appInfo.isLandScape()));
                } else {
                    screenshotInfos.add(new AppScreenshotInfoBto(screenshots.get(i), null));
                }
            }
            // Kept in a field so that onPause and onResume can pause and resume the visible video.
            screenshotAdapter = new AppDetailScreenshotListAdapter(getActivity(), screenshotInfos);
            screenshotList.setAdapter(screenshotAdapter);
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void setupInfoSection(View view) {
        RelativeLayout appDesc = view.findViewById(R.id.rl_about_app);
        TextView versionText = view.findViewById(R.id.zy_tv_version_name);
        versionText.setText(getString(R.string.version_name) + " " + appInfo.getVerName());
        TextView textView = view.findViewById(R.id.zy_app_desc_detail_content);
        textView.setText(appInfo.getDesc());

        setupTags(view);

        TextView developerTitle = view.findViewById(R.id.zy_developer_title);
        developerContent = view.findViewById(R.id.zy_developer_content);
        // The developer title and content are only ever made visible here, so with no company they
        // keep whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(appInfo.getCompany())) {
            developerTitle.setVisibility(View.VISIBLE);
            developerContent.setVisibility(View.VISIBLE);
            developerContent.setText(appInfo.getCompany());
        }
        appDesc.setOnClickListener(this::openAppDescription);
    }

    /**
     * Tags are shown only for a non-empty label list; a null or empty list leaves the flow layout
     * at its layout visibility.
     */
    public final void setupTags(View view) {
        TagFlowLayout tagsLayout = view.findViewById(R.id.zy_details_lable);
        final List<String> appTagList = appInfo.getLabelList();
        if (appTagList != null && appTagList.size() > 0) {
            tagsLayout.setAdapter(new TagAdapter<String>(appTagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag view is built in code as centred single-line text cut with an
                    // ellipsis, with 16 dp by 6 dp padding, a height of 28 dp and 12 sp text.
                    TypefaceTextView typefaceTextView = new TypefaceTextView(AppDetailFragment.this.getContext());
                    typefaceTextView.setGravity(Gravity.CENTER);
                    typefaceTextView.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(6.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(6.0F));
                    typefaceTextView.setHeight(DensityUtils.dp2px(28.0F));
                    typefaceTextView.setText(s);
                    typefaceTextView.setSingleLine();
                    typefaceTextView.setEllipsize(TextUtils.TruncateAt.END);
                    typefaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    typefaceTextView.setTextColor(getResources().getColor(R.color.zy_common_color_e6000000));
                    typefaceTextView.setBackgroundResource(R.drawable.shape_taglayout_pressed);
                    return typefaceTextView;
                }
            });
            tagsLayout.setOnTagClickListener((tagView, position, parent) -> onTagClick(appTagList, tagView, position, parent));
            tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the assembly list for the tapped tag, passing the tag text in two positions along with
     * this app's id and the scene trail. Returning true consumes the tap.
     */
    private boolean onTagClick(List<String> appTagList, View view, int position, FlowLayout parent) {
        AssemblyListActivity.start(this.getActivity(), -1, 0,
                0, appTagList.get(position), appTagList.get(position), appInfo.getApkId(), sceneInfos);
        return true;
    }

    private void openAppDescription(View view) {
        AppDescActivity.Companion.start(getContext(), appInfo);
    }

    /**
     * 给SceneInfos增加场景字段，固定的
     */
    public final void addSceneInfo() {
        // The fixed entry uses id -1 and index -1, and its scene type comes from
        // SourceReportManage.nextTitle over the entries copied from the arguments. It is appended
        // last.
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("应用详情介绍");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextTitle(sceneInfos));
        sceneInfos.add(sceneInfo);
    }

    public final void setupBrief(View view) {
        descView = view.findViewById(R.id.zy_app_detail_desc);
        String brief = appInfo.getBrief();
        // The brief view is shown only for a non-empty brief; otherwise GONE removes it from the
        // layout.
        if (!TextUtils.isEmpty(brief)) {
            descView.setText(brief);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    /**
     * Each button opens its page only when appInfo holds the data it needs; otherwise a short
     * toast says the page is unavailable.
     */
    public final void setupPolicyButtons(View view) {
        privacyPolicyView = view.findViewById(R.id.zy_app_detail_privacy_policy);
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a non-empty privacy agreement URL, which is opened in a web page titled
                // with the privacy statement string.
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacyAgreement())) {
                    PolicyLinks.INSTANCE.openWebPage(getActivity(), getResources().getString(R.string.zy_privacy_statement), appInfo.getPrivacyAgreement());
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.zy_policy_unavailable));
                }
            }
        });

        permissionDetailView = view.findViewById(R.id.zy_app_detail_permission_detail);
        permissionDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a non-empty permission list; a null or empty list shows the toast instead.
                if (appInfo != null && appInfo.getPermissions() != null && appInfo.getPermissions().size() != 0) {
                    PermissionDetailActivity.Companion.start(getActivity(), appInfo);
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.zy_app_permission_unavailable));
                }
            }
        });
    }

    public final void setupRecommend(View view) {
        recommendContainer = view.findViewById(R.id.zy_app_detail_recommend_container);
        // The container starts hidden, and RecommendCallback shows it only when at least one app
        // survives its filter.
        recommendContainer.setVisibility(View.GONE);
        recommendTitle = view.findViewById(R.id.zy_discover_title_name_tv);
        recommendList = view.findViewById(R.id.zy_app_detail_recommend_list);
        recommendList.setNestedScrollingEnabled(false);
        // The request is sent only when appInfo exists, the app-wide intelligentRecommend setting
        // is on and the local is_recommend preference, which defaults to true, is not off.
        if (appInfo != null && AppSettings.intelligentRecommend) {
            // Any exception from reading the preference or sending the request is swallowed, and
            // the container stays hidden.
            try {
                if (PreferenceHelper.getLocalSettingPrefs().getBoolean("is_recommend", true)) {
                    viewModel.requestRecommend(2, appInfo.getNewLabelName());
                } else {
                    recommendContainer.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each download and install callback below does the same full refresh, so the item buttons
     * show the new task state.
     */
    @Override
    public void onDownloadProgressUpdate(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onDownloadComplete(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onApkDownloading(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onNoEnoughSpace(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onFileNotFound(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onDownloadHttpError(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onInstalling(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onInstallSuccess(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onInstallFailed(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onFileNotMatch(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onFileNotUsable(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onFileBeDeleted(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onSdcardLost(DownloadTask downloadTask) {
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter exists only when screenshots were shown, so this check covers pages without
        // images.
        if (screenshotAdapter != null) {
            screenshotAdapter.pauseVisibleVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (screenshotAdapter != null) {
            screenshotAdapter.resumeVisibleVideo();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before the view is destroyed detaches the screenshot holders from
        // the list, while screenshotAdapter itself stays in its field.
        screenshotList.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Subscribes to the ViewModel's recommendation result with the activity as lifecycle owner.
     * Nothing is registered when there is no activity or it is finishing.
     */
    public final void observeResult() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing()) return;
        // Loading is ignored. API errors and other failures each compose a message from the error
        // code and text or the exception message, and successful results go to RecommendCallback,
        // which fills the list.
        viewModel.getRecommend().observe(activity, BaseObserver.Companion.handleResult(
                new LoadingListener() {
                    @Override
                    public void onLoading() {
                    }
                },
                new ApiExceptionListener() {
                    @Override
                    public void onError(ApiException exception) {
                        StringBuilder log = new StringBuilder();
                        log.append("智能推荐").append("101138").append("（应用详情-介绍页）").append(">>>>>")
                                .append("errorCode=").append(exception.getErrCode())
                                .append("，").append("errorMsg=").append(exception.getErrMsg());
                    }
                },
                new OtherExceptionListener() {
                    @Override
                    public void onError(Throwable tr) {
                        StringBuilder log = new StringBuilder();
                        log.append("智能推荐").append("101138").append("（应用详情-介绍页）").append(">>>>>")
                                .append("Exception=").append(tr.getMessage());
                    }
                },
                new RecommendCallback(this, activity)
        ));
    }
}
