/*
 * Keeps one text view in step with the time value of a PropertyHeadBean. A long of dirty bits
 * records what has changed: setPropertyHead and the bean's change callbacks set bits, and
 * invalidateAll sets a full-refresh bit. executeBindings takes and clears those bits under the
 * lock, then writes the time as a decimal string. Field changes reach onBeanChanged through
 * onFieldChange because setPropertyHead registers the bean in local field slot 0.
 */
package com.calromex.virtual.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calromex.virtual.R;

public class ItemMyPropertyHeadBindingImpl extends ItemMyPropertyHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the tv_title view to slot 2 of the bindings array, so the constructor can hand it
        // to the base class as titleText.
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // bit 0: propertyHead, bit 1: propertyHead.time, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ItemMyPropertyHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root, index 1 is the tagged text view and
        // index 2 is the tv_title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyPropertyHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives one observer slot for the bean.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers from these views once they have been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first bind so the text is set even if no bean is ever supplied; in that case it
        // shows 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: id of the propertyHead variable
        if (1 == variableId) {
            setPropertyHead((io.melrevan.virtualapp.bean.PropertyHeadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPropertyHead(@Nullable io.melrevan.virtualapp.bean.PropertyHeadBean PropertyHead) {
        // Moves the listener in slot 0 to the new bean, so changes on a previously set bean stop
        // triggering rebinds.
        updateRegistration(0, PropertyHead);
        this.propertyHead = PropertyHead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBeanChanged((io.melrevan.virtualapp.bean.PropertyHeadBean) object, fieldId);
        }
        return false;
    }
    private boolean onBeanChanged(io.melrevan.virtualapp.bean.PropertyHeadBean Bean, int fieldId) {
        // 0: whole object changed, 10: time changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind; any other field id is ignored
            // and returns false.
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long bindString1TimeJavaLangString = 0;
        java.lang.String bindString1TimeJavaLangString2 = null;
        io.melrevan.virtualapp.bean.PropertyHeadBean propertyHead = this.propertyHead;

        // Mask 0x7 covers all three bits, so any change rewrites the text. For example, a bean
        // whose time is 42 gives the string 42, and a null bean gives 0.
        if ((dirtyFlags & 0x7L) != 0) {
                    bindString1TimeJavaLangString = (long) (propertyHead != null ? propertyHead.getTime() : 0);
                    bindString1TimeJavaLangString2 = java.lang.Long.toString(bindString1TimeJavaLangString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindString1TimeJavaLangString2);
        }
    }
}
