/*
 * Shows text cut to a line limit with a "...更多" suffix, or the full text followed by a "↑收起"
 * suffix when it fits in fewer lines. setText records the caller's text in originalText and marks
 * a relayout; the next onDraw builds a StaticLayout at the current width, picks the suffix, and
 * writes the result back through setText with settingText raised so originalText is kept. The
 * limit is the max-lines value, or, when that is unlimited, the number of whole lines that fit the
 * view height, which is why size and padding changes also mark a relayout. Listeners hear each
 * change of the cut state.
 */
package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {
    /**
     * Both suffixes are static, so every instance shares these objects and the spans each
     * constructor puts on them.
     */
    public static Spanned moreSuffix = new SpannableString("...更多");
    public static Spanned collapseSuffix = new SpannableString("↑收起");
    public final List<EllipsizeListener> listeners = new ArrayList<>();
    public boolean ellipsized;
    public int maxLinesLimit;
    public boolean settingText;
    public Spanned originalText;
    public boolean needsRelayout;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;

    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        // Built-in ellipsizing is turned off, and setEllipsize below ignores calls, because
        // cutting is done in onDraw. In the span lines that follow, "...更多" has length 5, so "..."
        // (0–3) and "更多" (3–5) get two colors; "↑收起" has length 3, so its second color covers the
        // whole suffix.
        super.setEllipsize(null);
        ((SpannableString) moreSuffix).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gc_grey10)), 0, moreSuffix.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) moreSuffix).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.s_r_1)), moreSuffix.length() - 2, moreSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) moreSuffix).setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_14)), 0, moreSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) collapseSuffix).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gc_grey10)), 0, collapseSuffix.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) collapseSuffix).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.s_r_1)), collapseSuffix.length() - 3, collapseSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) collapseSuffix).setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_14)), 0, collapseSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An unset maxLines attribute gives Integer.MAX_VALUE, which isMaxLinesUnlimited treats as
        // no limit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.maxLines
        });
        setMaxLines(typedArray.getInt(0, Integer.MAX_VALUE));
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {

    }

    public final Layout createLayout(Spanned text) {
        // Layout width is the view width minus horizontal padding, so this gives line breaks
        // matching what is drawn only after the view has been sized.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    private int getFullyVisibleLinesCount() {
        Layout layout = createLayout(new SpannedString(""));
        // Divides the inner height by the bottom of one empty line; for example a 200 px view with
        // 10 px padding top and bottom and a 45 px line gives 180 / 45 = 4 lines.
        int lines = (getHeight() - getPaddingTop() - getPaddingBottom()) / layout.getLineBottom(0);
        return lines;
    }

    private int getLinesCount() {
        if (!isMaxLinesUnlimited()) {
            return maxLinesLimit;
        } else {
            int lines = getFullyVisibleLinesCount();
            // A result of -1 is replaced by 1.
            return lines == -1 ? 1 : lines;
        }
    }

    public boolean isMaxLinesUnlimited() {
        return maxLinesLimit == Integer.MAX_VALUE;
    }

    @Override
    public int getMaxLines() {
        return maxLinesLimit;
    }

    @Override
    public CharSequence getText() {
        if (ellipsized) {
            // While cut, callers get the full original text as a plain String, without spans or
            // suffix.
            return originalText.toString();
        }

        return super.getText();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The work waits for drawing because the width needed by createLayout is known by then.
        if (needsRelayout) {
            try {
                Spanned workingText = originalText;
                Layout layout = createLayout(workingText);
                int linesCount = this.getLinesCount();
                boolean doEllipsis = false;
                if (layout.getLineCount() > linesCount) {
                    Spanned sub = (Spanned) originalText.subSequence(0, layout.getLineEnd(linesCount - 1));
                    workingText = (Spanned) TextUtils.concat(sub.subSequence(0, sub.length() - 4), moreSuffix);
                    doEllipsis = true;
                } else if (layout.getLineCount() < linesCount) {
                    // Text that needs exactly the limit gets neither suffix.
                    workingText = (Spanned) TextUtils.concat(workingText.subSequence(0, workingText.length()), collapseSuffix);
                    doEllipsis = false;
                }

                if (!workingText.equals(this.getText())) {
                    // Raising settingText keeps setText from replacing originalText with the
                    // suffixed text and from marking another relayout.
                    settingText = true;
                    try {
                        this.setText(workingText);
                    } finally {
                        settingText = false;
                    }
                }
                needsRelayout = false;
                // Listeners are called only when the cut state changes, not on every relayout.
                if (doEllipsis != ellipsized) {
                    ellipsized = doEllipsis;
                    for (EllipsizeListener listener : listeners) {
                        listener.onEllipsizeStateChanged(doEllipsis);
                    }
                }
            } catch (Exception ignore) {
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the height-based limit depends on size, so a fixed max-lines value needs no
        // relayout here.
        if (isMaxLinesUnlimited()) {
            needsRelayout = true;
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so createLayout measures lines with the same spacing the view draws with.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLinesLimit = maxLines;
        // Any new limit, including Integer.MAX_VALUE, forces the next draw to recompute the cut.
        needsRelayout = true;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (isMaxLinesUnlimited()) {
            needsRelayout = true;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            // Null is stored and shown as an empty string.
            text = "";
        }
        if (!settingText) {
            if (text instanceof Spanned) {
                originalText = (Spanned) text;
            } else {
                // Plain text is wrapped so originalText is always Spanned for subSequence and
                // concat in onDraw.
                originalText = new SpannableStringBuilder(text);
            }
            needsRelayout = true;
        }
        super.setText(text, type);
    }

    public interface EllipsizeListener {
        void onEllipsizeStateChanged(boolean ellipsized);
    }
}
