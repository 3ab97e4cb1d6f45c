// Stand-in for the pay SDK: what a payment is for and how its dialog is laid out.
package com.ehoo.app;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public class PayOption {
    String chargePoint, orderDate, orderID, bgImage;
    RelativeLayout.LayoutParams bgParams, okParams, cancleParams;
    Drawable okDrawable, cancleDrawable;

    public void setOpenChargePoint(String chargePoint) {
        this.chargePoint = chargePoint;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setVipBgImageUI(String bgImage, RelativeLayout.LayoutParams params) {
        this.bgImage = bgImage;
        bgParams = params;
    }

    public void setOKButtonUI(RelativeLayout.LayoutParams params, Drawable drawable) {
        okParams = params;
        okDrawable = drawable;
    }

    public void setCancleButtonUI(RelativeLayout.LayoutParams params, Drawable drawable) {
        cancleParams = params;
        cancleDrawable = drawable;
    }
}
