/*
 * Finds every binding class whose source sits in the databinding source directory, binds it to its
 * layout by reflection, and records each binding's exception instead of stopping at the first one.
 * A single run therefore reports every layout whose ids or view types don't match its binding.
 */
package com.obtezo.gamecenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.evnotix.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Each view-binding class in the build binds to its own layout: every id it looks up is there, in its type. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The app theme lets theme attributes referenced by the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (File file : new File("src/main/java/com/obtezo/gamecenter/databinding").listFiles()) {
            Class<?> type;
            try {
                // The class name comes from the file name, so Foo.java becomes
                // com.obtezo.gamecenter.databinding.Foo.
                type = Class.forName(getClass().getPackage().getName() + "." + file.getName().replace(".java", ""));
            } catch (ClassNotFoundException notInTheBuildYet) {
                continue;
            }
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    // A binding without inflate wraps a <merge> layout that a custom view inflates into itself.
                    String layout = type.getSimpleName().replace("Binding", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                    // The layout name is the class name without Binding, in snake case:
                    // ItemGameCardBinding becomes item_game_card.
                    FrameLayout parent = new FrameLayout(context);
                    // A merge layout needs a parent to attach to, so its children become the
                    // FrameLayout's direct children, and bind is then called on that parent.
                    inflater.inflate(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), parent, true);
                    Method bind = type.getMethod("bind", View.class);
                    binding = (ViewBinding) bind.invoke(null, parent);
                }
                assertNotNull(binding.getRoot());
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        // Without this check, a run that found no compiled binding would pass having checked
        // nothing.
        assertTrue(bound > 0);
    }
}
