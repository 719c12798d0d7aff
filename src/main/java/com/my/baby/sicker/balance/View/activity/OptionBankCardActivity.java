/*
 * Bank card list page built on the shared refresh-list base: the presenter loads cards page by
 * page and registers this page as the item click listener, and BankCardHolder draws each row. The
 * static pickMode flag, set by whichever launch method ran last, decides whether a tapped card is
 * sent back to the caller as a result. The plus button opens the add-card page, going through the
 * identity dialog first when IdentityCardDialog.isIdentityCardEmpty() returns true.
 */
package com.my.baby.sicker.balance.View.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.model.UserBankCardInfo;
import com.my.baby.sicker.balance.View.adapter.BankCardHolder;
import com.my.baby.sicker.balance.identity.IdentityCardDialog;
import com.my.baby.sicker.balance.identity.OnIdentityConfirmedListener;
import com.my.baby.sicker.balance.presenter.OptionBankCardPresenter;

@RequiresPresenter(OptionBankCardPresenter.class)
public class OptionBankCardActivity extends RefreshActivity<OptionBankCardPresenter, UserBankCardInfo> implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Static, so every instance of this page shares it: true after launchForResult, false after
     * launch, and false by default when neither has run.
     */
    private static boolean pickMode;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Bind(R.id.btnRight)
    ImageButton btnRight;

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    public BaseViewHolder<UserBankCardInfo> createViewHolder(ViewGroup parent, int viewType) {
        return new BankCardHolder(parent, this, pickMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTopTitle.setText("银行卡");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.plus);
    }

    /**
     * Called when an item is clicked.
     *
     * @param position position of the View.
     */
    @Override
    public void onItemClick(int position) {
        // Outside pick mode a tap on a card does nothing here.
        if (pickMode) {
            // The presenter extends RefreshActivityPresenter without type arguments, so the
            // adapter item comes back untyped and needs this cast.
            UserBankCardInfo itemData = (UserBankCardInfo) getPresenter().getAdapter().getItem(position);
            Intent result = new Intent();
            result.putExtra("userBankCardInfo", itemData);
            // The caller started this page with request code 0 through launchForResult and reads
            // the card from the userBankCardInfo extra.
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnRight:
                // When this returns true, the add page opens only from the identity dialog's
                // onConfirm; otherwise it opens at once.
                if (IdentityCardDialog.isIdentityCardEmpty()) {
                    runVerifiedAction();
                } else {
                    openAddCardPage();
                }

                break;
        }
    }

    private void runVerifiedAction() {
        IdentityCardDialog.getInstance().show2(this, new OnIdentityConfirmedListener() {
            @Override
            public void onConfirm(Object data) {
                showToast("操作成功");
                openAddCardPage();
            }
        });
    }

    private void openAddCardPage() {
        AddBankCardActivity.launch(this);
    }

    public static void launch(Context from) {
        from.startActivity(new Intent(from, OptionBankCardActivity.class));
        // Both launch methods write the shared static flag, so any instance already on screen also
        // follows the latest launch's mode.
        pickMode = false;

    }

    public static void launchForResult(Activity from) {
        from.startActivityForResult(new Intent(from, OptionBankCardActivity.class), 0);
        pickMode = true;
    }

}
