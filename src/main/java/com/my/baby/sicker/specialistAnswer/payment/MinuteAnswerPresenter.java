package com.my.baby.sicker.specialistAnswer.payment;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;

public class MinuteAnswerPresenter extends RefreshActivityPresenter<MinuteAnswerActivity, MinuteAnswerHomePageModel> {
    private int pageSize = 20;
    public static boolean refreshOnResume = false;

    @Override
    protected void a(MinuteAnswerActivity activity) {
        super.a(activity);
        j().a((com.jude.easyrecyclerview.a.d_2.b_2) f());
        b_();
    }

    @Override
    protected void d() {
        super.d();
        if (refreshOnResume) {
            b_();
        }
    }

    @Override
    public void b_() {
        AnswerApi.getInstance().getQuestionList(f(), 0, pageSize).subscribe(h());
    }

    @Override
    public void k() {
        AnswerApi.getInstance().getQuestionList(f(), b(), pageSize).subscribe(i());
    }
}
