package com.my.baby.sicker.specialistAnswer.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * Order created by askFeeQuestion / createEavesdrop / createOrder; the server answers its number.
 */
public class OrderNumberModel extends JsonModel {
    private String orderSn;//订单号

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
