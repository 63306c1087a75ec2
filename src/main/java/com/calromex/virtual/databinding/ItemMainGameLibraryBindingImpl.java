/*
 * Fills a game library item from a GameDetailBean: the banner image, the name, the game phrase and
 * the visibility of tvTags. A bean set through setGameDetail or setVariable raises dirty bit 0x1,
 * invalidateAll raises 0x2, and each requests a rebind. executeBindings then takes and clears the
 * bits under the object lock, reads each bean value once and writes all four views together. Image
 * loading is handed to ImageLoader2 along with a bundled drawable.
 */
package com.calromex.virtual.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import com.melrevan.base.utils.ImageLoader2;

public class ItemMainGameLibraryBindingImpl extends ItemMainGameLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so all five views are found through binding tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMainGameLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array holds 5 views: slots 0 to 3 are kept in the private fields below, and slot 4
        // becomes tvTags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMainGameLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag mapBindings used to locate that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTags.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2 alone, which still passes the 0x3 test and forces a
                // full write on the next bind.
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
        // Id 1 maps to gameDetail. Other ids return false, and a value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setGameDetail((io.melrevan.virtualapp.bean.GameDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameDetail(@Nullable io.melrevan.virtualapp.bean.GameDetailBean GameDetail) {
        this.gameDetail = GameDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, then schedules executeBindings instead of
        // writing the views at once.
        notifyPropertyChanged(1);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGameDetailName = null;
        io.melrevan.virtualapp.bean.GameDetailBean gameDetail = this.gameDetail;
        java.lang.String javaLangStringGameDetailGamePhrase = null;
        // These are the defaults for a null bean: the texts and the banner URL become null, and
        // visibility stays 0, which is View.VISIBLE, so tvTags shows.
        int gameDetailTagVis = 0;
        java.lang.String gameDetailBanner = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (gameDetail != null) {
                    // read GameDetail.name
                    javaLangStringGameDetailName = gameDetail.getName();
                    // read GameDetail.game_phrase
                    javaLangStringGameDetailGamePhrase = gameDetail.getGame_phrase();
                    // read GameDetail.tagVis
                    gameDetailTagVis = gameDetail.getTagVis();
                    // read GameDetail.banner
                    gameDetailBanner = gameDetail.getBanner();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default drawable is resolved from the image view's own context on every bind and
            // is passed to ImageLoader2 with the banner URL, which may be null.
            ImageLoader2.loadImage(this.mboundView1, gameDetailBanner, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.img_game_library_item_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringGameDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringGameDetailGamePhrase);
            this.tvTags.setVisibility(gameDetailTagVis);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
