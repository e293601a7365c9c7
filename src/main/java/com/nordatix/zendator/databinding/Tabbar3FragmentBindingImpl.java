/*
 * Binds a large layout with no included layouts and no bound expressions. mapBindings fills a
 * 108-slot array from root, placing slots 5 to 107 through the view-id table. The private
 * constructor passes 107 arguments to the superclass as typed fields and keeps slot 1 as
 * rootLayout. Rebinding is only bookkeeping: mDirtyFlags holds a single bit that invalidateAll
 * sets and executeBindings clears. onFieldChange reports no change because no local fields are
 * registered.
 */
package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Tabbar3FragmentBindingImpl extends Tabbar3FragmentBinding {

    /**
     * Stays null because this layout includes no other layouts, so mapBindings treats every slot
     * as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled below with view-id-to-slot pairs; mapBindings walks the tree and stores each view
     * whose id is a key at the slot given by its value.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include table, no slot holds a child binding, so nothing here needs
        // setContainedBinding, lifecycle forwarding or executeBindingsOn calls.
        sIncludes = null;
        // Values run from 5 to 107 in order without gaps, 103 entries, so 108, the highest slot
        // plus one, is the array size the constructor passes. A new entry needs the next free
        // slot, the larger size and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // SparseIntArray keeps its keys sorted, so the order of these put calls does not matter;
        // only each id-to-slot pair does.
        sViewsWithIds.put(2131364543, 5);
        sViewsWithIds.put(2131364539, 6);
        sViewsWithIds.put(2131364542, 7);
        sViewsWithIds.put(2131364538, 8);
        sViewsWithIds.put(2131364530, 9);
        sViewsWithIds.put(2131364533, 10);
        sViewsWithIds.put(2131364532, 11);
        sViewsWithIds.put(2131364531, 12);
        sViewsWithIds.put(2131363415, 13);
        sViewsWithIds.put(2131363642, 14);
        sViewsWithIds.put(2131362694, 15);
        sViewsWithIds.put(2131363550, 16);
        sViewsWithIds.put(2131363027, 17);
        sViewsWithIds.put(2131364123, 18);
        sViewsWithIds.put(2131362554, 19);
        sViewsWithIds.put(2131364121, 20);
        sViewsWithIds.put(2131362552, 21);
        sViewsWithIds.put(2131364122, 22);
        sViewsWithIds.put(2131362553, 23);
        sViewsWithIds.put(2131363936, 24);
        sViewsWithIds.put(2131363133, 25);
        sViewsWithIds.put(2131363620, 26);
        sViewsWithIds.put(2131362922, 27);
        sViewsWithIds.put(2131363082, 28);
        sViewsWithIds.put(2131364134, 29);
        sViewsWithIds.put(2131363181, 30);
        sViewsWithIds.put(2131364389, 31);
        sViewsWithIds.put(2131364388, 32);
        sViewsWithIds.put(2131364541, 33);
        sViewsWithIds.put(2131364397, 34);
        sViewsWithIds.put(2131364398, 35);
        sViewsWithIds.put(2131362941, 36);
        sViewsWithIds.put(2131364499, 37);
        sViewsWithIds.put(2131363922, 38);
        sViewsWithIds.put(2131363932, 39);
        sViewsWithIds.put(2131362665, 40);
        sViewsWithIds.put(2131364548, 41);
        sViewsWithIds.put(2131364457, 42);
        sViewsWithIds.put(2131364456, 43);
        sViewsWithIds.put(2131362667, 44);
        sViewsWithIds.put(2131364518, 45);
        sViewsWithIds.put(2131364080, 46);
        sViewsWithIds.put(2131364079, 47);
        sViewsWithIds.put(2131362666, 48);
        sViewsWithIds.put(2131364525, 49);
        sViewsWithIds.put(2131364237, 50);
        sViewsWithIds.put(2131364222, 51);
        sViewsWithIds.put(2131362668, 52);
        sViewsWithIds.put(2131363934, 53);
        sViewsWithIds.put(2131362736, 54);
        sViewsWithIds.put(2131362935, 55);
        sViewsWithIds.put(2131362433, 56);
        sViewsWithIds.put(2131363924, 57);
        sViewsWithIds.put(2131362432, 58);
        sViewsWithIds.put(2131362635, 59);
        sViewsWithIds.put(2131362636, 60);
        sViewsWithIds.put(2131363414, 61);
        sViewsWithIds.put(2131364143, 62);
        sViewsWithIds.put(2131363413, 63);
        sViewsWithIds.put(2131363125, 64);
        sViewsWithIds.put(2131362933, 65);
        sViewsWithIds.put(2131363159, 66);
        sViewsWithIds.put(2131362752, 67);
        sViewsWithIds.put(2131364289, 68);
        sViewsWithIds.put(2131363162, 69);
        sViewsWithIds.put(2131362756, 70);
        sViewsWithIds.put(2131364292, 71);
        sViewsWithIds.put(2131363167, 72);
        sViewsWithIds.put(2131362761, 73);
        sViewsWithIds.put(2131364298, 74);
        sViewsWithIds.put(2131363161, 75);
        sViewsWithIds.put(2131362755, 76);
        sViewsWithIds.put(2131364291, 77);
        sViewsWithIds.put(2131363160, 78);
        sViewsWithIds.put(2131362754, 79);
        sViewsWithIds.put(2131364290, 80);
        sViewsWithIds.put(2131363182, 81);
        sViewsWithIds.put(2131363166, 82);
        sViewsWithIds.put(2131362760, 83);
        sViewsWithIds.put(2131364296, 84);
        sViewsWithIds.put(2131363163, 85);
        sViewsWithIds.put(2131362757, 86);
        sViewsWithIds.put(2131364293, 87);
        sViewsWithIds.put(2131363165, 88);
        sViewsWithIds.put(2131362759, 89);
        sViewsWithIds.put(2131364295, 90);
        sViewsWithIds.put(2131363164, 91);
        sViewsWithIds.put(2131362758, 92);
        sViewsWithIds.put(2131364294, 93);
        sViewsWithIds.put(2131363022, 94);
        sViewsWithIds.put(2131363547, 95);
        sViewsWithIds.put(2131363580, 96);
        sViewsWithIds.put(2131362466, 97);
        sViewsWithIds.put(2131363053, 98);
        sViewsWithIds.put(2131363222, 99);
        sViewsWithIds.put(2131364609, 100);
        sViewsWithIds.put(2131364598, 101);
        sViewsWithIds.put(2131363738, 102);
        sViewsWithIds.put(2131363661, 103);
        sViewsWithIds.put(2131361900, 104);
        sViewsWithIds.put(2131363935, 105);
        sViewsWithIds.put(2131363506, 106);
        sViewsWithIds.put(2131362634, 107);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Initial -1 sets every bit, so the binding is pending until the constructor's invalidateAll
     * sets the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the array once from root and the id table, then lets the private constructor assign
     * the slots; bindingComponent may be null.
     */
    public Tabbar3FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    private Tabbar3FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing in this binding is observed, which is why onFieldChange has
        // no cases. The 107 arguments follow the superclass's parameter order. Each cast must
        // match the view found at that slot, or creating the binding throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[58]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.GridLayout) bindings[97]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[61]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[106]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[96]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[105]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[100]
            );
        // Five views have their tags reset to null, matching the five slots 0 to 4 that the id
        // table does not assign; views in slots 5 and up are left as found.
        this.contentFrame.setTag(null);
        this.headerFrame.setTag(null);
        // Slot 1 is not among the superclass arguments, so this class keeps its own reference to
        // it.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.scrollContainer.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind, and the first pass then only clears it.
        invalidateAll();
    }

    /**
     * Bit 0 (0x1) is the only flag; there are no children to invalidate, so requestRebind is the
     * only follow-up.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    /**
     * Returns false for every index because zero local fields means nothing is registered to
     * report changes; false means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
