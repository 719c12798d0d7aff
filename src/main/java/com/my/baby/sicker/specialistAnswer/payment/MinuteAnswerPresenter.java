/*
 * Loads the paged question list for the minute-answer screen, 20 per page, when the view is
 * created and again on resume while a static flag is set, and forwards item clicks to the
 * activity.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;

public class MinuteAnswerPresenter extends RefreshActivityPresenter<MinuteAnswerActivity, MinuteAnswerHomePageModel> {
    private int pageSize = 20;
    /**
     * Public and static so other screens can ask for a reload; this class reads it on every resume
     * and never resets it, so once it is true each resume refetches page 0.
     */
    public static boolean refreshOnResume = false;

    @Override
    protected void onCreateView(MinuteAnswerActivity activity) {
        super.onCreateView(activity);
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) getView());
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        AnswerApi.getInstance().getQuestionList(getView(), 0, pageSize).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        AnswerApi.getInstance().getQuestionList(getView(), getCurrentPage(), pageSize).subscribe(getMoreSubscriber());
    }
}
