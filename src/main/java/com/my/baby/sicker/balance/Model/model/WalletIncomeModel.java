/*
 * Holds one wallet ledger entry with every value kept as a String, so amounts, balances and dates
 * reach the list rows exactly as received and are never parsed here. Plain getters and setters
 * expose each field.
 */
package com.my.baby.sicker.balance.Model.model;

import com.dorrevia.frame.models.JsonModel;

public class WalletIncomeModel extends JsonModel {

    /**
     * Channel code that WalletIncomeHolder compares as text. The codes "1", "2", "3" and "-1" get
     * their own names, and anything else, null included, gets the generic label.
     */
    private String incomeChannel;

    private String createDate;

    private String currentBalance;

    private String money;

    private String orderSn;

    private String withdrawApplicationTime;

    public String getIncomeChannel() {
        return incomeChannel;
    }

    public void setIncomeChannel(String incomeChannel) {
        this.incomeChannel = incomeChannel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getWithdrawApplicationTime() {
        return withdrawApplicationTime;
    }

    public void setWithdrawApplicationTime(String withdrawApplicationTime) {
        this.withdrawApplicationTime = withdrawApplicationTime;
    }
}
