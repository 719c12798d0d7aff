/*
 * Loads pages of news for NewsFragment, using the public listType that the fragment sets before it
 * calls refresh. refresh fetches page 0 and loadMore fetches the current page, 20 items each. Type
 * 7 uses the video endpoint instead of the typed news endpoint.
 */
package com.my.baby.sicker.news.presenter;

import com.dorrevia.frame.base.RefreshFragment;
import com.dorrevia.frame.base.RefreshFragmentPresenter;
import com.my.baby.sicker.news.Model.remote.NewsListModel;
import com.my.baby.sicker.news.View.fragment.NewsFragment;

public class NewsPresenter extends RefreshFragmentPresenter {

    public int listType;


    /**
     * Both binding hooks go through attachView, so the view is cast to NewsFragment before it
     * reaches the superclass.
     */
    @Override
    protected void bindFragment(RefreshFragment sickerRefreshFragment) {
        attachView((NewsFragment) sickerRefreshFragment);
    }

        protected void bindRetryViews(Object o) {
        attachView((NewsFragment)o);
    }

    protected void attachView(NewsFragment sickerRefreshFragment) {
        super.bindFragment(sickerRefreshFragment);
    }

    @Override
    public void refresh() {

        // list type 7 is loaded without passing the type
        if(listType==7){
            // getView() must be an attached NewsFragment; the cast and getActivity() supply the
            // request's context.
            NewsListModel.getInstance().loadVideoPage(((NewsFragment) getView()).getActivity(), 0, 20)
                    .subscribe(getRefreshSubscriber());
        }else {
            NewsListModel.getInstance().loadNewsPage(((NewsFragment) getView()).getActivity(), listType, 0, 20)
                    .subscribe(getRefreshSubscriber());
        }

    }

    @Override
    public void loadMore() {

        if(listType==7){
            NewsListModel.getInstance().loadVideoPage(((NewsFragment) getView()).getActivity(), getCurrentPage(), 20)
                    .subscribe(getMoreSubscriber());
        }else {
            NewsListModel.getInstance().loadNewsPage(((NewsFragment) getView()).getActivity(), listType, getCurrentPage(), 20)
                    .subscribe(getMoreSubscriber());
        }
    }

    public int getListType() {
        return listType;
    }
}
