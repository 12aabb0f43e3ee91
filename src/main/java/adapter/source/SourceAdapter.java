/*
 * Ad source adapter that reports a fixed source-type label and does nothing when asked to
 * initialise its configuration.
 */
package adapter.source;

import android.content.Context;

import app.config.AppConfig;

import adapter.base.AdSourceBase;

public class SourceAdapter extends AdSourceBase {

    @Override
    public String getSourceType() {
        return "穿山甲";
    }

    @Override
    public void initConfig(Context con, AppConfig config) {

    }


}
