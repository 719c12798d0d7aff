/*
 * Selects which list a screen shows; Serializable, so it fits in Intent extras.
 */
package com.my.baby.sicker.prepareCenter;

import java.io.Serializable;

public enum  ListType implements Serializable {

    HOME_LIST,    //首页显示
    ME_LIST   //我的订单
}
