/*
 * Holds two strings with plain accessors and no parsing or checks, so a getter returns null until
 * its setter has run.
 */
package com.my.baby.sicker.balance.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * The "object" of queryMyBank: the account balance and the identity card on file, kept as the
 * strings they arrive as.
 */
public class AccountModel extends JsonModel {

    private String money;

    private String identityCard;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }
}
