/*
 * Searches places by keyword within the current city through the Baidu map POI search and hands
 * the chosen place back to the caller. initViews finds the views and creates the adapter, the
 * progress dialog and the PoiSearch, with this activity as its listener. setupSearch then starts a
 * search after every text change. Results arrive asynchronously in onGetPoiResult, which fills the
 * list and closes the dialog, and tapping a row returns that PoiInfo with result code 8888.
 */
package com.my.baby.sicker.core.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.adapter.PoiSearchAdapter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *         地点搜索
 */
public class POISearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    private PoiSearchAdapter poiAdapter;
    private ImageButton btnLeft;
    private EditText editAddress;
    private ListView addressList;
    private ProgressDialog progressDialog;
    private TextView emptyText;

    /**
     * Created in initViews, which has to run before any text change can call searchPoi.
     */
    private PoiSearch poiSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);

        // The order matters: setupSearch uses editAddress, addressList and progressDialog, which
        // initViews assigns.
        initViews();
        setupSearch();
    }

    private void setupSearch() {
        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text hides the empty hint and shows the dialog, while blank text only
                // closes the dialog. The search below runs in both cases.
                if (StringUtils.isNotBlank(s.toString())) {
                    emptyText.setVisibility(View.GONE);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                searchPoi(editAddress.getText());
            }
        });
        addressList.setOnItemClickListener(this::onAddressItemClick);
    }

    void onAddressItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = getIntent();
        // The launch intent is reused to carry the tapped PoiInfo back, and the caller must match
        // result code 8888.
        intent.putExtra("poiInfo", ((PoiInfo) (parent.getAdapter().getItem(position))));
        setResult(8888, intent);
        POISearchActivity.this.finish();
    }

    protected void searchPoi(Editable text) {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        // The city comes from the "nowCity" preference, falling back to "上海" when it is unset.
        citySearchOption.city(BabyApplication.getPreferences().getString("nowCity", "上海"));
        citySearchOption.keyword(text.toString());
        // Each keystroke sends a new request, and its answer arrives later in onGetPoiResult.
        poiSearch.searchInCity(citySearchOption);
    }

    private void initViews() {
        btnLeft = (ImageButton) findViewById(R.id.btnLeft);
        editAddress = (EditText) findViewById(R.id.address);
        addressList = (ListView) findViewById(R.id.address_list);
        emptyText = (TextView) findViewById(R.id.textView);
        //地址适配器
        poiAdapter = new PoiSearchAdapter(this);
        addressList.setAdapter(poiAdapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在查询地址");

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    
        btnLeft.setOnClickListener(this::onBackClick);
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        // The empty hint is shown here but never hidden here; it is hidden only when the user next
        // types non-blank text.
        if (poiInfoList == null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (poiAdapter != null) {
            poiAdapter.setItems(poiInfoList);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            
        }
    }

    /**
     * Detail and indoor results are not used by this screen.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
    
}
