/*
 * Builds a wrapping set of selectable text tags from a list of strings and measures and places
 * them itself, on top of the flow layout, so the number of rows can be capped. populate turns each
 * string into a TextView that stores its index as its tag, takes its colors from attributes,
 * caller lists or built-in palettes, and sends clicks back to onClick. onMeasure and onLayout walk
 * the children in the same order and wrap to a new row when the next child would pass the right
 * edge. Both stop once maxRows rows are used, and each pass recomputes rowCount. A click leaves at
 * most one tag selected and reports it to the listener, or for a search adapter listener writes
 * straight into its view model.
 */
package com.evnotix.gamecenter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.internal.FlowLayout;
import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.ui.search.SearchViewModel;
import com.evnotix.gamecenter.ui.search.adapter.SearchAdapter;

import lib.kit.core.ui.binding.adapter.ButtonStateHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class TagLayout extends FlowLayout implements View.OnClickListener
{
    public String title;
    /**
     * Holds the list last given to populate. Children are in the same order, and each child's tag
     * is its index in this list.
     */
    public List<String> data = new ArrayList<>();
    public int itemBackground;
    public ColorStateList itemTextColor;
    public float itemTextSize;
    /**
     * The number of rows used by the most recent measure or layout pass, or 0 when there are no
     * children.
     */
    public int rowCount;
    /**
     * The min and max size fields use -1 for no limit. populate applies them to each item, so
     * changing them affects only items built afterwards.
     */
    public int minHeight;
    public int minWidth;
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Gives the highest number of rows that are measured and laid out. -1 means no cap.
     */
    public int maxRows;
    public int maxWidth;
    public int maxHeight;
    /**
     * Gives the text palette used when colorful and no caller list is passed. Entries are chosen
     * by item index modulo its length, so entry i pairs with backgroundColors[i].
     */
    public String[] textColors = {"#F54353", "#FF8523", "#92CD43", "#FF8726", "#9BBDFE"};
    public int itemPaddingTop, itemPaddingBottom, itemPaddingStart, itemPaddingEnd;
    public boolean itemEnabled;
    public String[] backgroundColors = {"#FDEBEA", "#FDF4E2", "#E9F3F0", "#FDF4E2", "#EFF0FB"};

    /**
     * Passes a null attribute set, so every field takes the defaults read in the two-argument
     * constructor.
     */
    public TagLayout(Context context) {
        this(context, null);
    }

    public void setItems(List<String> items, boolean colorful) {
        populate(items, colorful, null, null);
    }

    public List<String> getData() {
        return data;
    }

    public int getItemBackground() {
        return itemBackground;
    }

    public int getItemSpacing() {
        return super.getItemSpacing();
    }

    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    public float getItemTextSize() {
        return itemTextSize;
    }

    public int getLineSpacing() {
        return super.getLineSpacing();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public TagLayout.OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Joins the texts of the selected children in child order with commas and no spaces. For
     * example, tags A, B and C with A and C selected give "A,C", and no selection gives "". Every
     * child must be a TextView.
     */
    public String getSelectedText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            if (item.isSelected()) {
                if (builder.length() == 0) {
                    builder.append(item.getText());
                } else {
                    builder.append(",").append(item.getText());
                }
            }
        }
        return builder.toString();
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingleLine() {
        return super.isSingleLine();
    }

    public void onClick(View view) {
        // The toggled state is taken before clearSelection, which would otherwise make the clicked
        // view always read as unselected. Clicking an already selected tag therefore leaves no tag
        // selected, and the listener still fires.
        boolean b = !view.isSelected();
        clearSelection();
        view.setSelected(b);
        OnItemSelectedListener listener = this.onItemSelectedListener;
        if (listener != null) {
            // Relies on the Integer index tag that populate sets on each child.
            int pos = ((Integer) view.getTag()).intValue();
            String text = ((TextView) view).getText().toString();
            if (!(listener instanceof SearchAdapter.TagSelectedListener)) {
                // Any other listener gets this layout, the clicked view, its index and its view
                // id.
                listener.onItemSelected(this, (TextView) view, pos, view.getId());
                return;
            }
            // A SearchAdapter.TagSelectedListener updates its view model directly. The searching
            // flag is set before the keyword value.
            SearchAdapter.TagSelectedListener selectedListener =
                    (SearchAdapter.TagSelectedListener) listener;
            SearchViewModel model = selectedListener.getViewModel();
            if (model != null) {
                MutableLiveData<Boolean> searching = model.getLoading();
                if (searching != null) {
                    searching.setValue(true);
                }
            }
            // The view model is fetched a second time, so a null from either call skips only its
            // own step.
            SearchViewModel keywordModel = selectedListener.getViewModel();
            if (keywordModel != null) {
                MutableLiveData<String> keyword = keywordModel.getKeyword();
                if (keyword != null) {
                    keyword.setValue(text);
                }
            }
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        // Counting starts at one row because at least one child exists.
        rowCount = 1;
        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int paddingStart = rtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = rtl ? getPaddingLeft() : getPaddingRight();
        // The right limit for children, measured from the start edge. For example, width 300 with
        // padding 10 on each side gives 290, so a 100-wide child at lineLeft 200 (200 + 100 > 290)
        // wraps to a new row.
        int widthUsed = right - left - paddingEnd;
        int lineLeft = paddingStart;
        int lineTop = getPaddingTop();
        int lineBottom = lineTop;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // Gone children get row index -1, which sets them apart from placed children.
                child.setTag(R.id.row_index_key, -1);
                continue;
            }
            int startMargin = 0;
            int endMargin = 0;

            LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) params;
                startMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                endMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
            }

            if (!isSingleLine() && lineLeft + startMargin + child.getMeasuredWidth() > widthUsed) {
                // When a child needs a new row and maxRows rows are already used, the loop stops.
                // For example, with maxRows 2 and rowCount 2 (2 > 1), that child and every later
                // one is not laid out and keeps its old row tag.
                if (maxRows != -1 && rowCount > (maxRows - 1)) {
                    break;
                }

                lineLeft = paddingStart;
                // the next row starts below the bottom of the previous child
                lineTop = lineBottom + getLineSpacing();
                rowCount++;
            }
            // Stores the 0-based row of each placed child under row_index_key.
            child.setTag(R.id.row_index_key, rowCount - 1);
            int childLeft = lineLeft + startMargin;
            int childTop = lineTop;
            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = childTop + child.getMeasuredHeight();
            lineBottom = childBottom;
            if (rtl) {
                // Mirrors the horizontal span around widthUsed. For example, widthUsed 290 with a
                // child from 10 to 110 is placed from 180 to 280.
                child.layout(widthUsed - childRight, childTop, widthUsed - lineLeft - startMargin,
                        childBottom);
            } else {
                child.layout(childLeft, childTop, childRight, childBottom);
            }
            // Moves past the child, both its margins and the item spacing.
            lineLeft += startMargin + endMargin + child.getMeasuredWidth() + getItemSpacing();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no children, the row count is zero and sizing is left to the superclass.
        if (getChildCount() == 0) {
            rowCount = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        rowCount = 1;

        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so no child ever wraps.
        int widthUsed = Integer.MAX_VALUE;
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthUsed = widthSize;
        }

        int lineLeft = getPaddingLeft();
        int lineTop = getPaddingTop();
        int lineBottom = lineTop;

        int childRight = widthUsed - getPaddingRight();
        int maxChildWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Each child is measured against this layout's own specs before its width is compared
            // with the limit.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int startMargin = 0;
            int endMargin = 0;
            LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                startMargin += marginParams.leftMargin;
                endMargin += marginParams.rightMargin;
            }
            if (lineLeft + startMargin + child.getMeasuredWidth() > childRight && !isSingleLine()) {
                // Uses the same cap as onLayout, so the measured height covers only the rows that
                // will be shown.
                if (maxRows != -1 && rowCount > (maxRows - 1)) {
                    break;
                }
                lineLeft = getPaddingLeft();
                lineTop = lineBottom + getLineSpacing();
                rowCount++;
            }
            // Tracks the furthest right edge reached by any child, leaving out its end margin and
            // the spacing after it.
            maxChildWidth =
                    Math.max(lineLeft + startMargin + child.getMeasuredWidth(), maxChildWidth);
            lineLeft += startMargin + endMargin + child.getMeasuredWidth() + getItemSpacing();
            // The bottom comes from the current child, so after the loop it is the bottom of the
            // last child measured.
            lineBottom = lineTop + child.getMeasuredHeight();

            if (i == getChildCount() - 1) {
                // The last child's end margin is added only when the loop reaches it. A break
                // caused by maxRows skips this.
                maxChildWidth += endMargin;
            }
        }
        // For example, a furthest edge of 250 plus right padding 10 measures 260. Under AT_MOST
        // 200 that becomes 200, and under EXACTLY the spec size is used whatever the content.
        int measuredWidth = maxChildWidth + getPaddingRight();
        int measuredHeight = lineBottom + getPaddingBottom();
        int finalWidth;
        int finalHeight;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                finalWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                finalWidth = Math.min(measuredWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalWidth = measuredWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(measuredHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalHeight = measuredHeight;
                break;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void populate(List<String> items, boolean colorful, List<String> textColors,
                         List<String> backgroundColor) {
        // The given list is stored, not copied. Removing all views also drops any previous
        // selection.
        this.data = items;
        removeAllViews();
        for (int i = 0; i < this.data.size(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            TextView item = new TextView(getContext());
            item.setTag(i);
            item.setTextSize(itemTextSize);
            item.setText(items.get(i));
            item.setSingleLine();
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            item.setSelected(false);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setPadding(itemPaddingStart, itemPaddingTop, itemPaddingEnd, itemPaddingBottom);
            item.setEnabled(itemEnabled);
            // -1 means no background resource was set, so a rounded drawable with a generated
            // color is built instead.
            if (itemBackground == -1) {
                if (colorful) {
                    if (backgroundColor != null) {
                        // Caller colors cycle by index. For example, with three colors, item 4
                        // uses entry 1. Color.parseColor throws IllegalArgumentException on a
                        // string it cannot parse.
                        drawable.setColor(Color.parseColor(backgroundColor.get(i % backgroundColor.size())));
                    } else {
                        drawable.setColor(Color.parseColor(backgroundColors[i % backgroundColors.length]));
                    }
                } else drawable.setColor(getResources().getColor(2131034175));
                drawable.setCornerRadius(ButtonStateHelper.dpToPx(getContext(), 5.0F));
                if (Build.VERSION.SDK_INT >= 21) {
                    // From API 21 the rounded drawable is wrapped in a ripple with no mask, so
                    // presses show feedback.
                    item.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#10000000")), drawable, null));
                } else {
                    item.setBackground(drawable);
                }
            } else {
                item.setBackgroundResource(itemBackground);
            }
            // A text color set through attributes or setItemTextColor overrides both palettes.
            if (itemTextColor == null) {
                if (colorful) {
                    if (textColors != null) {
                        item.setTextColor(Color.parseColor(textColors.get(i % textColors.size())));
                    } else {
                        item.setTextColor(Color.parseColor(this.textColors[i % this.textColors.length]));
                    }
                } else item.setTextColor(getResources().getColor(2131034373));
            } else {
                item.setTextColor(itemTextColor);
            }
            if (minHeight != -1) {
                item.setMinHeight(minHeight);
            }
            if (minWidth != -1) {
                item.setMinWidth(minWidth);
            }
            if (maxHeight != -1) {
                item.setMaxHeight(maxHeight);
            }
            if (maxWidth != -1) {
                item.setMaxWidth(maxWidth);
            }
            addView(item);
        }
        // Requests a redraw once all items have been added.
        invalidate();
    }

    public void setData(List<String> data) {
        // Rebuilds as plain, non-colorful items.
        setItems(data, false);
    }

    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }

    public void setHidden(boolean state) {

    }


    /**
     * These setters only store values. They take effect when populate next builds items.
     */
    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setItemSpacing(int itemSpacing) {
        super.setItemSpacing(itemSpacing);
    }

    public void setItemTextColor(int itemTextColor) {
        // Turns the resource id into a ColorStateList right away, so later calls to
        // getItemTextColor return that list.
        this.itemTextColor = getContext().getResources().getColorStateList(itemTextColor);
    }

    public void setItemTextSize(float itemTextSize) {
        // The value is passed to TextView.setTextSize(float), which reads it as sp.
        this.itemTextSize = itemTextSize;
    }

    public void setLineSpacing(int lineSpacing) {
        super.setLineSpacing(lineSpacing);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        // forceLayout marks this view for a fresh measure on the next layout pass but does not
        // request that pass itself.
        forceLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setOnItemSelectedListener(TagLayout.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Adds to the current selection without clearing it first. Every child whose text is in the
     * list is selected, including duplicates.
     */
    public void setSelected(List<String> name) {
        for (int i = 0; i < getChildCount(); i++) {
            if (name.contains(((TextView) getChildAt(i)).getText().toString())) {
                getChildAt(i).setSelected(true);
            }
        }
    }

    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TagLayout parent, TextView child, int pos, int id);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TagLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes are read by index from the TagLayout styleable, and the array must be
        // recycled once they have been read.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.TagLayout);
        itemBackground = array.getResourceId(0, -1);
        itemTextColor = array.getColorStateList(10);
        // The default is 14sp converted to pixels, and the result is divided back by scaledDensity
        // so it is stored in sp. For example, at scaledDensity 2 the default 28px becomes 14.
        itemTextSize = array.getDimension(11, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics())) / context.getResources().getDisplayMetrics().scaledDensity;
        // Each limit defaults to -1, meaning unset.
        maxRows = array.getInteger(12, -1);
        minHeight = (int) array.getDimension(4, -1);
        minWidth = (int) array.getDimension(5, -1);
        maxHeight = (int) array.getDimension(2, -1);
        maxWidth = (int) array.getDimension(3, -1);
        // Item padding defaults to 6dp on top and bottom and 10dp at start and end, converted
        // through ButtonStateHelper.dpToPx.
        itemPaddingTop = (int) array.getDimension(9, ButtonStateHelper.dpToPx(getContext(), 6));
        itemPaddingBottom = (int) array.getDimension(6, ButtonStateHelper.dpToPx(getContext(), 6));
        itemPaddingStart = (int) array.getDimension(7, ButtonStateHelper.dpToPx(getContext(), 10));
        itemPaddingEnd = (int) array.getDimension(8, ButtonStateHelper.dpToPx(getContext(), 10));
        itemEnabled = array.getBoolean(1, true);
        array.recycle();
    }
}
