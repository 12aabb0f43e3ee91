/*
 * Keeps the login dialog's three values and its views in step both ways. Each setter stores its
 * value, sets one bit in mDirtyFlags, notifies observers and asks for a rebind; executeBindings
 * later takes and clears the bits under the lock and writes only the views whose bits are set.
 * Edits made in the views flow back through three inverse listeners that call the same setters,
 * and those listeners are attached only on a full rebind. Every read and write of mDirtyFlags
 * holds the binding's own monitor.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotix.gamecenter.R;

@SuppressWarnings({"unchecked","deprecation"})
public class DialogLoginBindingImpl extends DialogLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 the root found by its
        // tag. For example, et_mobile lands in slot 2, which the constructor passes on as
        // etAccount, and btn_send_code in slot 4 becomes agreementText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_oneKey, 1);
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.et_verCode, 3);
        sViewsWithIds.put(R.id.btn_send_code, 4);
        sViewsWithIds.put(R.id.cb_register_check, 5);
        sViewsWithIds.put(R.id.tv_agreement, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etAccount's text changes; feeding the new text to setAccount keeps mAccount
        // current and sets bit 0x1, so the next rebind writes that text back to the field.
        @Override
        public void onChange() {
            // Inverse of account
            //         is account = etAccount.text
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            setAccount(callbackArg_0);
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of password
            //         is password = etPassword.text
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            setPassword(callbackArg_0);
        }
    };
    private androidx.databinding.InverseBindingListener cbAgreementandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rememberPassword
            //         is rememberPassword = cbAgreement.checked
            boolean callbackArg_0 = cbAgreement.isChecked();
            // The primitive is boxed on the way in, so after any toggle of the box
            // rememberPassword holds a non-null Boolean.
            setRememberPassword(callbackArg_0);
        }
    };


    public DialogLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried for being located, leaving the tag free.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind or lookup on that view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    // Sets only bit 0x8, which every mask in executeBindings includes, so the next pass rewrites
    // all views and attaches the listeners. It replaces the pending bits instead of adding to
    // them, which loses nothing since 0x8 already covers every branch.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Routes a value by id to the typed setter; the ids match those each setter passes to
    // notifyPropertyChanged. An unknown id changes nothing and returns false, so a caller can tell
    // this layout has no such variable, and a value of the wrong type throws ClassCastException at
    // the cast.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setPassword((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setRememberPassword((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The value is stored before the bit is set and the rebind requested, so a rebind that sees
    // bit 0x1 also reads the new account.
    public void setAccount(@Nullable java.lang.String Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setRememberPassword(@Nullable java.lang.Boolean RememberPassword) {
        this.mRememberPassword = RememberPassword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits in one locked step, so a setter called while views are being
        // written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String account = mAccount;
        java.lang.String password = mPassword;
        java.lang.Boolean rememberPassword = mRememberPassword;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, account);
        }
        // Mask 0xa is password (0x2) plus the full-rebind bit (0x8). Example: after setPassword
        // alone the bits are 0x2, so only this branch runs, since 0x2 & 0x9 and 0x2 & 0xc are both
        // zero.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, password);
        }
        // safeUnbox turns a null rememberPassword into false, so the box shows unchecked until a
        // value is set.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, androidx.databinding.ViewDataBinding.safeUnbox(rememberPassword));
        }
        // The watchers and the checked listener are attached only when the full-rebind bit is set,
        // which comes from invalidateAll, so ordinary value changes skip this step.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgreement, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAgreementandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): password
        flag 2 (0x4L): rememberPassword
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
