package com.my.baby.sicker.specialistAnswer.payment;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;

public class MyFenDaPresenter extends RefreshActivityPresenter<MyFenDaActivity,MinuteAnswerHomePageModel> {

    @Override
    protected void a(MyFenDaActivity activity) {
        super.a(activity);
        j().a((com.jude.easyrecyclerview.a.d_2.b_2) activity);
        b_();
    }

    @Override
    public void b_() {
        AnswerApi.getInstance().getUserQuestionList(f(), 0, 20).subscribe(h());
    }

    @Override
    public void k() {
        AnswerApi.getInstance().getUserQuestionList(f(), b(), 20).subscribe(i());
    }
}
