/*
 * Holds the tabbar3_fragment views as 107 public final fields, each set once by the protected
 * constructor from views that a generated subclass finds in the inflated layout. Unlike
 * tabbar2_fragment, it holds no nested bindings; every field is a view. Alongside platform
 * widgets, these include two RecyclerViews, a NestedScrollView and a SmartRefreshLayout.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout tabbar3_fragment: the views that the code reaches, as final fields.
 */
public abstract class Tabbar3FragmentBinding extends ViewDataBinding {

    /**
     * The first of 25 LinearLayouts in this class. Every field named tab3Item is a LinearLayout.
     */
    @NonNull
    public final LinearLayout tab3Item104;

    /**
     * contentFrame and headerFrame are the two FrameLayouts with plain names; the other five carry
     * the tab3Frame prefix.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout tab3Frame58;

    @NonNull
    public final FrameLayout tab3Frame56;

    @NonNull
    public final FrameLayout headerFrame;

    /**
     * The only GridLayout here; it places its children by row and column rather than in a single
     * line.
     */
    @NonNull
    public final GridLayout tab3Grid97;

    /**
     * The tab3View fields are typed as plain View, so without a cast they offer only View methods
     * such as setVisibility. There are 17 of them.
     */
    @NonNull
    public final View tab3View21;

    @NonNull
    public final View tab3View23;

    @NonNull
    public final View tab3View19;

    /**
     * The first of 18 ImageViews declared in one run. A nineteenth, tab3Image24, sits further down
     * among the TextViews.
     */
    @NonNull
    public final ImageView tab3Image107;

    @NonNull
    public final ImageView tab3Image59;

    @NonNull
    public final ImageView tab3Image60;

    @NonNull
    public final ImageView tab3Image40;

    @NonNull
    public final ImageView tab3Image48;

    @NonNull
    public final ImageView tab3Image44;

    @NonNull
    public final ImageView tab3Image52;

    @NonNull
    public final ImageView tab3Image15;

    @NonNull
    public final ImageView tab3Image54;

    @NonNull
    public final ImageView tab3Image67;

    @NonNull
    public final ImageView tab3Image79;

    @NonNull
    public final ImageView tab3Image76;

    @NonNull
    public final ImageView tab3Image70;

    @NonNull
    public final ImageView tab3Image86;

    @NonNull
    public final ImageView tab3Image92;

    @NonNull
    public final ImageView tab3Image89;

    @NonNull
    public final ImageView tab3Image83;

    @NonNull
    public final ImageView tab3Image73;

    @NonNull
    public final FrameLayout tab3Frame27;

    @NonNull
    public final LinearLayout tab3Item65;

    /**
     * tab3Frame55 and tab3Frame36 are FrameLayouts declared after tab3Item65; their order here is
     * the order the constructor expects.
     */
    @NonNull
    public final FrameLayout tab3Frame55;

    @NonNull
    public final FrameLayout tab3Frame36;

    @NonNull
    public final LinearLayout tab3Item94;

    @NonNull
    public final LinearLayout tab3Item17;

    @NonNull
    public final LinearLayout tab3Item98;

    @NonNull
    public final LinearLayout tab3Item28;

    @NonNull
    public final LinearLayout tab3Item64;

    @NonNull
    public final LinearLayout tab3Item25;

    @NonNull
    public final LinearLayout tab3Item66;

    @NonNull
    public final LinearLayout tab3Item78;

    @NonNull
    public final LinearLayout tab3Item75;

    @NonNull
    public final LinearLayout tab3Item69;

    @NonNull
    public final LinearLayout tab3Item85;

    @NonNull
    public final LinearLayout tab3Item91;

    @NonNull
    public final LinearLayout tab3Item88;

    @NonNull
    public final LinearLayout tab3Item82;

    @NonNull
    public final LinearLayout tab3Item72;

    @NonNull
    public final LinearLayout tab3Item30;

    @NonNull
    public final LinearLayout tab3Item81;

    @NonNull
    public final LinearLayout tab3Item99;

    /**
     * tab3Text63 is a TextView placed between LinearLayouts. TextViews are not all declared
     * together, which matters when matching constructor positions.
     */
    @NonNull
    public final TextView tab3Text63;

    @NonNull
    public final LinearLayout tab3Item61;

    @NonNull
    public final View tab3View13;

    /**
     * One of two RecyclerViews, with tab3List26 as the other. Each keeps its own adapter and
     * layout manager once the caller sets them.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * A SmartRefreshLayout from the com.scwang library; this class sets no listener on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Three RelativeLayouts, tab3Row95, tab3Row16 and tab3Row96, are declared together; each
     * places its children relative to one another or to itself.
     */
    @NonNull
    public final RelativeLayout tab3Row95;

    @NonNull
    public final RelativeLayout tab3Row16;

    @NonNull
    public final RelativeLayout tab3Row96;

    /**
     * tab3List26 is a RecyclerView like rvList; this class gives neither field an adapter.
     */
    @NonNull
    public final RecyclerView tab3List26;

    /**
     * An androidx NestedScrollView. Unlike the platform ScrollView further down, it can take part
     * in nested scrolling with children such as RecyclerView.
     */
    @NonNull
    public final NestedScrollView tab3Scroll14;

    @NonNull
    public final LinearLayout tab3Item103;

    @NonNull
    public final LinearLayout tab3Item102;

    /**
     * Start of the longest run of TextViews, broken only by tab3Image24. 29 of the 30 TextViews in
     * the class carry the tab3Text prefix.
     */
    @NonNull
    public final TextView tab3Text38;

    @NonNull
    public final TextView tab3Text57;

    @NonNull
    public final TextView tab3Text39;

    @NonNull
    public final TextView tab3Text53;

    @NonNull
    public final TextView tab3Text105;

    /**
     * tab3Image24 is an ImageView among TextViews, so a TextView method called on it will not
     * compile.
     */
    @NonNull
    public final ImageView tab3Image24;

    @NonNull
    public final TextView tab3Text47;

    @NonNull
    public final TextView tab3Text46;

    @NonNull
    public final TextView tab3Text20;

    @NonNull
    public final TextView tab3Text22;

    @NonNull
    public final TextView tab3Text18;

    /**
     * tvName is the only TextView without the tab3Text prefix.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tab3Text62;

    @NonNull
    public final TextView tab3Text51;

    @NonNull
    public final TextView tab3Text50;

    @NonNull
    public final TextView tab3Text68;

    @NonNull
    public final TextView tab3Text80;

    @NonNull
    public final TextView tab3Text77;

    @NonNull
    public final TextView tab3Text71;

    @NonNull
    public final TextView tab3Text87;

    @NonNull
    public final TextView tab3Text93;

    @NonNull
    public final TextView tab3Text90;

    @NonNull
    public final TextView tab3Text84;

    @NonNull
    public final TextView tab3Text74;

    @NonNull
    public final TextView tab3Text32;

    @NonNull
    public final TextView tab3Text31;

    @NonNull
    public final TextView tab3Text34;

    @NonNull
    public final TextView tab3Text35;

    @NonNull
    public final TextView tab3Text43;

    @NonNull
    public final TextView tab3Text42;

    /**
     * A second run of plain View fields; like the first, they have no widget-specific setters.
     */
    @NonNull
    public final View tab3View37;

    @NonNull
    public final View tab3View45;

    @NonNull
    public final View tab3View49;

    @NonNull
    public final View tab3View9;

    @NonNull
    public final View tab3View12;

    @NonNull
    public final View tab3View11;

    @NonNull
    public final View tab3View10;

    /**
     * The platform ScrollView; the platform allows it exactly one direct child.
     */
    @NonNull
    public final ScrollView scrollContainer;

    /**
     * Six more plain View fields follow the ScrollView, completing the 17.
     */
    @NonNull
    public final View tab3View8;

    @NonNull
    public final View tab3View6;

    @NonNull
    public final View tab3View33;

    @NonNull
    public final View tab3View7;

    @NonNull
    public final View tab3View5;

    @NonNull
    public final View tab3View41;

    /**
     * The last two LinearLayouts; tab3Item100 ends both the declarations and the constructor's
     * parameter list.
     */
    @NonNull
    public final LinearLayout tab3Item101;

    @NonNull
    public final LinearLayout tab3Item100;

    /**
     * Takes 107 views positionally, in declaration order: 30 TextViews, 25 LinearLayouts, 19
     * ImageViews, 17 plain Views, 7 FrameLayouts, 3 RelativeLayouts, 2 RecyclerViews and one each
     * of GridLayout, SmartRefreshLayout, NestedScrollView and ScrollView. Swapping two parameters
     * of the same type compiles but sends each view to the other's field, so keep this order in
     * step with the subclass's casts.
     */
    protected Tabbar3FragmentBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout tab3Item104
            , FrameLayout contentFrame
            , FrameLayout tab3Frame58
            , FrameLayout tab3Frame56
            , FrameLayout headerFrame
            , GridLayout tab3Grid97
            , View tab3View21
            , View tab3View23
            , View tab3View19
            , ImageView tab3Image107
            , ImageView tab3Image59
            , ImageView tab3Image60
            , ImageView tab3Image40
            , ImageView tab3Image48
            , ImageView tab3Image44
            , ImageView tab3Image52
            , ImageView tab3Image15
            , ImageView tab3Image54
            , ImageView tab3Image67
            , ImageView tab3Image79
            , ImageView tab3Image76
            , ImageView tab3Image70
            , ImageView tab3Image86
            , ImageView tab3Image92
            , ImageView tab3Image89
            , ImageView tab3Image83
            , ImageView tab3Image73
            , FrameLayout tab3Frame27
            , LinearLayout tab3Item65
            , FrameLayout tab3Frame55
            , FrameLayout tab3Frame36
            , LinearLayout tab3Item94
            , LinearLayout tab3Item17
            , LinearLayout tab3Item98
            , LinearLayout tab3Item28
            , LinearLayout tab3Item64
            , LinearLayout tab3Item25
            , LinearLayout tab3Item66
            , LinearLayout tab3Item78
            , LinearLayout tab3Item75
            , LinearLayout tab3Item69
            , LinearLayout tab3Item85
            , LinearLayout tab3Item91
            , LinearLayout tab3Item88
            , LinearLayout tab3Item82
            , LinearLayout tab3Item72
            , LinearLayout tab3Item30
            , LinearLayout tab3Item81
            , LinearLayout tab3Item99
            , TextView tab3Text63
            , LinearLayout tab3Item61
            , View tab3View13
            , RecyclerView rvList
            , SmartRefreshLayout refreshLayout
            , RelativeLayout tab3Row95
            , RelativeLayout tab3Row16
            , RelativeLayout tab3Row96
            , RecyclerView tab3List26
            , NestedScrollView tab3Scroll14
            , LinearLayout tab3Item103
            , LinearLayout tab3Item102
            , TextView tab3Text38
            , TextView tab3Text57
            , TextView tab3Text39
            , TextView tab3Text53
            , TextView tab3Text105
            , ImageView tab3Image24
            , TextView tab3Text47
            , TextView tab3Text46
            , TextView tab3Text20
            , TextView tab3Text22
            , TextView tab3Text18
            , TextView tvName
            , TextView tab3Text62
            , TextView tab3Text51
            , TextView tab3Text50
            , TextView tab3Text68
            , TextView tab3Text80
            , TextView tab3Text77
            , TextView tab3Text71
            , TextView tab3Text87
            , TextView tab3Text93
            , TextView tab3Text90
            , TextView tab3Text84
            , TextView tab3Text74
            , TextView tab3Text32
            , TextView tab3Text31
            , TextView tab3Text34
            , TextView tab3Text35
            , TextView tab3Text43
            , TextView tab3Text42
            , View tab3View37
            , View tab3View45
            , View tab3View49
            , View tab3View9
            , View tab3View12
            , View tab3View11
            , View tab3View10
            , ScrollView scrollContainer
            , View tab3View8
            , View tab3View6
            , View tab3View33
            , View tab3View7
            , View tab3View5
            , View tab3View41
            , LinearLayout tab3Item101
            , LinearLayout tab3Item100
    ) {
        // The superclass is set up first; until the assignments below run, every field is still
        // null.
        super(bindingComponent, root, localFieldCount);
        // Each assignment stores one parameter in the field of the same name, so each field holds
        // the view the subclass cast for that position.
        this.tab3Item104 = tab3Item104;
        this.contentFrame = contentFrame;
        this.tab3Frame58 = tab3Frame58;
        this.tab3Frame56 = tab3Frame56;
        this.headerFrame = headerFrame;
        this.tab3Grid97 = tab3Grid97;
        this.tab3View21 = tab3View21;
        this.tab3View23 = tab3View23;
        this.tab3View19 = tab3View19;
        this.tab3Image107 = tab3Image107;
        this.tab3Image59 = tab3Image59;
        this.tab3Image60 = tab3Image60;
        this.tab3Image40 = tab3Image40;
        this.tab3Image48 = tab3Image48;
        this.tab3Image44 = tab3Image44;
        this.tab3Image52 = tab3Image52;
        this.tab3Image15 = tab3Image15;
        this.tab3Image54 = tab3Image54;
        this.tab3Image67 = tab3Image67;
        this.tab3Image79 = tab3Image79;
        this.tab3Image76 = tab3Image76;
        this.tab3Image70 = tab3Image70;
        this.tab3Image86 = tab3Image86;
        this.tab3Image92 = tab3Image92;
        this.tab3Image89 = tab3Image89;
        this.tab3Image83 = tab3Image83;
        this.tab3Image73 = tab3Image73;
        this.tab3Frame27 = tab3Frame27;
        this.tab3Item65 = tab3Item65;
        this.tab3Frame55 = tab3Frame55;
        this.tab3Frame36 = tab3Frame36;
        this.tab3Item94 = tab3Item94;
        this.tab3Item17 = tab3Item17;
        this.tab3Item98 = tab3Item98;
        this.tab3Item28 = tab3Item28;
        this.tab3Item64 = tab3Item64;
        this.tab3Item25 = tab3Item25;
        this.tab3Item66 = tab3Item66;
        this.tab3Item78 = tab3Item78;
        this.tab3Item75 = tab3Item75;
        this.tab3Item69 = tab3Item69;
        this.tab3Item85 = tab3Item85;
        this.tab3Item91 = tab3Item91;
        this.tab3Item88 = tab3Item88;
        this.tab3Item82 = tab3Item82;
        this.tab3Item72 = tab3Item72;
        this.tab3Item30 = tab3Item30;
        this.tab3Item81 = tab3Item81;
        this.tab3Item99 = tab3Item99;
        this.tab3Text63 = tab3Text63;
        this.tab3Item61 = tab3Item61;
        this.tab3View13 = tab3View13;
        // rvList and tab3List26 are both RecyclerViews, so a mix-up here would compile; check the
        // pair against the subclass's slots.
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
        this.tab3Row95 = tab3Row95;
        this.tab3Row16 = tab3Row16;
        this.tab3Row96 = tab3Row96;
        this.tab3List26 = tab3List26;
        this.tab3Scroll14 = tab3Scroll14;
        this.tab3Item103 = tab3Item103;
        this.tab3Item102 = tab3Item102;
        this.tab3Text38 = tab3Text38;
        this.tab3Text57 = tab3Text57;
        this.tab3Text39 = tab3Text39;
        this.tab3Text53 = tab3Text53;
        this.tab3Text105 = tab3Text105;
        this.tab3Image24 = tab3Image24;
        this.tab3Text47 = tab3Text47;
        this.tab3Text46 = tab3Text46;
        this.tab3Text20 = tab3Text20;
        this.tab3Text22 = tab3Text22;
        this.tab3Text18 = tab3Text18;
        this.tvName = tvName;
        this.tab3Text62 = tab3Text62;
        this.tab3Text51 = tab3Text51;
        this.tab3Text50 = tab3Text50;
        this.tab3Text68 = tab3Text68;
        this.tab3Text80 = tab3Text80;
        this.tab3Text77 = tab3Text77;
        this.tab3Text71 = tab3Text71;
        this.tab3Text87 = tab3Text87;
        this.tab3Text93 = tab3Text93;
        this.tab3Text90 = tab3Text90;
        this.tab3Text84 = tab3Text84;
        this.tab3Text74 = tab3Text74;
        this.tab3Text32 = tab3Text32;
        this.tab3Text31 = tab3Text31;
        this.tab3Text34 = tab3Text34;
        this.tab3Text35 = tab3Text35;
        this.tab3Text43 = tab3Text43;
        this.tab3Text42 = tab3Text42;
        this.tab3View37 = tab3View37;
        this.tab3View45 = tab3View45;
        this.tab3View49 = tab3View49;
        this.tab3View9 = tab3View9;
        this.tab3View12 = tab3View12;
        this.tab3View11 = tab3View11;
        this.tab3View10 = tab3View10;
        // scrollContainer holds the platform ScrollView, and tab3Scroll14 holds the
        // NestedScrollView.
        this.scrollContainer = scrollContainer;
        this.tab3View8 = tab3View8;
        this.tab3View6 = tab3View6;
        this.tab3View33 = tab3View33;
        this.tab3View7 = tab3View7;
        this.tab3View5 = tab3View5;
        this.tab3View41 = tab3View41;
        this.tab3Item101 = tab3Item101;
        // Last of the 107 assignments. A field added to the class needs a parameter and an
        // assignment here, since a final field must be set by every constructor.
        this.tab3Item100 = tab3Item100;
    }
}
