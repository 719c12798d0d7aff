/*
 * Shows a modal dialog where the user enters or confirms an identity card number. A changed, valid
 * number is sent through WalletRepository, and the result goes to an OnIdentityConfirmedListener.
 * One shared instance keeps the activity, listener and masked number from the latest show2 call,
 * so show2 must run before the click handlers or submitIdentityCard use them.
 */
package com.my.baby.sicker.balance.identity;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dorrevia.frame.utils.UserTextUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.core.BabyApplication;

import org.apache.commons.lang.StringUtils;

public class IdentityCardDialog {

    /**
     * Created eagerly and shared; every show2 call overwrites its fields, so only the latest
     * dialog's state is held.
     */
    private static IdentityCardDialog INSTANCE = new IdentityCardDialog();

    private IdentityCardDialog() {
    }

    public static IdentityCardDialog getInstance() {
        return INSTANCE;
    }

    /**
     * True when the saved user's identity card is null or empty, since StringUtils.isEmpty treats
     * both alike.
     */
    public static boolean isIdentityCardEmpty() {
        return StringUtils.isEmpty(BabyApplication.getUserModel().getIdentityCard());
    }

    private Activity activity;

    private AlertDialog.Builder dialogBuilder;
    private OnIdentityConfirmedListener listener;

    private View dialogView;
    /**
     * Masked form of the saved number; on confirm it is compared with the field text to tell
     * whether the value was left untouched.
     */
    private String maskedIdCard;

    public void show2(Activity activity, OnIdentityConfirmedListener listener) {
        this.listener = listener;
        this.activity = activity;
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogView = View.inflate(activity, R.layout.balance_identity_card, null);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        ImageButton close = (ImageButton) dialogView.findViewById(R.id.close);
        ImageButton ok = (ImageButton) dialogView.findViewById(R.id.ok);
        final EditText editText = (EditText) dialogView.findViewById(R.id.number);
        final String idCard = BabyApplication.getUserModel().getIdentityCard();
        try {

            if (!StringUtils.isEmpty(idCard)) {
                // Masking keeps the first six characters and everything from index 14, so an
                // 18-character number shows as 6 characters, 4 asterisks and the last 4. A number
                // shorter than 14 characters throws, is caught below and leaves the field empty
                // with no cursor placement.
                String prefix = idCard.substring(0, 6);
                String suffix = idCard.substring(14);
                editText.setText(prefix + "****" + suffix);
                maskedIdCard = prefix + "****" + suffix;
            }
            Selection.setSelection(editText.getText(), editText.length());
        } catch (Exception e) {
            e.printStackTrace();
        }


        close.setOnClickListener(v -> dismiss(alertDialog, v));
        ok.setOnClickListener(v -> onConfirmClick(editText, alertDialog, v));
    }

    static void dismiss(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    final void onConfirmClick(EditText editText, AlertDialog alertDialog, View v) {
        // Unchanged masked text means there is nothing to submit: the dialog just closes and the
        // listener is not called; an invalid number keeps the dialog open with a toast.
        if (StringUtils.equals(maskedIdCard, editText.getText().toString())) {
            alertDialog.dismiss();
        } else if (!UserTextUtil.isIdentityCard(editText.getText().toString())) {
            // 身份证
            Toast.makeText(activity, "请输入正确的身份证信息", Toast.LENGTH_SHORT).show();
        } else {
            alertDialog.dismiss();
            submitIdentityCard(editText.getText().toString());
        }
    }

    public void submitIdentityCard(String idCard) {
        // Relies on the activity and listener set by show2; the repository result is handed on
        // through notifyListener.
        WalletRepository.getInstance().updateIdentityCard(activity, idCard).subscribe(result -> notifyListener(result));
    }

    private void notifyListener(Object result) {
        listener.onConfirm(result);
    }
}
