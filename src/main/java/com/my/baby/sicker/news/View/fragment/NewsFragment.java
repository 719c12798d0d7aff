/*
 * Shows a refreshable news list under a title and four category tabs. Each tab sets the
 * presenter's listType and triggers a reload, and tapping an item opens its detail screen. The
 * presenter owns the adapter and listType: this fragment writes listType and then reads it back to
 * pick row layouts. onCreateView must bind the views before initView, which wires the empty view
 * and the item listener and selects the first tab, so the first load happens on creation.
 */
package com.my.baby.sicker.news.View.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.base.RefreshFragment;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.news.View.holder.NewsHeaderHolder;
import com.my.baby.sicker.news.View.holder.NewsHolder;
import com.my.baby.sicker.news.presenter.NewsPresenter;

import org.apache.commons.lang.StringUtils;

@RequiresPresenter(NewsPresenter.class)
public class NewsFragment extends RefreshFragment<NewsPresenter,Object> implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;

    @Bind(R.id.news_menu_item1)
    TextView newsMenuItem1;

    @Bind(R.id.news_menu_item2)
    TextView newsMenuItem2;

    @Bind(R.id.news_menu_item3)
    TextView newsMenuItem3;

    @Bind(R.id.news_menu_item8)
    TextView newsMenuItem8;


    private TextView emptyText;


    /**
     * The empty-state layout is baby_view_empty; initView later looks up its text view to recolor
     * it and fill it.
     */
    @Override
    public ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig()
                .setContainerEmptyAble(true)
                .setContainerEmptyRes(R.layout.baby_view_empty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }


    /**
     * Row 0 gets the header layout (type 0) and every other row the plain layout (type 1), so
     * positions 0, 1, 2 give 0, 1, 1; with listType 5 every position gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        // the favorites list (type 5) has no header item
        if(getPresenter().listType == 5){
            return 1;
        }

        if(position ==0){
            return 0;
        }
        return 1;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if(viewType ==0){
            return new NewsHeaderHolder(parent,getActivity());
        }

        return new NewsHolder(parent, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout. Binding must follow it and come before initView,
        // which reads the bound tabs and title.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,v);


        initView();
        return v;
    }

    private void initView() {

        // The empty view is optional; when it is absent, emptyText stays null and the recolor is
        // skipped.
        if(getListView().getEmptyView() !=null){
            emptyText =(TextView) getListView().getEmptyView().findViewById(R.id.baby_empty_tv);
        }
        if(emptyText !=null){
            emptyText.setTextColor(getResources().getColor(R.color.gray));
        }

        getPresenter().getAdapter().setOnItemClickListener(this);
        tvTopTitle.setText("健康科普");


        // Selecting the first tab here starts the first load with listType 21.
        NewsFragment.this.menuClicked(newsMenuItem1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the bound fields so they don't outlive the
        // view.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.news_menu_item1, R.id.news_menu_item2, R.id.news_menu_item3, R.id.news_menu_item8})
    public void menuClicked(View v) {
        // Every click first deselects all tabs and clears the empty text, so exactly one tab ends
        // up selected, except when a guest taps the favorites tab.
        clearMenuSelection();
        // list type 99 is neither reset nor reloaded here
        if(getPresenter().getListType()!=99) {
            getListView().showProgress();
        }

        // Tab ids map to list types: item1 is 21, item2 is 22, item3 is 24, and item8 is 5, the
        // favorites list for logged-in users only.
        switch (v.getId()) {
            case R.id.news_menu_item1:
                newsMenuItem1.setSelected(true);
                getPresenter().listType = 21;
                break;

            case R.id.news_menu_item2:
                newsMenuItem2.setSelected(true);
                getPresenter().listType = 22;
                break;
            case R.id.news_menu_item3:
                newsMenuItem3.setSelected(true);
                getPresenter().listType = 24;
                break;

            case R.id.news_menu_item8:
                if(BabyApplication.hasUser()) {
                    newsMenuItem8.setSelected(true);
                    getPresenter().listType = 5;
                    emptyText.setText("您还没有添加任何收藏");

                }else{
                    // A guest is sent to login. listType keeps its previous value, so the refresh
                    // below reloads the last list with no tab selected.
                    openLogin();
                }
                break;
        }
        if(getPresenter().getListType()!=99) {
            getPresenter().refresh();
        }
    }

    private void clearMenuSelection() {
        newsMenuItem1.setSelected(false);
        newsMenuItem2.setSelected(false);
        newsMenuItem3.setSelected(false);
        newsMenuItem8.setSelected(false);
        emptyText.setText("");

    }

    /**
     * Items whose category is the string "3" go to openVideo. All others, including a null
     * category, go to the detail screen, because StringUtils.equals is null-safe.
     */
    @Override
    public void onItemClick(int position) {

        final NewsModel item = (NewsModel) getPresenter().getAdapter().getItem(position);
        if (!StringUtils.equals(item.getCategory(),"3")) {
            openDetail(item);
        }else {
            openVideo(item);
        }
    }

    private void openDetail(NewsModel item) {
        NewsDetailActivity.start(getActivity(),item);
    }

    private void openVideo(NewsModel item) {
        // video items open nothing
    }


    private void openLogin() {
        LoginActivity.start(getActivity());
    }

}
