/*
 * Shows one hospital's introduction page. start packs a hospital model into the intent under
 * "model". onCreate reads it back before initViews and requestDetail, so the id is ready when the
 * detail request is built. The server's reply replaces the model, and its intro HTML is rendered
 * in the WebView. A custom WebViewClient shows a loading overlay while a page loads and hides it
 * when the page finishes.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;

/**
 * Outline: 医院简介
 **/
public class HospitalParticularsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the model taken from the intent, then the one parsed from the detail response in
     * onSuccess.
     */
    private HospitalConsultationModel hospitalModel;
    private ImageView backButton;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    private TextView titleView;
    private WebView webView;
    private WebViewClient webViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity_hospitalparticulars);
        // If there is no intent, an empty model is used so that requestDetail still has an object
        // to read the id from.
        if (getIntent() != null){
            hospitalModel = (HospitalConsultationModel) getIntent().getSerializableExtra("model");
        }else {
            hospitalModel = new HospitalConsultationModel();
        }
        initViews();
        requestDetail();
    }

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.news_detail_ll);
        loadingText = (TextView) findViewById(R.id.news_detail_tv);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        titleView.setText("医院简介");
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        // onClick tells the back button apart by comparing the clicked view to this field by
        // reference.
        backButton.setOnClickListener(this);
        this.webView = (WebView) findViewById(R.id.news_detail_web);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The intro HTML is rendered with scripts off and without file access.
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webViewClient = new WebViewClient() {
            // Runs for every load, including the intro data, so the overlay appears before any
            // content is shown.
            public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
                loadingText.setText("正在加载中...");
                loadingLayout.setVisibility(View.VISIBLE);
                super.onPageStarted(paramWebView, paramString, paramBitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link followed inside the page is loaded into this same WebView, and
                // returning true tells it the navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE hides the overlay but keeps its space in the layout.
                loadingLayout.setVisibility(View.INVISIBLE);
            }

            public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
                super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
            }
        };
        this.webView.setWebViewClient(this.webViewClient);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    /**
     * Stores the model under the same "model" key that onCreate reads, so the two must change
     * together.
     */
    public static void start(Context context, HospitalConsultationModel model) {
        Intent intent = new Intent(context, HospitalParticularsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void requestDetail(){
        String url = "http://app.example/OscInterface/sh/serviceHospitalDetail.action?entranceType=APP";
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl(url);
        // The id comes from the model passed in through the intent.
        httpParams.addParam("id", hospitalModel.getId());
        // The request is given the model class and ResponseType.MODEL, and onSuccess casts its
        // response to HospitalConsultationModel.
        new HttpRequest(httpParams, this, HospitalConsultationModel.class, ResponseType.MODEL).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hospitalModel = (HospitalConsultationModel) response;
                // The intro is loaded as UTF-8 HTML with no base URL, which fires onPageStarted
                // and onPageFinished and so drives the loading overlay.
                webView.loadDataWithBaseURL(null, hospitalModel.getIntro(), "text/html", "UTF-8", null);
            }
            @Override
            public void onError(Exception error) {

            }
        });
    }
}
