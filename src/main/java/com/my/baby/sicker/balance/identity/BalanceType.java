/*
 * Distinguishes the two kinds of balance entry: income and outlay.
 */
package com.my.baby.sicker.balance.identity;

import java.io.Serializable;

public enum BalanceType implements Serializable {
    /**
     * 收入
     */
    INCOME,
    /**
     * 支出
     */
    OUTLAY
}
