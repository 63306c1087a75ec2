/*
 * Binds a CategoryTabBean to the category tab item layout by writing the bean's name into tvTab.
 * Setting the bean through setCategoryTab or setVariable raises dirty bit 0x1, invalidateAll
 * raises 0x2, and each then asks for a rebind. executeBindings later takes and clears the bits
 * under the object lock and pushes the value to the view. ivSelect and llLayout get no values from
 * the bean.
 */
package com.calromex.virtual.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

public class ItemGameLibraryCategoryTabBindingImpl extends ItemGameLibraryCategoryTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_select has no binding expression, so it is found by id and stored at slot 2 of the
        // bindings array, which the constructor casts to ivSelect.
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    public ItemGameLibraryCategoryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills an array of 3 views: slots 0 and 1 come from the layout's binding
        // tags, and slot 2 comes from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGameLibraryCategoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then marks root as
        // owned by this binding.
        this.llLayout.setTag(null);
        this.tvTab.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text is set even before any bean is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them: earlier bits are dropped, and 0x2
                // alone is enough to pass the 0x3 test in executeBindings.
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
        // Only id 1 is accepted. Any other id returns false, and a value of the wrong type for id
        // 1 throws ClassCastException.
        if (1 == variableId) {
            setCategoryTab((io.melrevan.virtualapp.bean.CategoryTabBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryTab(@Nullable io.melrevan.virtualapp.bean.CategoryTabBean CategoryTab) {
        this.categoryTab = CategoryTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        java.lang.String javaLangStringCategoryTabName = null;
        io.melrevan.virtualapp.bean.CategoryTabBean categoryTab = this.categoryTab;

        // With a null bean the name stays null, and the tab text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (categoryTab != null) {
                    // read CategoryTab.name
                    javaLangStringCategoryTabName = categoryTab.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTab, javaLangStringCategoryTabName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryTab
        flag 1 (0x2L): null
    flag mapping end*/
}
