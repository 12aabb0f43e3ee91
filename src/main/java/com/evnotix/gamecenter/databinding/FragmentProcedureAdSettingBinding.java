/*
 * Declares the binding for the procedure ad settings screen: the row layout, the toggle and the
 * bound SettingBean, which a generated subclass turns into the toggle's state. setBean and getBean
 * are a second pair of names for the same variable, so both names reach one field and one rebind
 * path.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.base.resp.SettingBean;

public abstract class FragmentProcedureAdSettingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @Bindable
    public SettingBean mSetting;
    @NonNull
    public final ToggleButton toggleButton;
    // the settings fragment names the row settingRow, the toggle adSwitch and the variable bean
    @NonNull
    public final ConstraintLayout settingRow;
    @NonNull
    public final ToggleButton adSwitch;


    /**
     * The row and the toggle are each stored in two fields. settingRow and constraintLayout refer
     * to the same view instance, and adSwitch and toggleButton refer to the same view instance, so
     * a change made through one name is seen through the other.
     */
    public FragmentProcedureAdSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ConstraintLayout constraintLayout, ToggleButton toggleButton,
                                             TextView procedureAdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.toggleButton = toggleButton;
        this.settingRow = constraintLayout;
        this.adSwitch = toggleButton;
    }

    public abstract void setSetting(@Nullable SettingBean setting);

    /**
     * setBean forwards to the abstract setSetting, so the subclass's dirty marking and rebind
     * happen. getBean returns mSetting, the field that setSetting writes.
     */
    public void setBean(@Nullable SettingBean bean) {
        setSetting(bean);
    }

    @Nullable
    public SettingBean getBean() {
        return mSetting;
    }

}
