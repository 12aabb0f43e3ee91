/*
 * Opens GameUpdateActivity in a new task with the "update_all" extra set to true, then finishes at
 * once with no transition, so this activity only relays the launch.
 */
package com.evnotix.gamecenter.ui.manage.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 入口更新游戏
 */
public class StartUpdateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=new Intent(this,GameUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_all",true);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }
}
