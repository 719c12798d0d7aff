/*
 * Lists the user's doctors in a refreshable list, with an empty-state message that points to the
 * add button. The add button opens the doctor search screen, and tapping a doctor opens a chat
 * with them. The presenter owns the data; subscribeToData and reloadList let outside events
 * trigger a refresh. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.my.baby.sicker.myDoctor.View.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshFragment;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;
import com.my.baby.sicker.myDoctor.View.holder.ConversationHolder;
import com.my.baby.sicker.myDoctor.presenter.MyDoctorPresenter;

import org.apache.commons.lang.StringUtils;

@RequiresPresenter(MyDoctorPresenter.class)
public class MyDoctorFragment extends RefreshFragment<MyDoctorPresenter, UserModel>
        implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnRight)
    ImageButton btnRight;
    private TextView emptyTextView;

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    public ListConfig getLoadingHelper() {
        // Enables the empty container so setupViews can find its text view and put the empty-state
        // message there.
        return ViewConfigs.listConfig().setContainerEmptyAble(true).setContainerEmptyRes(R.layout.baby_view_empty);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ConversationHolder(parent, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class inflates the layout; binding uses that root view because a fragment has
        // no view of its own to search.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    public void setupViews() {
        tvTopTitle.setText("我的医生");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageDrawable(getResources().getDrawable(R.drawable.add_dt));
        // The empty view may be absent, in which case the message is left unset.
        if (getListView().getEmptyView() != null) {
            emptyTextView = (TextView) getListView().getEmptyView().findViewById(R.id.baby_empty_tv);
        }
        if (emptyTextView != null) {
            emptyTextView.setTextColor(0xEEEEEEEE);
            emptyTextView.setText("您还未添加医生\n请点击右上角 +");
        }
    }

    @OnClick(R.id.btnRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                NewDoctorListActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        UserModel model = getPresenter().getAdapter().getItem(position);
        // The chat title uses the real name, or the login name when the real name is null, empty
        // or whitespace.
        ChatActivity.start(getActivity(), model.getHxLoginName(), model.getImgUrlPath(), StringUtils.defaultIfBlank(model.getRealName(), model.getLoginName()), "" + model.getId());
        // Stores the whole model keyed by the chat class so the chat screen can fetch it.
        BabyApplication.getInstance().cacheObject(ChatActivity.class, model);
    }

    /**
     * Always false, whatever the position.
     */
    public boolean canSelectItem(int position) {
        return false;
    }

    /**
     * With no observable, the list is reloaded right away. Otherwise each item or error that it
     * emits reloads the list through reloadList.
     */
    public void subscribeToData(rx.Observable observable) {
        if (observable != null) {
            observable.subscribe(this::reloadList, this::reloadList);
        } else {
            getPresenter().refresh();
        }
    }

    /**
     * Ignores its argument so the same method can take both the emitted items and the errors.
     */
    private void reloadList(Object o) {
        getPresenter().refresh();
    }

    public void openLogin() {
        LoginActivity.start(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
