/*
 * Builds a floating in-game menu overlay: a floating setting icon opens a slide-in panel with four
 * clarity choices, an audio checkbox and an exit entry. Picking a clarity, toggling audio or
 * tapping the backdrop slides the panel out again. Clarity choices recolor the labels and pass a
 * grade-level string to the GameController, and setDeviceControl reads the controller's quality to
 * preselect one. Views are looked up and listeners wired in onFinishInflate. initAnimations must
 * run before setMenuVisible, because that method only starts the loaded animations, and their end
 * callbacks switch the visibility of the icon, panel and backdrop.
 */
package com.obtezo.gamecenter.module.cloud.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotix.gamecenter.R;

import renranex.game.kit.GameController;

public class FloatMenuView extends FrameLayout implements View.OnClickListener {
    public FloatingBarView settingIcon;
    public ConstraintLayout menuLayout;
    public TextView clarityAuto;
    public TextView claritySd;
    public TextView clarityHd;
    public TextView clarityOrdinary;
    public FrameLayout rootLayout;
    public TextView exitPlayView;
    public TranslateAnimation menuInAnimation;
    public TranslateAnimation menuOutAnimation;
    public GameController gameController;
    /**
     * Holds the last requested menu state; onClick reads it so a backdrop tap only slides the menu
     * out when it was opened.
     */
    public boolean menuVisible = false;
    public View.OnClickListener exitClickListener;

    public FloatMenuView(@NonNull Context context) {
        super(context);
        inflateView();
        // A view built in code is not inflated from XML, so onFinishInflate is called here to look
        // up children, wire listeners and load animations; the attribute constructor relies on the
        // layout inflater calling it instead.
        onFinishInflate();
    }

    public FloatMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    /**
     * Flips the state read from isAudioEnable rather than applying isChecked, then closes the menu
     * whether or not a controller is set.
     */
    private void toggleAudio(CompoundButton buttonView, boolean isChecked) {
        if (gameController != null) {
            gameController.setAudioSwitch(!gameController.isAudioEnable());
        }
        setMenuVisible(false);
    }

    /**
     * Paints one label in the theme color and resets the other three to white, then passes the
     * same string to the controller. The mapping is not by matching names: GRADE_LEVEL_FHD marks
     * claritySd and GRADE_LEVEL_SD marks clarityOrdinary. An unmatched string changes no colors
     * but still reaches switchQuality.
     */
    private void setSelectGradeLevel(String gradeLevel) {
        if (TextUtils.equals(gradeLevel, "GRADE_LEVEL_AUTO")) {
            setClarityTextColor(clarityAuto, getResources().getColor(R.color.zy_common_color_theme));
            setClarityTextColor(clarityHd, Color.WHITE);
            setClarityTextColor(clarityOrdinary, Color.WHITE);
            setClarityTextColor(claritySd, Color.WHITE);
        } else if (TextUtils.equals(gradeLevel, "GRADE_LEVEL_FHD")) {
            setClarityTextColor(claritySd, getResources().getColor(R.color.zy_common_color_theme));
            setClarityTextColor(clarityHd, Color.WHITE);
            setClarityTextColor(clarityOrdinary, Color.WHITE);
            setClarityTextColor(clarityAuto, Color.WHITE);
        } else if (TextUtils.equals(gradeLevel, "GRADE_LEVEL_HD")) {
            setClarityTextColor(clarityHd, getResources().getColor(R.color.zy_common_color_theme));
            setClarityTextColor(clarityAuto, Color.WHITE);
            setClarityTextColor(clarityOrdinary, Color.WHITE);
            setClarityTextColor(claritySd, Color.WHITE);
        } else if (TextUtils.equals(gradeLevel, "GRADE_LEVEL_SD")) {
            setClarityTextColor(clarityOrdinary, getResources().getColor(R.color.zy_common_color_theme));
            setClarityTextColor(clarityHd, Color.WHITE);
            setClarityTextColor(clarityAuto, Color.WHITE);
            setClarityTextColor(claritySd, Color.WHITE);
        }
        if (gameController != null) {
            gameController.switchQuality(gradeLevel);
        }
    }

    public final void setClarityTextColor(TextView clarityView, @ColorInt int color) {
        clarityView.setTextColor(color);
    }

    /**
     * Only starts an animation; the visibility changes happen in the listeners set by
     * initAnimations, so that method has to have run first.
     */
    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
        if (menuVisible) {
            menuLayout.startAnimation(menuInAnimation);
        } else {
            menuLayout.startAnimation(menuOutAnimation);
        }
    }

    /**
     * The casts require both anim resources to have a translate element at their root, otherwise
     * loading fails with ClassCastException. Sliding in hides the floating icon at the start and
     * shows panel and backdrop at the end; sliding out restores the icon and hides both at the
     * end.
     */
    public final void initAnimations() {
        menuInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.cloud_game_menu_in);
        menuOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.cloud_game_menu_out);
        menuInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                settingIcon.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menuLayout.setVisibility(VISIBLE);
                rootLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                settingIcon.setVisibility(VISIBLE);
                menuLayout.setVisibility(GONE);
                rootLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void inflateView() {
        inflate(getContext(), R.layout.cloud_phone_float_menu, this);
    }

    /**
     * Guarded because settingIcon is only assigned in onFinishInflate.
     */
    public void setFloatingBarState(int state) {
        if (settingIcon != null) {
            settingIcon.updateState(state);
        }
    }

    /**
     * A clarity label selects its grade level and closes the menu; exit is handed to the
     * registered listener without closing; a backdrop tap closes only an open menu.
     */
    @Override
    public void onClick(View v) {
        if (clarityAuto == v) {
            setSelectGradeLevel("GRADE_LEVEL_AUTO");
            setMenuVisible(false);
        } else if (claritySd == v) {
            setSelectGradeLevel("GRADE_LEVEL_FHD");
            setMenuVisible(false);
        } else if (clarityHd == v) {
            setSelectGradeLevel("GRADE_LEVEL_HD");
            setMenuVisible(false);
        } else if (clarityOrdinary == v) {
            setSelectGradeLevel("GRADE_LEVEL_SD");
            setMenuVisible(false);
        } else if (exitPlayView == v) {
            if (exitClickListener != null) {
                exitClickListener.onClick(v);
            }
        } else if (rootLayout == v) {
            if (menuVisible) {
                setMenuVisible(false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.fl_root);
        settingIcon = findViewById(R.id.setting_icon);
        menuLayout = findViewById(R.id.cl_menu);
        settingIcon.setGradientColors(new int[]{120, 180}, new int[]{R.color.zy_color_ff00c2d2, R.color.color_E4D063, R.color.color_F7654A});
        settingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenuVisible(true);
            }
        });
        claritySd = findViewById(R.id.clarity_sd);
        clarityHd = findViewById(R.id.clarity_hd);
        clarityOrdinary = findViewById(R.id.clarity_ordinary);
        clarityAuto = findViewById(R.id.clarity_auto);
        exitPlayView = findViewById(R.id.exit_play);

        CheckBox voiceView = findViewById(R.id.cb_voice);

        exitPlayView.setOnClickListener(this);
        clarityHd.setOnClickListener(this);
        clarityOrdinary.setOnClickListener(this);
        claritySd.setOnClickListener(this);
        clarityAuto.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        voiceView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleAudio(buttonView, isChecked);
        });

        initAnimations();
        // Runs the out animation once at setup so its end callback leaves the icon visible and the
        // panel and backdrop gone.
        setMenuVisible(false);
    }

    /**
     * A non-null controller also gets its current video quality applied through
     * setSelectGradeLevel, which recolors the labels and calls switchQuality with that same value.
     * Passing null detaches the controller and leaves the labels as they are.
     */
    public void setDeviceControl(GameController gameController) {
        this.gameController = gameController;
        if (this.gameController != null) {
            setSelectGradeLevel(gameController.getVideoQuality());
        }
    }

    public void setOnExitClickListener(OnClickListener exitClickListener) {
        this.exitClickListener = exitClickListener;
    }

}
