/*
 * Displays one news item in a list row. The constructor finds the image, title, summary and
 * container views in the row layout. setData, called by the adapter, casts the item to NewsModel
 * and binds it. Tapping the row opens the news detail screen from the activity passed in, except
 * for items whose category is "3".
 */
package com.my.baby.sicker.home.View.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.App;
import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.NewsDetailActivity;

import org.apache.commons.lang.StringUtils;

public class NewsViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Object> {
    private Activity activity;
    private final TextView title;
    private final TextView summary;
    private final ImageView image;
    private final ViewGroup root;

    @Override
    public void setData(Object data) {
        // The adapter must supply only NewsModel items, because any other type throws
        // ClassCastException here.
        bindNews((NewsModel) data);
    }

    public NewsViewHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.home_news_model_holder);
        this.activity = activity;
        image = $(R.id.news_img);
        title = $(R.id.news_title);
        summary = $(R.id.news_desc);
        root = $(R.id.parent);
    }

    public void bindNews(NewsModel newsModel) {
        // The stored path goes through ImageUrlUtil.getImageUrl before loading. Glide is given the
        // application context, so the load is not tied to the activity's lifecycle.
        Glide.with(App.getContext())
                .load(ImageUrlUtil.getImageUrl(newsModel.getImageSrcPath()))
                .placeholder(R.drawable.default_pic)
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(activity)})
                .into(image);
        title.setText(newsModel.getTitle());
        summary.setText(newsModel.getSummary());
        // Each bind installs a new listener over the old one, so a recycled row always opens the
        // news it currently shows.
        root.setOnClickListener(new NewsClickListener(newsModel));
    }

    private class NewsClickListener implements View.OnClickListener {
        private NewsModel news;

        public NewsClickListener(NewsModel news) {
            this.news = news;
        }

        @Override
        public void onClick(View view) {
            // StringUtils.equals accepts null, so a news item with no category still opens the
            // detail screen.
            if (!StringUtils.equals(news.getCategory(), "3")) {
                NewsDetailActivity.start(activity, news);
            }
        }
    }
}
