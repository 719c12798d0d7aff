/*
 * Lists the current user's own questions in pages of 20. onCreateView wires item clicks to the
 * activity and loads page 0, refresh restarts there, and loadMore asks for getCurrentPage()
 * through the base class's more-subscriber.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;

public class MyFenDaPresenter extends RefreshActivityPresenter<MyFenDaActivity,MinuteAnswerHomePageModel> {

    @Override
    protected void onCreateView(MyFenDaActivity activity) {
        super.onCreateView(activity);
        // The activity must implement the adapter's OnItemClickListener, or this cast throws
        // ClassCastException.
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) activity);
        refresh();
    }

    @Override
    public void refresh() {
        AnswerApi.getInstance().getUserQuestionList(getView(), 0, 20).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        AnswerApi.getInstance().getUserQuestionList(getView(), getCurrentPage(), 20).subscribe(getMoreSubscriber());
    }
}
