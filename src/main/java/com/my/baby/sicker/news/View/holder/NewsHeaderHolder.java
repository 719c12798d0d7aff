/*
 * Binds one NewsModel into a news-list header row: the constructor inflates the layout and looks
 * up its three views once, then setData fills the title, image and video icon.
 */
package com.my.baby.sicker.news.View.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;

import org.apache.commons.lang.StringUtils;

public class NewsHeaderHolder extends BaseViewHolder {
    ImageView headImage;
    TextView headTitle;
    ImageView videoIcon;

    private Context context;

    public NewsHeaderHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.news_header_holder);
        this.context = context;


        headImage=(ImageView)$(R.id.news_head);
        headTitle=(TextView)$(R.id.news_head_title);
        videoIcon=(ImageView) $(R.id.news_video);
    }

    @Override
    public void setData(Object o) {
        // The cast throws ClassCastException if the item is not a NewsModel.
        fillNews((NewsModel)o);
    }

    public void fillNews(NewsModel model){
        headTitle.setText(model.getTitle());
        // The default picture shows until Glide finishes loading the resolved image URL.
        Glide.with(context).load(ImageUrlUtil.getImageUrl(model.getImageSrcPath())).placeholder(R.drawable.default_pic).into(headImage);
        // StringUtils.equals is null-safe, so a null category hides the icon. Both branches set
        // visibility because recycled holders would otherwise keep the previous row's icon.
        if(StringUtils.equals(model.getCategory(),"3")){
            videoIcon.setVisibility(View.VISIBLE);
        }else{
            videoIcon.setVisibility(View.GONE);
        }
    }
}
