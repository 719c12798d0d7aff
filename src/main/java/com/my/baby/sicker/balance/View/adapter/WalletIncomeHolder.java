/*
 * Fills one row of the wallet detail list from a WalletIncomeModel. The BalanceType given to the
 * constructor decides how every row of this holder is shown. INCOME shows the channel name, a
 * signed amount and the creation date. Any other type shows a withdrawal with a minus sign and the
 * withdrawal application time. The running balance appears in both cases.
 */
package com.my.baby.sicker.balance.View.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.model.WalletIncomeModel;
import com.my.baby.sicker.balance.identity.BalanceType;

import org.apache.commons.lang.StringUtils;

public class WalletIncomeHolder extends BaseViewHolder {

    private BalanceType walletType;

    private TextView balanceView;

    private TextView moneyView;

    private TextView sourceView;

    private TextView timeView;

    @Override
    public void setData(Object item) {
        WalletIncomeModel model = (WalletIncomeModel) item;
        bindModel(model);
    }

    public WalletIncomeHolder(ViewGroup parent, BalanceType walletType) {
        super(parent, R.layout.balance_holder_order_detailed);

        this.walletType = walletType;

        sourceView = (TextView) $(R.id.tv_source);
        timeView = (TextView) $(R.id.tv_time);
        balanceView = (TextView) $(R.id.tv_balance);
        moneyView = (TextView) $(R.id.tv_money);
    }

    public void bindModel(WalletIncomeModel model) {

        if(walletType == BalanceType.INCOME) {
            sourceView.setText("来源："+channelName(model.getIncomeChannel()));

            // Channel "-1" is the refund channel, so its amount is shown as received with no "+"
            // added. StringUtils.equals is null-safe, so a null channel takes the "+" branch.
            if(StringUtils.equals("-1", model.getIncomeChannel())) {
                moneyView.setText(model.getMoney());
            }else{
                moneyView.setText("+ " + model.getMoney());
            }

            timeView.setText(model.getCreateDate());
        }else{
            sourceView.setText("提现");
            moneyView.setText("- " + model.getMoney());
            timeView.setText(model.getWithdrawApplicationTime());
        }

        balanceView.setText("余额：" + model.getCurrentBalance());
    }

    public String channelName(String channel) {
        // Codes that match none of the cases fall to the final else, so "4" and null both get the
        // generic label.
        if(StringUtils.equals("1", channel)) {
            return "分答收入";
        }else if(StringUtils.equals("2", channel)) {
            return "云门诊收入";
        }else if(StringUtils.equals("3", channel)) {
            return "充账收入";
        }else if(StringUtils.equals("-1", channel)) {
            return "云门诊退款";
        }else{
            return "其他";
        }
    }
}
