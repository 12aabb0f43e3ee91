package com.cmcm.cmgame.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's screens: sets the screen's layout, then lets it set itself up. Views are
 * found and listeners bound by the screen itself (initView, bindListeners).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewRsId());
        init();
    }

    public abstract int getContentViewRsId();

    public abstract void init();

    public abstract void initView();

    public abstract void bindListeners();
}
