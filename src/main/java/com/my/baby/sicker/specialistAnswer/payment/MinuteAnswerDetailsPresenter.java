/*
 * Shows one answered question passed in the starting intent and plays its voice reply. onCreate
 * reads the model, hands it to the view and builds a VoiceRecord from its path, the user's login
 * key and its length. onCreateView creates the player with the activity as its listener, and
 * playVoice feeds that record to the player.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import android.os.Bundle;

import com.dorrevia.frame.base.ActivityPresenter;
import com.melnoTix.util.voice.VoicePlayer;
import com.melnoTix.util.voice.VoiceRecord;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaDetailsActivity;

public class MinuteAnswerDetailsPresenter extends ActivityPresenter<MyFenDaDetailsActivity,MinuteAnswerHomePageModel> {

    private VoiceRecord voiceSource;
    private MinuteAnswerHomePageModel homePageModel;
    private VoicePlayer voicePlayer;

    @Override
    protected void onCreate(MyFenDaDetailsActivity view, Bundle bundle) {
        super.onCreate(view, bundle);
        if (view.getIntent()!=null){
            homePageModel= (MinuteAnswerHomePageModel) view.getIntent().getSerializableExtra("model");

        }
        if (homePageModel!=null){
            setData(homePageModel);
            // The length string must be a decimal number or Long.parseLong throws; without a model
            // no record is built and voiceSource stays null.
            long duration = Long.parseLong(this.homePageModel.getVoiceLength());
            voiceSource = new VoiceRecord(homePageModel.getVoicePath(), BabyApplication.getUserModel().getLoginKey(), duration);
        }
    }
    @Override
    protected void onCreateView(MyFenDaDetailsActivity view) {
        super.onCreateView(view);
        voicePlayer = new VoicePlayer(getView());
        voicePlayer.setListener(getView());
    }

    public void playVoice() {
        voicePlayer.play(voiceSource);
    }
}
