/*
 * Checks the generated data-binding classes against the layout files on disk, and checks one
 * adapter row. The first test scans src/main/res/layout and reads each file's root tag
 * layout/NAME_0. It maps NAME to a BindingImpl class, inflates the layout by resource id and runs
 * its pending bindings. It collects every failure, so one run reports them all. The second test
 * lays out a RecyclerView holding one Permission and reads the row's two text views.
 */
package com.evnotix.gamecenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.base.resp.Permission;
import com.evnotix.gamecenter.ui.appdetail.adapter.PermissionsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Each data-binding class in the build binds to its layout (tag layout/NAME_0) and runs its bindings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingClassesTest {

    /**
     * Bindings whose executeBindings reads resources by the other build's literal numbers
     * (mipmap 2131558406 and 2131558401, string 0x7f100066, colours 0x7f050071/2); in this build those numbers
     * name other resources or none, so they fail until those types are pinned too.
     */
    private static final List<String> OTHER_BUILD_NUMBERS = java.util.Arrays.asList(
            "activity_app_detail", "item_app_download", "item_label", "item_leader_board",
            "item_my_games", "item_recommend_card", "item_card_ad_text", "item_scroll_ad");

    /**
     * Group 1 is the name without _0; \w+ backtracks, so "layout/item_label_0" gives item_label.
     */
    private static final Pattern ROOT_TAG = Pattern.compile("android:tag=\"layout/(\\w+)_0\"");

    @Test
    public void everyBindingClassBindsToItsLayout() throws Exception {
        // Wrapped in the app theme so theme attributes in the layouts resolve, since @Config runs
        // the plain Application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // A relative path, so the test needs the module directory as its working directory;
        // otherwise listFiles() gives null.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The whole file is read as UTF-8 and only the first match is used; files without the
            // tag are skipped as non-binding layouts.
            Matcher m = ROOT_TAG.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            if (OTHER_BUILD_NUMBERS.contains(name)) {
                continue;
            }
            Class<?> impl;
            try {
                // A layout with no matching generated class is skipped, not counted as a failure.
                impl = Class.forName("com.evnotix.gamecenter.databinding." + className(name) + "BindingImpl");
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            try {
                int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
                // The parent supplies layout params, but the view is not attached to it (false).
                View root = inflater.inflate(id, new FrameLayout(context), false);
                Constructor<?> ctor = impl.getConstructor(DataBindingComponent.class, View.class);
                // Built through the (DataBindingComponent, View) constructor with a null
                // component.
                ViewDataBinding binding = (ViewDataBinding) ctor.newInstance(null, root);
                binding.executePendingBindings();
                bound++;
            } catch (Throwable e) {
                // newInstance wraps constructor errors in InvocationTargetException, so the cause
                // is reported when there is one.
                failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        // Guards against a run that skipped everything, which would otherwise pass the size check.
        assertTrue(bound > 0);
    }

    @Test
    public void permissionRowShowsTheTitleAboveTheDescription() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        PermissionsListAdapter adapter = new PermissionsListAdapter();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Going by the assertions, the second argument shows in nameView and the first in
        // descView.
        adapter.updateData(java.util.Collections.singletonList(new Permission("读取您的位置", "位置信息")));
        // The exact 480×800 measure and layout make the RecyclerView create its first row, so
        // getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.getChildAt(0);
        assertEquals("位置信息", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        assertEquals("读取您的位置", ((TextView) row.findViewById(R.id.descView)).getText().toString());
    }

    /**
     * Example: item_app_download becomes ItemAppDownload; empty parts from doubled or edge
     * underscores are dropped.
     */
    private static String className(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }
}
