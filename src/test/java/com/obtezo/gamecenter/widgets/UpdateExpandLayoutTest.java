package com.obtezo.gamecenter.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotix.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update notes of a row: one line and no actions while collapsed, all of it with actions when expanded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateExpandLayoutTest {

    @Test
    public void toggleSwitchesBetweenCollapsedAndExpanded() {
        Context context = RuntimeEnvironment.getApplication();
        UpdateExpandLayout layout = new UpdateExpandLayout(context);
        TextView content = new TextView(context);
        content.setId(R.id.zy_update_content);
        ImageView arrow = new ImageView(context);
        arrow.setId(R.id.zy_update_expand_arrow);
        View bottom = new View(context);
        bottom.setId(R.id.zy_update_expand_view_bottom);
        layout.addView(content);
        layout.addView(arrow);
        layout.addView(bottom);
        layout.onFinishInflate();
        layout.setAnimationEnabled(false);

        layout.setCollapse(true);
        assertTrue(layout.getCollapse());
        assertEquals(1, content.getMaxLines());
        assertEquals(View.GONE, bottom.getVisibility());

        layout.toggle();
        assertTrue(layout.isExpanded());
        assertFalse(layout.isCollapsed());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(180f, arrow.getRotation(), 0f);

        layout.toggle();
        assertTrue(layout.getCollapse());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(0f, arrow.getRotation(), 0f);
    }
}
