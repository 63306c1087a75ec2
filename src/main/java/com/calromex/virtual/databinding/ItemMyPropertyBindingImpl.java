/*
 * Shows a PropertyBean in an item row: the name goes in tvTitle, and the creation time and amount
 * go in two text views. The row also sets the amount colour and imgIcon's background and
 * visibility. Unlike the other rows, this binding observes its bean: setProperty registers it as
 * local field 0, so a whole-object change notification from the bean sets dirty bit 0x1 through
 * onFieldChange and handleFieldChange and triggers a rebind without calling the setter again.
 * executeBindings takes and clears the bits under the lock, reads all six values and writes them
 * in one pass.
 */
package com.calromex.virtual.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

public class ItemMyPropertyBindingImpl extends ItemMyPropertyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_icon carries no binding expression, so it is found by id and placed at slot 5,
        // which becomes viewIcon.
        sViewsWithIds.put(R.id.view_icon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemMyPropertyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: slots 0 to 4 come from binding tags, and slot 5 comes from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyPropertyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 here reserves one observed local field, which updateRegistration uses for the
        // bean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.imgIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setProperty((io.melrevan.virtualapp.bean.PropertyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProperty(@Nullable io.melrevan.virtualapp.bean.PropertyBean Property) {
        // Registers the new bean before storing it, which drops the listener on any previous bean,
        // so only the current one can mark the binding dirty; a null bean just unregisters.
        updateRegistration(0, Property);
        this.property = Property;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only registered field, so it is the only case routed on.
            case 0 :
                return handleFieldChange((io.melrevan.virtualapp.bean.PropertyBean) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(io.melrevan.virtualapp.bean.PropertyBean declaredField,
            int fieldId) {
        // Only field id 0 marks the row dirty. A notification for a single property id returns
        // false and leaves the views unchanged until another change or a new set.
        switch (fieldId) {
            // any change of the observed bean marks it dirty
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringPropertyName = null;
        io.melrevan.virtualapp.bean.PropertyBean property = this.property;
        java.lang.String javaLangStringPropertyCreateTime = null;
        java.lang.String propertyAmount = null;
        // With a null bean these stay 0: the amount text colour becomes 0, which is fully
        // transparent, imgIcon visibility becomes 0, which is View.VISIBLE, and its background is
        // null.
        int propertyAmoutBg = 0;
        int propertyIconVis = 0;
        android.graphics.drawable.Drawable propertyIconBg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (property != null) {
                    // read Property.name
                    javaLangStringPropertyName = property.getName();
                    // read Property.createTime
                    javaLangStringPropertyCreateTime = property.getCreate_time();
                    // read Property.amoutBg
                    propertyAmoutBg = property.getAmoutBg();
                    // read Property.iconVis
                    propertyIconVis = property.getIconVis();
                    // read Property.iconBg
                    propertyIconBg = property.getIconBg();
                    // read Property.amount
                    propertyAmount = property.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgIcon, propertyIconBg);
            this.imgIcon.setVisibility(propertyIconVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringPropertyCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, propertyAmount);
            // The colour is applied to the amount view separately from its text, and it is used as
            // a raw color int, not a resource id.
            this.mboundView4.setTextColor(propertyAmoutBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringPropertyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): property
        flag 1 (0x2L): null
    flag mapping end*/
}
