package com.melnoTix.util.payUtils;

//支付标识 否：alipayCreateCharge 是：csAlipaycreateCharge
public enum PayFlag {
    /**
     * 否 selects alipayCreateCharge, and its name is sent as csPay.
     */
    是,
    否;

}
