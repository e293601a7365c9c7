package event;

import nordatix.zendator.app.bean.CouponBean;

/**
 * The coupon picked for an order, or null for none.
 */
public class CouponSelectEvent {

    private CouponBean.RowsBean coupon;

    public CouponSelectEvent(CouponBean.RowsBean coupon) {
        this.coupon = coupon;
    }

    public CouponBean.RowsBean getCoupon() {
        return coupon;
    }
}
