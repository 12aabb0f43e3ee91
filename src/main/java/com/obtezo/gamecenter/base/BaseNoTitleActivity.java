/*
 * Base activity that sets up the status bar in onCreate through StatusBarUtils, using two flags
 * that subclasses may override; both default to false.
 */
package com.obtezo.gamecenter.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.gamecenter.utils.StatusBarUtils;

public abstract class BaseNoTitleActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.INSTANCE.initStatusBar(this, shouldHideTitle(), shouldHideStatusBar());
    }


    /**
     * Read inside super.onCreate, before the subclass's own onCreate code runs.
     */
    public boolean shouldHideTitle(){
        return false;
    }

    public boolean shouldHideStatusBar(){
        return false;
    }
}
