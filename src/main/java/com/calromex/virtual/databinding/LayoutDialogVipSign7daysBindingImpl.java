/*
 * Binds seven SignBean values to seven day cards in a dialog layout, using a dirty-bit scheme
 * shared by every setter and the binding pass. The constructor maps the view tree into a 56-slot
 * array, passes the id'd views to the base class and keeps the bound views in its own fields. Each
 * setSignN stores its bean, sets that bean's bit in mDirtyFlags under a lock on this, and asks for
 * a rebind. executeBindings later takes and clears the bits, reads each dirty bean's values into
 * locals, and then writes them to that card's views. invalidateAll sets a bit that every card's
 * mask tests, so all seven cards refresh together.
 */
package com.calromex.virtual.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

/**
 * Holds no bean fields of its own: sign1 to sign7 and the dayNum1Text to dayNum7Text views are
 * inherited from LayoutDialogVipSign7daysBinding, and this class fills, reads and writes them.
 */
public class LayoutDialogVipSign7daysBindingImpl extends LayoutDialogVipSign7daysBinding  {

    /**
     * Null because the layout embeds no included layouts, so mapBindings has nothing to bind
     * through them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no bound expression to its slot in the bindings array. These take
     * slots 36 to 55, after the tagged views in slots 0 to 35, and mapBindings uses this table to
     * put them in those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_info, 36);
        sViewsWithIds.put(R.id.img_title, 37);
        sViewsWithIds.put(R.id.tv_dialog_title, 38);
        sViewsWithIds.put(R.id.view_day_1, 39);
        sViewsWithIds.put(R.id.img_icon1, 40);
        sViewsWithIds.put(R.id.view_day_2, 41);
        sViewsWithIds.put(R.id.img_icon2, 42);
        sViewsWithIds.put(R.id.view_day_3, 43);
        sViewsWithIds.put(R.id.img_icon3, 44);
        sViewsWithIds.put(R.id.view_day_4, 45);
        sViewsWithIds.put(R.id.img_icon4, 46);
        sViewsWithIds.put(R.id.view_day_5, 47);
        sViewsWithIds.put(R.id.img_icon5, 48);
        sViewsWithIds.put(R.id.view_day_6, 49);
        sViewsWithIds.put(R.id.img_icon6, 50);
        sViewsWithIds.put(R.id.view_day_7, 51);
        sViewsWithIds.put(R.id.img_icon7, 52);
        sViewsWithIds.put(R.id.bottom_button_view, 53);
        sViewsWithIds.put(R.id.tv_vip_click, 54);
        sViewsWithIds.put(R.id.img_close, 55);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, 6, 11, 16, 21, 26 and 31 are the card containers whose background follows
     * selectBg; the RelativeLayouts in slots 4, 9, 14, 19, 24, 29 and 34 have their visibility set
     * from maskVis.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.RelativeLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.RelativeLayout mboundView29;
    /**
     * The TextViews in slots 3, 8, 13, 18, 23, 28 and 33 show des in desTextColor, and those in
     * slots 5, 10, 15, 20, 25, 30 and 35 show tip.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.RelativeLayout mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    /**
     * Passes 56 as the array size so slots 0 to 55 exist. A smaller size would make the private
     * constructor read past the end, for example at bindings[55] for the close image.
     */
    public LayoutDialogVipSign7daysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observed local fields, which matches onFieldChange
     * ignoring every change. Each cast must match the view type found at that slot, or
     * construction fails with a ClassCastException. For example, slot 53 must hold a LinearLayout
     * and slots 39 to 51 the card ConstraintLayouts.
     */
    private LayoutDialogVipSign7daysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            );
        // Each bound view is kept in a final field and its tag is set to null, clearing the tag
        // value that mapBindings used to locate it. Views in slots 36 to 55 keep their tags
        // because they are found by id instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.RelativeLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // dayNum1Text to dayNum7Text are inherited fields filled by the super constructor
        // from slots 2, 7, 12, 17, 22, 27 and 32. Their tags are cleared the same way.
        this.dayNum1Text.setTag(null);
        this.dayNum2Text.setTag(null);
        this.dayNum3Text.setTag(null);
        this.dayNum4Text.setTag(null);
        this.dayNum5Text.setTag(null);
        this.dayNum6Text.setTag(null);
        this.dayNum7Text.setTag(null);
        // Stores this binding on the root view, so the library can return this same object later
        // when asked for the binding of that root.
        setRootTag(root);
        // Runs last so that all fields are assigned before a pass is scheduled. It also replaces
        // the all-ones starting value of mDirtyFlags with 0x80, which is enough to make the first
        // pass fill every card.
        invalidateAll();
    }

    /**
     * Forces every card to bind on the next pass, whatever the current beans are.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough, because 0x80 is part of all
                // seven masks (0x81, 0x82, 0x84, 0x88, 0x90, 0xa0, 0xc0). Any per-sign bit it
                // drops would have selected a block that now runs anyway.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it at once, so several setter calls made
        // together lead to a single pass.
        requestRebind();
    }

    /**
     * Reports true from the time any setter or invalidateAll sets a bit until executeBindings
     * clears mDirtyFlags. The layout has no included bindings, so no child binding needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter: id n goes to setSign(n - 1) for n from 2 to 8. For
     * example, id 7 calls setSign6. A null value is passed through, but an object that is not a
     * SignBean fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setSign1((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (7 == variableId) {
            setSign6((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (3 == variableId) {
            setSign2((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (8 == variableId) {
            setSign7((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (4 == variableId) {
            setSign3((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (5 == variableId) {
            setSign4((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else if (6 == variableId) {
            setSign5((io.melrevan.virtualapp.bean.SignBean) variable);
        }
        else {
            // Any other id leaves the binding unchanged, and the false result tells the caller
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps. It stores the bean, ORs in its bit under the lock,
     * reports the property id that setVariable uses for it, and requests a rebind. Passing the
     * same bean again still sets the bit and rebinds that card.
     */
    @Override
    public void setSign1(@Nullable io.melrevan.virtualapp.bean.SignBean Sign1) {
        this.sign1 = Sign1;
        synchronized(this) {
            // The bits do not follow sign order: sign1 is 0x1, sign6 is 0x2, sign2 is 0x4, sign7
            // is 0x8, sign3 is 0x10, sign4 is 0x20 and sign5 is 0x40.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested only by the sign2 mask 0x84, so this call refreshes card 2 alone.
     */
    @Override
    public void setSign2(@Nullable io.melrevan.virtualapp.bean.SignBean Sign2) {
        this.sign2 = Sign2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls only in mask 0x90, which selects the sign3 read and write blocks.
     */
    @Override
    public void setSign3(@Nullable io.melrevan.virtualapp.bean.SignBean Sign3) {
        this.sign3 = Sign3;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls only in mask 0xa0, so only card 4 is refreshed.
     */
    @Override
    public void setSign4(@Nullable io.melrevan.virtualapp.bean.SignBean Sign4) {
        this.sign4 = Sign4;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x40 falls only in mask 0xc0, so only card 5 is refreshed.
     */
    @Override
    public void setSign5(@Nullable io.melrevan.virtualapp.bean.SignBean Sign5) {
        this.sign5 = Sign5;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2 belongs to sign6 even though the method comes after setSign5, and only mask 0x82
     * tests it.
     */
    @Override
    public void setSign6(@Nullable io.melrevan.virtualapp.bean.SignBean Sign6) {
        this.sign6 = Sign6;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only by mask 0x88, the last block in the write phase.
     */
    @Override
    public void setSign7(@Nullable io.melrevan.virtualapp.bean.SignBean Sign7) {
        this.sign7 = Sign7;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No local fields are observed (super was given 0), so this always returns false. A change
     * made inside a SignBean after it was set reaches the views only when its setter is called
     * again or invalidateAll runs.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases. The first reads every dirty bean into locals and the second writes
     * those locals to views, and each phase uses the same mask for a given card. Blocks run in bit
     * order, so the sign6 and sign7 reads come before sign2.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs while views are being
        // written sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place for a card whose bean is null or whose block is skipped. A
        // skipped card's views are never written, so the defaults only reach the screen when the
        // bean is null.
        int sign1MaskVis = 0;
        int sign1TitleTextColor = 0;
        java.lang.String sign1Tip = null;
        int sign1Index = 0;
        android.graphics.drawable.Drawable sign1SelectBg = null;
        java.lang.String sign1Des = null;
        int sign1ApplyDesTextColor = 0;
        // Each bean field is read once into a local, so one pass binds a single bean per card even
        // if a setter replaces it partway through.
        io.melrevan.virtualapp.bean.SignBean sign1 = this.sign1;
        int sign2MaskVis = 0;
        int sign2TitleTextColor = 0;
        java.lang.String sign2Tip = null;
        int sign2Index = 0;
        android.graphics.drawable.Drawable sign2SelectBg = null;
        java.lang.String sign2Des = null;
        int sign2ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign2 = this.sign2;
        int sign3MaskVis = 0;
        int sign3TitleTextColor = 0;
        java.lang.String sign3Tip = null;
        int sign3Index = 0;
        android.graphics.drawable.Drawable sign3SelectBg = null;
        java.lang.String sign3Des = null;
        int sign3ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign3 = this.sign3;
        int sign4MaskVis = 0;
        int sign4TitleTextColor = 0;
        java.lang.String sign4Tip = null;
        int sign4Index = 0;
        android.graphics.drawable.Drawable sign4SelectBg = null;
        java.lang.String sign4Des = null;
        int sign4ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign4 = this.sign4;
        int sign5MaskVis = 0;
        int sign5TitleTextColor = 0;
        java.lang.String sign5Tip = null;
        int sign5Index = 0;
        android.graphics.drawable.Drawable sign5SelectBg = null;
        java.lang.String sign5Des = null;
        int sign5ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign5 = this.sign5;
        int sign6MaskVis = 0;
        int sign6TitleTextColor = 0;
        java.lang.String sign6Tip = null;
        int sign6Index = 0;
        android.graphics.drawable.Drawable sign6SelectBg = null;
        java.lang.String sign6Des = null;
        int sign6ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign6 = this.sign6;
        int sign7MaskVis = 0;
        int sign7TitleTextColor = 0;
        java.lang.String sign7Tip = null;
        int sign7Index = 0;
        android.graphics.drawable.Drawable sign7SelectBg = null;
        java.lang.String sign7Des = null;
        int sign7ApplyDesTextColor = 0;
        io.melrevan.virtualapp.bean.SignBean sign7 = this.sign7;
        // For a null bean, signNIndex stays 0, so the day number shows the text "0" rather than
        // becoming empty.
        java.lang.String stringValueOfSign1Index = null;
        java.lang.String stringValueOfSign2Index = null;
        java.lang.String stringValueOfSign3Index = null;
        java.lang.String stringValueOfSign4Index = null;
        java.lang.String stringValueOfSign5Index = null;
        java.lang.String stringValueOfSign6Index = null;
        java.lang.String stringValueOfSign7Index = null;

        // Example: after setSign3 alone, dirtyFlags is 0x10. 0x81 & 0x10 is 0, so this block is
        // skipped, while 0x90 & 0x10 is nonzero and card 3 is read. After invalidateAll,
        // dirtyFlags is 0x80 and every mask matches.
        if ((dirtyFlags & 0x81L) != 0) {



                // With a null sign1, maskVis stays 0 (the value of View.VISIBLE), both text colors
                // stay 0 (fully transparent), and the background and texts stay null.
                if (sign1 != null) {
                    // read sign1.maskVis
                    sign1MaskVis = sign1.getMaskVis();
                    // read sign1.titleTextColor
                    sign1TitleTextColor = sign1.getTitleTextColor();
                    // read sign1.tip
                    sign1Tip = sign1.getTip();
                    // read sign1.index
                    sign1Index = sign1.getIndex();
                    // read sign1.selectBg
                    sign1SelectBg = sign1.getSelectBg();
                    // read sign1.des
                    sign1Des = sign1.getDes();
                    // read sign1.desTextColor
                    sign1ApplyDesTextColor = sign1.getDesTextColor();
                }


                // read String.valueOf(sign1Index)
                stringValueOfSign1Index = java.lang.String.valueOf(sign1Index);
        }
        // Mask 0x82 is bit 0x2, which belongs to sign6, plus the shared 0x80 bit.
        if ((dirtyFlags & 0x82L) != 0) {



                if (sign6 != null) {
                    // read sign6.titleTextColor
                    sign6TitleTextColor = sign6.getTitleTextColor();
                    // read sign6.des
                    sign6Des = sign6.getDes();
                    // read sign6.desTextColor
                    sign6ApplyDesTextColor = sign6.getDesTextColor();
                    // read sign6.tip
                    sign6Tip = sign6.getTip();
                    // read sign6.selectBg
                    sign6SelectBg = sign6.getSelectBg();
                    // read sign6.maskVis
                    sign6MaskVis = sign6.getMaskVis();
                    // read sign6.index
                    sign6Index = sign6.getIndex();
                }


                // read String.valueOf(sign6Index)
                stringValueOfSign6Index = java.lang.String.valueOf(sign6Index);
        }
        // Mask 0x84 selects sign2; sign2 is read here, after sign6, because the blocks follow bit
        // order.
        if ((dirtyFlags & 0x84L) != 0) {



                if (sign2 != null) {
                    // read sign2.tip
                    sign2Tip = sign2.getTip();
                    // read sign2.selectBg
                    sign2SelectBg = sign2.getSelectBg();
                    // read sign2.titleTextColor
                    sign2TitleTextColor = sign2.getTitleTextColor();
                    // read sign2.index
                    sign2Index = sign2.getIndex();
                    // read sign2.desTextColor
                    sign2ApplyDesTextColor = sign2.getDesTextColor();
                    // read sign2.maskVis
                    sign2MaskVis = sign2.getMaskVis();
                    // read sign2.des
                    sign2Des = sign2.getDes();
                }


                // read String.valueOf(sign2Index)
                stringValueOfSign2Index = java.lang.String.valueOf(sign2Index);
        }
        // Mask 0x88 selects sign7.
        if ((dirtyFlags & 0x88L) != 0) {



                if (sign7 != null) {
                    // read sign7.maskVis
                    sign7MaskVis = sign7.getMaskVis();
                    // read sign7.selectBg
                    sign7SelectBg = sign7.getSelectBg();
                    // read sign7.titleTextColor
                    sign7TitleTextColor = sign7.getTitleTextColor();
                    // read sign7.tip
                    sign7Tip = sign7.getTip();
                    // read sign7.index
                    sign7Index = sign7.getIndex();
                    // read sign7.des
                    sign7Des = sign7.getDes();
                    // read sign7.desTextColor
                    sign7ApplyDesTextColor = sign7.getDesTextColor();
                }


                // read String.valueOf(sign7Index)
                stringValueOfSign7Index = java.lang.String.valueOf(sign7Index);
        }
        // Mask 0x90 selects sign3.
        if ((dirtyFlags & 0x90L) != 0) {



                if (sign3 != null) {
                    // read sign3.maskVis
                    sign3MaskVis = sign3.getMaskVis();
                    // read sign3.selectBg
                    sign3SelectBg = sign3.getSelectBg();
                    // read sign3.des
                    sign3Des = sign3.getDes();
                    // read sign3.index
                    sign3Index = sign3.getIndex();
                    // read sign3.titleTextColor
                    sign3TitleTextColor = sign3.getTitleTextColor();
                    // read sign3.desTextColor
                    sign3ApplyDesTextColor = sign3.getDesTextColor();
                    // read sign3.tip
                    sign3Tip = sign3.getTip();
                }


                // read String.valueOf(sign3Index)
                stringValueOfSign3Index = java.lang.String.valueOf(sign3Index);
        }
        // Mask 0xa0 selects sign4.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (sign4 != null) {
                    // read sign4.selectBg
                    sign4SelectBg = sign4.getSelectBg();
                    // read sign4.des
                    sign4Des = sign4.getDes();
                    // read sign4.desTextColor
                    sign4ApplyDesTextColor = sign4.getDesTextColor();
                    // read sign4.maskVis
                    sign4MaskVis = sign4.getMaskVis();
                    // read sign4.tip
                    sign4Tip = sign4.getTip();
                    // read sign4.index
                    sign4Index = sign4.getIndex();
                    // read sign4.titleTextColor
                    sign4TitleTextColor = sign4.getTitleTextColor();
                }


                // read String.valueOf(sign4Index)
                stringValueOfSign4Index = java.lang.String.valueOf(sign4Index);
        }
        // Mask 0xc0 selects sign5, the highest per-sign bit, combined with the shared 0x80 bit.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (sign5 != null) {
                    // read sign5.maskVis
                    sign5MaskVis = sign5.getMaskVis();
                    // read sign5.desTextColor
                    sign5ApplyDesTextColor = sign5.getDesTextColor();
                    // read sign5.index
                    sign5Index = sign5.getIndex();
                    // read sign5.tip
                    sign5Tip = sign5.getTip();
                    // read sign5.des
                    sign5Des = sign5.getDes();
                    // read sign5.selectBg
                    sign5SelectBg = sign5.getSelectBg();
                    // read sign5.titleTextColor
                    sign5TitleTextColor = sign5.getTitleTextColor();
                }


                // read String.valueOf(sign5Index)
                stringValueOfSign5Index = java.lang.String.valueOf(sign5Index);
        }

        // Sign1 writes the background of mboundView1, des and its color to mboundView3, visibility
        // to mboundView4, tip to mboundView5, and the number and title color to dayNum1Text
        // (slot 2). Every card follows a five-slot stride: sign n uses slots 5n-4 to 5n. For
        // example, sign3 uses 11 for background, 12 for number, 13 for des, 14 for visibility and
        // 15 for tip.
        if ((dirtyFlags & 0x81L) != 0) {

            // A null selectBg clears the card background instead of keeping the old one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, sign1SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, sign1Des);
            // setTextColor takes a packed ARGB color value, not a color resource id, so
            // desTextColor must already be resolved to a color.
            this.mboundView3.setTextColor(sign1ApplyDesTextColor);
            // The value is passed to setVisibility as it is, so maskVis must be View.VISIBLE,
            // INVISIBLE or GONE (0, 4 or 8).
            this.mboundView4.setVisibility(sign1MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, sign1Tip);
            // setText through the adapter skips the update when the text is unchanged, which
            // avoids relayout on repeated passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum1Text, stringValueOfSign1Index);
            this.dayNum1Text.setTextColor(sign1TitleTextColor);
        }
        // Card 2 writes its tip into slot 10 before the slot 6 background. The order of writes
        // within a card has no effect, because each call targets a different view.
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, sign2Tip);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, sign2SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, sign2Des);
            this.mboundView8.setTextColor(sign2ApplyDesTextColor);
            this.mboundView9.setVisibility(sign2MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum2Text, stringValueOfSign2Index);
            this.dayNum2Text.setTextColor(sign2TitleTextColor);
        }
        // Card 3's views are slots 11 to 15, with dayNum3Text in slot 12.
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, sign3SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, sign3Des);
            this.mboundView13.setTextColor(sign3ApplyDesTextColor);
            this.mboundView14.setVisibility(sign3MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, sign3Tip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum3Text, stringValueOfSign3Index);
            this.dayNum3Text.setTextColor(sign3TitleTextColor);
        }
        // Card 4 uses slots 16 to 20.
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, sign4SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, sign4Des);
            this.mboundView18.setTextColor(sign4ApplyDesTextColor);
            this.mboundView19.setVisibility(sign4MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, sign4Tip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum4Text, stringValueOfSign4Index);
            this.dayNum4Text.setTextColor(sign4TitleTextColor);
        }
        // Card 5 uses slots 21 to 25; it is matched by mask 0xc0, the sign5 bit.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, sign5SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, sign5Des);
            this.mboundView23.setTextColor(sign5ApplyDesTextColor);
            this.mboundView24.setVisibility(sign5MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, sign5Tip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum5Text, stringValueOfSign5Index);
            this.dayNum5Text.setTextColor(sign5TitleTextColor);
        }
        // Card 6 uses slots 26 to 30 and is matched by bit 0x2, the sign6 bit.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView26, sign6SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, sign6Des);
            this.mboundView28.setTextColor(sign6ApplyDesTextColor);
            this.mboundView29.setVisibility(sign6MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, sign6Tip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum6Text, stringValueOfSign6Index);
            this.dayNum6Text.setTextColor(sign6TitleTextColor);
        }
        // Card 7 uses slots 31 to 35, the last bound slots before the id'd views that start at 36.
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView31, sign7SelectBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, sign7Des);
            this.mboundView33.setTextColor(sign7ApplyDesTextColor);
            this.mboundView34.setVisibility(sign7MaskVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, sign7Tip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNum7Text, stringValueOfSign7Index);
            this.dayNum7Text.setTextColor(sign7TitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sign1
        flag 1 (0x2L): sign6
        flag 2 (0x4L): sign2
        flag 3 (0x8L): sign7
        flag 4 (0x10L): sign3
        flag 5 (0x20L): sign4
        flag 6 (0x40L): sign5
        flag 7 (0x80L): null
    flag mapping end*/
}
