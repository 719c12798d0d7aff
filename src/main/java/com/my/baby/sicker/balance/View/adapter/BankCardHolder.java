/*
 * List row for one saved bank card, built by OptionBankCardActivity's list with a readOnly flag.
 * Read-only rows hide the delete icon. Other rows show it, and it opens a confirmation dialog
 * whose confirm button calls WalletRepository.deleteCard. When the delete call emits, control
 * passes back to the activity through hideLoading.
 */
package com.my.baby.sicker.balance.View.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoTix.view.MessageDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.model.UserBankCardInfo;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.View.activity.OptionBankCardActivity;

public class BankCardHolder extends BaseViewHolder {

    private TextView bankNameView;

    private TextView lastNumberView;

    private ImageView deleteButton;

    private boolean readOnly;

    private OptionBankCardActivity activity;

    @Override
    public void setData(Object data) {
        UserBankCardInfo card = (UserBankCardInfo) data;
        bindCard(card);
    }

    public BankCardHolder(ViewGroup parent, OptionBankCardActivity activity, boolean readOnly) {
        super(parent, R.layout.balance_holder_option_bank_card);
        this.activity = activity;
        this.readOnly = readOnly;

        bankNameView = (TextView) $(R.id.tv_bank);
        lastNumberView = (TextView) $(R.id.tv_lastNumber);
        deleteButton = (ImageView) $(R.id.img_delete);
    }

    public void bindCard(UserBankCardInfo card) {
        bankNameView.setText(card.getBelongBank());
        lastNumberView.setText("尾号"+card.getCardNoLast4()+"储蓄卡");

        if(readOnly) {
            // INVISIBLE rather than GONE keeps the icon's space, so read-only and editable rows
            // keep the same layout.
            deleteButton.setVisibility(View.INVISIBLE);
        }else{
            deleteButton.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row replaces its old
            // listener, and the lambda captures the card bound now rather than one shown earlier.
            deleteButton.setOnClickListener(view -> {
                confirmDelete(card, view);
            });
        }
    }

    private void confirmDelete(UserBankCardInfo card, View view) {

        new MessageDialog(activity).setTitle("温馨提示")
                .setMessage("确定要删除此张银行卡吗?")
                .setPositiveButton("确认", v -> deleteCard(card, v))
                .show();
    }

    final void deleteCard(UserBankCardInfo card, View view) {
        // The same activity is the context for the request and the owner of the loading view that
        // is hidden afterwards.
        WalletRepository.getInstance().deleteCard(activity, card.getId())
                .subscribe(this::hideLoading);
    }

    /**
     * The result is ignored. This hides the activity's loading view and reloads the list without
     * the deleted card.
     */
    private void hideLoading(Object result) {
        activity.getLoadingView().hide();
        activity.getPresenter().refresh();
    }
}
