/*
 * Shows one news item in a WebView under a title bar with back, collect and share buttons, with
 * NewsDetailPresenter behind it. onCreate inflates the layout, binds the views and sets the title.
 * The page is only loaded by the public showDetail, which configures the WebView, picks a URL from
 * the model's type and sets the collect star; updateCollectIcon can be called again on its own.
 * DetailWebViewClient keeps link navigation inside the WebView, and DetailWebChromeClient lays
 * fullscreen video over the window in landscape. The back key steps back through the WebView
 * history before leaving.
 */
package com.my.baby.sicker.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.NewsModel;
import cn.sharesdk.ShareUtil;

import com.dorrevia.frame.base.BaseActivity;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.presenter.NewsDetailPresenter;

import org.apache.commons.lang.StringUtils;

/**
 * getPresenter in the click handler returns the presenter attached through this annotation.
 */
@RequiresPresenter(NewsDetailPresenter.class)
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter, NewsModel> {


    /**
     * The bound fields are filled by ButterKnife.bind in onCreate through the generated binder, so
     * they are null before that call.
     */
    @Bind(R.id.newsBtnLeft)
    ImageButton newsBtnLeft;
    @Bind(R.id.newsTvTopTitle)
    TextView newsTvTopTitle;
    @Bind(R.id.newsBtnRight)
    ImageButton newsBtnRight;
    @Bind(R.id.news_detail_web)
    WebView newsDetailWeb;


    private void initViews() {
        newsBtnLeft.setVisibility(View.VISIBLE);
        newsTvTopTitle.setText("详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder's required lookups
        // fail on views that are not there yet.
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * The settings are applied before loadUrl so the first page already uses them. collectIcon
     * only decides whether the star is visible, and model must not be null.
     */
    public void showDetail(NewsModel model, boolean collectIcon) {
        newsDetailWeb.getSettings().setSupportZoom(true);
        newsDetailWeb.getSettings().setUseWideViewPort(true);//缩放至屏幕的大小
        newsDetailWeb.getSettings().setLoadWithOverviewMode(true);
        newsDetailWeb.getSettings().setTextSize(WebSettings.TextSize.NORMAL); //设置初始字体大小为正常
        newsDetailWeb.getSettings().setPluginState(WebSettings.PluginState.ON);

        newsDetailWeb.getSettings().setJavaScriptEnabled(true);//开启js脚本执行
        newsDetailWeb.getSettings().setAllowFileAccess(true);//允许访问文件
        if (collectIcon) {
            newsBtnRight.setVisibility(View.VISIBLE);
        } else {
            newsBtnRight.setVisibility(View.GONE);
        }
        newsBtnRight.setBackgroundDrawable(new BitmapDrawable());  // 背景透明


        newsDetailWeb.setWebViewClient(new DetailWebViewClient());
        newsDetailWeb.setWebChromeClient(new DetailWebChromeClient());

        // A blank type loads nothing. Type "1" loads getUrl, and any other non-blank type, for
        // example "2", loads getContentUrl.
        if (StringUtils.isNotBlank(model.getType())) {
            if (StringUtils.equals("1", model.getType())) {
                newsDetailWeb.loadUrl(model.getUrl());
            } else {
                newsDetailWeb.loadUrl(model.getContentUrl());
            }
        }
        // The collect state is applied even when no page was loaded.
        updateCollectIcon(model.getIsCollection());
    }

    /**
     * One handler serves all three ids. The share case reads the model from the presenter, not
     * from the one given to showDetail.
     */
    @OnClick({R.id.newsBtnLeft, R.id.newsBtnRight, R.id.newsShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newsBtnLeft:
                finish();
                break;
            case R.id.newsBtnRight:
                getPresenter().onCollectClick();
                break;
            case R.id.newsShare:
                ShareUtil.showShare(this, getPresenter().getNewsModel(), getString(R.string.app_name));
                break;
        }
    }

    public class DetailWebViewClient extends WebViewClient {
        public DetailWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL in this same view and returning true keeps each followed link inside the
         * WebView and adds it to its history, which onKeyDown then walks back through.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public class DetailWebChromeClient extends WebChromeClient {
        private Bitmap defaultVideoPoster;
        private View videoLoadingProgressView;
        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;

        // 进入全屏时切换为横屏并隐藏网页
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is kept at a time, so a second request is ended at once through
            // its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            // The current orientation is saved so onHideCustomView can restore it. The video view
            // is then laid over the whole decor view.
            originalOrientation = getRequestedOrientation();
            // Shows the video view over the window, asks for landscape and hides the page.
            ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            newsDetailWeb.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // A hide without an earlier show is ignored.
            if (customView == null) {
                return;
            }
            ((ViewGroup) getWindow().getDecorView()).removeView(customView);
            customView = null;
            newsDetailWeb.setVisibility(View.VISIBLE);
            setRequestedOrientation(originalOrientation);
            // The callback is told only after the view is removed and the orientation restored,
            // and it is then dropped so the next show starts clean.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        // 视频播放时的默认填充图像
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once on first request and reused for the life of this client.
            if (null == defaultVideoPoster) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.healthy_paly);
            }
            return defaultVideoPoster;
        }

        // 视频播放时的加载视图
        @Override
        public View getVideoLoadingProgressView() {
            if (null == videoLoadingProgressView) {
                LayoutInflater inflater = LayoutInflater.from(NewsDetailActivity.this);
                // Inflated with no parent and cached, so every later call returns the same view.
                videoLoadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return videoLoadingProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // This sets the activity's window title; newsTvTopTitle keeps the text set in
            // initViews.
            NewsDetailActivity.this.setTitle(title);
        }
    }

    /**
     * StringUtils.equals is null-safe: "1" shows the filled star, and anything else, null
     * included, shows the other image.
     */
    public void updateCollectIcon(String iscollection) {
        if (StringUtils.equals(iscollection, "1")) {
            newsBtnRight.setImageResource(R.drawable.star);
        } else
            newsBtnRight.setImageResource(R.drawable.star0728);

    }


    public void goLogin() {
        LoginActivity.start(this);
        finish();
    }

    /**
     * The model goes in under the key "model", and no "isCollect" extra is added, unlike
     * startWithCollect.
     */
    public static void start(Context context, NewsModel model) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    public static void startWithCollect(Context context, NewsModel model, boolean isCollection) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("isCollect", isCollection);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView's history, and only when there is none does the default
        // handling, which finishes the activity, run.
        if (keyCode == KeyEvent.KEYCODE_BACK && newsDetailWeb.canGoBack()) {
            newsDetailWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so newsDetailWeb must not be used after
        // this point.
        newsDetailWeb.destroy();
        super.onDestroy();
    }
}
