/*
 * Holds twenty-eight views of one layout as public final fields: three check boxes, two edit
 * texts, four images, five linear layouts and fourteen text views. They are set once in the
 * constructor and never reassigned, so callers can keep the references for the binding's lifetime.
 * Constructor parameters run in alphabetical field order. That is also the order of the subclass's
 * slot numbers, so a subclass must pass views in the same sequence.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout order_act: the views that the code reaches, as final fields.
 */
public abstract class OrderActBinding extends ViewDataBinding {

    /**
     * cbAlipay, cbGiftCard and cbWechat are independent CheckBox views; nothing in this class
     * makes checking one clear the others.
     */
    @NonNull
    public final CheckBox cbAlipay;

    @NonNull
    public final CheckBox cbGiftCard;

    @NonNull
    public final CheckBox cbWechat;

    /**
     * Both EditText fields are plain views with no data expression bound to them, so reading or
     * validating their text is left to the caller.
     */
    @NonNull
    public final EditText etDiscountCode;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView ivSkuCover;

    /**
     * layoutContent and the four ll rows are LinearLayout containers separate from the root
     * LinearLayout, which only the subclass keeps.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llAddressInfo;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llGiftCard;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvDiscountAmount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoAddress;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSkuName;

    @NonNull
    public final TextView tvSkuPrice;

    @NonNull
    public final TextView tvSpuName;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Several views of the same type follow localFieldCount, so passing two TextViews in swapped
     * order still compiles but wires each field to the wrong view.
     */
    protected OrderActBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox cbAlipay
            , CheckBox cbGiftCard
            , CheckBox cbWechat
            , EditText etDiscountCode
            , EditText etRemark
            , ImageView ivAdd
            , ImageView ivBack
            , ImageView ivMinus
            , ImageView ivSkuCover
            , LinearLayout layoutContent
            , LinearLayout llAddress
            , LinearLayout llAddressInfo
            , LinearLayout llCoupon
            , LinearLayout llGiftCard
            , TextView titleBar
            , TextView tvAddress
            , TextView tvCount
            , TextView tvCoupon
            , TextView tvDiscountAmount
            , TextView tvName
            , TextView tvNoAddress
            , TextView tvOriginalPrice
            , TextView tvPhone
            , TextView tvSkuName
            , TextView tvSkuPrice
            , TextView tvSpuName
            , TextView tvSubmit
            , TextView tvTotalPrice
    ) {
        // All twenty-eight assignments happen after super returns and none is repeated later.
        super(bindingComponent, root, localFieldCount);
        this.cbAlipay = cbAlipay;
        this.cbGiftCard = cbGiftCard;
        this.cbWechat = cbWechat;
        this.etDiscountCode = etDiscountCode;
        this.etRemark = etRemark;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivMinus = ivMinus;
        this.ivSkuCover = ivSkuCover;
        this.layoutContent = layoutContent;
        this.llAddress = llAddress;
        this.llAddressInfo = llAddressInfo;
        this.llCoupon = llCoupon;
        this.llGiftCard = llGiftCard;
        this.titleBar = titleBar;
        this.tvAddress = tvAddress;
        this.tvCount = tvCount;
        this.tvCoupon = tvCoupon;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvName = tvName;
        this.tvNoAddress = tvNoAddress;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPhone = tvPhone;
        this.tvSkuName = tvSkuName;
        this.tvSkuPrice = tvSkuPrice;
        this.tvSpuName = tvSpuName;
        this.tvSubmit = tvSubmit;
        this.tvTotalPrice = tvTotalPrice;
    }
}
