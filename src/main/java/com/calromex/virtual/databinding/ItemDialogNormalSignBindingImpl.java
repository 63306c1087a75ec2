/*
 * Concrete binding for item_dialog_normal_sign. It renders the stored SignBean into the row's
 * views. The constructor maps the tree into eight slots: two found by id and the rest presumably
 * by tags in the layout. It clears those tags and triggers a full rebind. setSign stores the bean,
 * sets a dirty bit and requests a rebind. executeBindings then copies the dirty bits, clears them,
 * reads all of the bean's getters at once and writes text, text colours and visibilities.
 * setVariable is the route for generic callers, and it accepts only variable id 1.
 */
package com.calromex.virtual.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calromex.virtual.R;

public class ItemDialogNormalSignBindingImpl extends ItemDialogNormalSignBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view_info and img_icon are found by id, in slots 6 and 7. Slots 1 to 5 are the
        // views with bound values, which are located during mapping without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_info, 6);
        sViewsWithIds.put(R.id.img_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView lockIcon;
    @NonNull
    private final android.widget.TextView tipText;

    public ItemDialogNormalSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0, five bound views in slots 1 to 5, and the two id-mapped
        // views in slots 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDialogNormalSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order does not follow the slots. imgIcon comes from slot 7,
        // tvDayNum from slot 1, tvDes from slot 2, viewInfo from slot 6 and viewMask from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // lockIcon and tipText are bound views that have no public field, so this class keeps them
        // as private references in slots 4 and 5.
        this.lockIcon = (android.widget.ImageView) bindings[4];
        this.lockIcon.setTag(null);
        this.tipText = (android.widget.TextView) bindings[5];
        this.tipText.setTag(null);
        // Clears the tags on the bound views once mapping no longer needs them. Views that were
        // found only by id keep their tags.
        this.tvDayNum.setTag(null);
        this.tvDes.setTag(null);
        this.viewMask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means a full rebind. It falls inside the 0x3 mask in executeBindings, so
                // every view is rewritten even before any sign has been set.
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
        // Id 1 is the sign variable. Any other id is rejected with false, and the stored bean is
        // left unchanged.
        if (1 == variableId) {
            setSign((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSign(@Nullable io.melrevan.virtualapp.bean.SignBean Sign) {
        // The field is assigned before the bit is set. A rebind triggered by the flag therefore
        // always sees the new bean.
        this.mSign = Sign;
        synchronized(this) {
            // OR-ing bit 0 keeps any pending full-rebind bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id that setVariable maps to the sign.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them inside one lock. A setSign that arrives during the
            // view writes sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.melrevan.virtualapp.bean.SignBean sign = mSign;
        java.lang.String signTip = null;
        // These defaults apply when sign is null. Both visibilities become 0, which is
        // View.VISIBLE, both colours become 0, which is fully transparent, and the texts become
        // null.
        int signDesTextColor = 0;
        int signLockVis = 0;
        java.lang.String signIndex = null;
        java.lang.String signDes = null;
        int signMaskVis = 0;
        int signTitleTextColor = 0;
        int signIndex2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null sign skips all the getters, so the defaults above are what gets written
                // to the views.
                if (sign != null) {
                    // read sign.tip
                    signTip = sign.getTip();
                    // read sign.desTextColor
                    signDesTextColor = sign.getDesTextColor();
                    // read sign.lockVis
                    signLockVis = sign.getLockVis();
                    // read sign.index
                    signIndex2 = sign.getIndex();
                    // read sign.des
                    signDes = sign.getDes();
                    // read sign.maskVis
                    signMaskVis = sign.getMaskVis();
                    // read sign.titleTextColor
                    signTitleTextColor = sign.getTitleTextColor();
                }
            // The index is turned into text even when sign is null. For example, index 7 becomes
            // "7", and a null sign gives "0".
            signIndex = ("" + signIndex2);
        }
        // This repeats the mask test from above, so the view writes happen exactly when the values
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {
            // getLockVis and getMaskVis are passed straight to setVisibility, so they must return
            // a View visibility constant.
            this.lockIcon.setVisibility(signLockVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, signTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayNum, signIndex);
            // The colour getters are used as ARGB ints. A value of 0 would make the text
            // invisible.
            this.tvDayNum.setTextColor(signTitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, signDes);
            this.tvDes.setTextColor(signDesTextColor);
            this.viewMask.setVisibility(signMaskVis);
        }
    }
    // bit 0: sign changed; bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
