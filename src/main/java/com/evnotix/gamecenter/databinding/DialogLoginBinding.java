/*
 * Declares the typed handle for the login dialog layout: seven view references fixed at
 * construction, three bindable values, and static factories that inflate dialog_login or attach to
 * a view already inflated from it. The setters are abstract so the concrete binding can mark its
 * dirty state and schedule a rebind, while the getters here only return the stored field. A caller
 * gets the binding from inflate or bind, then sets values, and the views catch up on the next
 * rebind.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.R;

/**
 * Binding for the login dialog (layout dialog_login, shared with the main version's view binding): phone number and code kept in account and password (two-way), the agreement box in rememberPassword (two-way), the send-code text, the agreement line, the login button and the one-key login title.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.EditText etAccount;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.TextView agreementText;

    @NonNull
    public final android.widget.CheckBox cbAgreement;

    @NonNull
    public final android.widget.TextView tvAgreement;

    @NonNull
    public final android.widget.TextView loginButton;

    @Bindable
    protected java.lang.String mAccount;

    @Bindable
    protected java.lang.String mPassword;

    @Bindable
    protected java.lang.Boolean mRememberPassword;

    /**
     * Only the concrete binding calls this, passing the views it pulled out of the inflated tree
     * in a fixed order; the local field count goes to ViewDataBinding unchanged.
     */
    protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.EditText etAccount
        , android.widget.EditText etPassword
        , android.widget.TextView agreementText
        , android.widget.CheckBox cbAgreement
        , android.widget.TextView tvAgreement
        , android.widget.TextView loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.agreementText = agreementText;
        this.cbAgreement = cbAgreement;
        this.tvAgreement = tvAgreement;
        this.loginButton = loginButton;
    }

    public abstract void setAccount(@Nullable java.lang.String account);

    /**
     * Returns the value last stored by setAccount or by the text watcher, which can be ahead of
     * what etAccount shows until the pending rebind runs.
     */
    @Nullable
    public java.lang.String getAccount() {
        return mAccount;
    }

    public abstract void setPassword(@Nullable java.lang.String password);

    @Nullable
    public java.lang.String getPassword() {
        return mPassword;
    }

    public abstract void setRememberPassword(@Nullable java.lang.Boolean rememberPassword);

    /**
     * Null means no value has been set yet; the concrete binding renders null as an unchecked box.
     */
    @Nullable
    public java.lang.Boolean getRememberPassword() {
        return mRememberPassword;
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_login, root, attachToRoot, null);
    }

    /**
     * With no parent the root's layout attributes are not applied, so a caller that adds the view
     * later must give it layout params.
     */
    @NonNull
    public static DialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_login, null, false, null);
    }

    /**
     * Wraps a view already inflated from dialog_login, passing no custom binding component.
     */
    public static DialogLoginBinding bind(@NonNull View view) {
        return (DialogLoginBinding) bind(null, view, R.layout.dialog_login);
    }
}
