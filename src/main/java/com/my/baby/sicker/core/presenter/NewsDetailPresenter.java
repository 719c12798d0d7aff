/*
 * Shows one news item and keeps its collected state in step with the server. onCreate takes the
 * item and an initial collected flag from the launch intent. Every onStart shows the item and then
 * queries the server status, copying it onto the model as "1" or "0". onCollectClick sends the
 * user to login if no user is stored. Otherwise it removes or adds the collection based on the
 * model's current flag, and on success it updates the icon and the flag.
 */
package com.my.baby.sicker.core.presenter;

import android.os.Bundle;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.base.ActivityPresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.news.Model.remote.NewsCollectionModel;

import org.apache.commons.lang.StringUtils;

public class NewsDetailPresenter extends ActivityPresenter<NewsDetailActivity, Object>{

	private NewsModel newsModel;
	/**
	 * Defaults to true, both here and when the intent lacks the extra.
	 */
	private boolean collected=true;
	
	protected void onCreate(NewsDetailActivity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		if(getView().getIntent()!=null){
			newsModel=(NewsModel) getView().getIntent().getSerializableExtra("model");
			collected=getView().getIntent().getBooleanExtra("isCollect", true);
		}else{
			newsModel=new NewsModel();
		}
	}

	@SuppressWarnings("deprecation")
	protected void onStart(NewsDetailActivity view) {
		super.onStart(view);
		getView().showDetail(newsModel,collected);
		loadCollectStatus();
	}
	
	private void loadCollectStatus(){
		NewsCollectionModel.getInstance().queryCollectionStatus(getView(), newsModel.getId()).subscribe(new rx.Observer<String>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				getView().showToast(e.getMessage());
			}

			@Override
			public void onNext(String collectStatus) {
				// Any status other than "1", including null, is stored as "0", while the icon
				// receives the raw status.
				if(StringUtils.equals(collectStatus, "1")){
					newsModel.setIsCollection("1");
				}else{
					newsModel.setIsCollection("0");
				}
				getView().updateCollectIcon(collectStatus);
			}
		});
	}
	
	public NewsModel getNewsModel() {
		return newsModel;
	}

	public void onCollectClick(){
		if(!BabyApplication.hasUser()){
			getView().goLogin();
			return;
		}
		// The branch follows the model's flag, so until the status query returns it holds whatever
		// the model from the intent carried.
		if(StringUtils.equals(newsModel.getIsCollection(), "1")){
			NewsCollectionModel.getInstance().cancelCollection(getView(), newsModel).subscribe(new rx.Observer<String>() {

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					getView().showToast(e.getMessage());
				}

				@Override
				public void onNext(String response) {
					getView().showToast("已取消收藏");
					getView().updateCollectIcon("0");
					newsModel.setIsCollection("0");
				}
			});
		}else{
			NewsCollectionModel.getInstance().addCollection(getView(), newsModel).subscribe(new rx.Observer<String>() {

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					getView().showToast(e.getMessage());
				}

				@Override
				public void onNext(String response) {
					getView().showToast("收藏成功");
					getView().updateCollectIcon("1");
					newsModel.setIsCollection("1");
				}
			});
		}
	}
	
}
