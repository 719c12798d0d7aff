/*
 * Holds one card as three strings with plain accessors; none is parsed or checked here, so any of
 * them is null until set, and the last-four field never holds the full number in this class.
 */
package com.my.baby.sicker.balance.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * One row of queryBankCards. Serializable through JsonModel, so a picked card travels back to
 * IncomeMoneyActivity as the extra "userBankCardInfo".
 */
public class UserBankCardInfo extends JsonModel {

    /**
     * Sent back as cardId when money is withdrawn to this card, and as id when it is deleted.
     */
    private String id;

    /**
     * Bank name string, kept and returned exactly as set.
     */
    private String belongBank;

    /**
     * Only the last four digits of the card number; the full number is never listed.
     */
    private String cardNoLast4;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBelongBank() {
        return belongBank;
    }

    public void setBelongBank(String belongBank) {
        this.belongBank = belongBank;
    }

    public String getCardNoLast4() {
        return cardNoLast4;
    }

    public void setCardNoLast4(String cardNoLast4) {
        this.cardNoLast4 = cardNoLast4;
    }
}
