/*
 * View holder for ordinary news rows: it fills the title, release time, summary and a
 * rounded-corner thumbnail, and toggles two badges from the category and the meeting state.
 * setData is the adapter's entry point and casts each item to NewsModel, so the list must hold
 * only NewsModel objects.
 */
package com.my.baby.sicker.news.View.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;

import org.apache.commons.lang.StringUtils;

public class NewsHolder extends BaseViewHolder {
    private ImageView image;
    private TextView title;
    private TextView time;
    private TextView desc;
    private ImageView videoIcon;
    private ImageView meetingVideoIcon;
    private Context context;
    public NewsHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.news_holder);
        this.context=context;

        image=(ImageView)$(R.id.news_img);
        videoIcon=(ImageView) $(R.id.news_video);
        meetingVideoIcon = (ImageView) $(R.id.news_huiyi_video);
        title=(TextView)$(R.id.news_title);
        desc=(TextView)$(R.id.news_desc);
        time=(TextView)$(R.id.news_time);
    }

    @Override
    public void setData(Object o) {
        fillNews((NewsModel)o);
    }

    public void fillNews(NewsModel model){
        title.setText(model.getTitle());
        time.setText(model.getReleaseTimeInvid());
        desc.setText(model.getSummary());
        // The image URL comes from ImageUrlUtil.getImageUrl, and the rounded-corner transform is
        // applied to the bitmap before it reaches the view.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(model.getImageSrcPath()))
                .placeholder(R.drawable.default_pic)
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(context)})
                .into(image);
        if(StringUtils.equals(model.getCategory(),"3")){
            videoIcon.setVisibility(View.VISIBLE);
        }else{
            videoIcon.setVisibility(View.GONE);
        }

        // The meeting badge shows only for category "25" with meeting state "2"; category 25 with
        // state 1, or category 3, hides it. Every path sets visibility, so a recycled row never
        // keeps an old badge.
        if(StringUtils.equals(model.getCategory() ,"25")){
            meetingVideoIcon.setVisibility(View.GONE);
            if( StringUtils.equals(model.getMeetingState() ,"2")){
                meetingVideoIcon.setVisibility(View.VISIBLE);
            }else{
                meetingVideoIcon.setVisibility(View.GONE);
            }
        }else{
            meetingVideoIcon.setVisibility(View.GONE);
        }

    }

}
