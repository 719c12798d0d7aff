/*
 * Hosts four fragments behind four image tabs. onCreate reads the "TotalInfoModel" and "ownerId"
 * extras into public fields, builds the tab views and the fragment list, and adds fragment 0. A
 * tab click highlights the matching child of tabContainer and switches fragments through
 * showFragment, which hides the current one and adds or shows the target, tracking it in
 * currentIndex. selectTab lets outside callers mark the exam tab and show any fragment. onDestroy
 * releases InfoPopupManager and HormoneRecordDialog.
 */
package com.my.baby.sicker.szInfo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.szInfo.cache.HormoneRecordDialog;
import com.my.baby.sicker.szInfo.cache.InfoPopupManager;
import com.my.baby.sicker.szInfo.form.CheckReportFragment;
import com.my.baby.sicker.szInfo.form.ReproductionCheckFragment;
import com.my.baby.sicker.szInfo.form.ReproductionInfoFragment;
import com.my.baby.sicker.szInfo.form.TentativeDiagnoseFragment;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import java.util.ArrayList;

/**
 * 基础信息页
 */
public class ReproductionInFoActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton backButton;

    private LinearLayout tabContainer;//tab按钮容器
    /**
     * Index into fragments of the fragment currently visible, kept in step by showFragment.
     */
    private int currentIndex;

    private ImageView personalTab;//个人tab
    private ImageView diseaseTab;//病因tab
    private ImageView examTab;//检查tab
    private ImageView diagnosisTab;//诊断tab

    /**
     * Holds the four fragments created in initViews for the activity's lifetime, so a fragment's
     * state survives while it is hidden.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//fragment容器
    public boolean firstLaunch = true;
    /**
     * Filled from the intent extras in onCreate, and null if the starting intent lacks them.
     */
    public TotalInfoModel totalInfo;
    public String ownerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szinfo_activity_reproductioninfo);


        totalInfo = (TotalInfoModel) getIntent().getSerializableExtra("TotalInfoModel");
        ownerId = getIntent().getStringExtra("ownerId");
        initViews();
        bindListeners();

    }

    private void initViews() {
        TextView textViewTitle = (TextView) this
                .findViewById(R.id.tvTopTitle);

        backButton = (ImageButton) this.findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        textViewTitle.setText("基础信息");

        tabContainer = (LinearLayout) findViewById(R.id.title_parent);
        personalTab = (ImageView) findViewById(R.id.geren);
        diseaseTab = (ImageView) findViewById(R.id.bingyin);
        examTab = (ImageView) findViewById(R.id.jiancha);
        diagnosisTab = (ImageView) findViewById(R.id.panduan);
        personalTab.setSelected(true);

        // The list order sets the positions 0 to 3 used by showFragment and the fragment tags "0"
        // to "3".
        fragments.add(new ReproductionInfoFragment());
        fragments.add(new ReproductionCheckFragment());
        fragments.add(new CheckReportFragment());
        fragments.add(new TentativeDiagnoseFragment());
        currentIndex = 0;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // When the activity is recreated, the FragmentManager restores previously added fragments
        // under these tags. They are removed in the same transaction, so only the new instances in
        // fragments end up in the container.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) ft.remove(restored);
        }
        ft.add(R.id.fragment_container, fragments.get(currentIndex), String.valueOf(currentIndex)).commit();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        diseaseTab.setOnClickListener(this);
        examTab.setOnClickListener(this);
        diagnosisTab.setOnClickListener(this);
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, TotalInfoModel totalInfo,String ownerId) {
        Intent starter = new Intent(context, ReproductionInFoActivity.class);
        starter.putExtra("TotalInfoModel", totalInfo);
        starter.putExtra("ownerId",ownerId);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
             finish();
        }
        else if (v == personalTab){
            highlightTab(0);
            showFragment(0);
        }
        else if (v == diseaseTab){
            // The tab images sit at even child indices 0, 2, 4 and 6 of tabContainer, so each
            // tab's highlight index is twice its fragment index.
            highlightTab(2);
            showFragment(1);
        }
        else  if (v == examTab){
            highlightTab(4);
            showFragment(2);
        }
        else if (v == diagnosisTab){
            highlightTab(6);
            showFragment(3);
        }
    }

    //高亮选中tab
    private void highlightTab(int position) {
        // Odd child indices are ignored, so a call with 1, 3 or 5 changes nothing.
        if (position == 1 || position == 3 || position == 5)
            return;
        // Every child is deselected, including the ones at odd indices, before the chosen tab is
        // selected.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(false);
        }
        ImageView tab = (ImageView) tabContainer.getChildAt(position);
        tab.setSelected(true);
    }

    //显示指定Fragment
    private void showFragment(int position) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Clicking the tab already shown does nothing; the transaction is begun but never
        // committed.
        if (position != currentIndex) {
            // The first visit adds the fragment with its tag, and later visits only show it, so
            // each fragment is attached once. Going from 0 to 2 the first time hides 0 and adds 2;
            // going back hides 2 and shows 0.
            if (!fragments.get(position).isAdded()) {
                ft.hide(fragments.get(currentIndex))
                        .add(R.id.fragment_container, fragments.get(position), String.valueOf(position))
                        .commit();
            } else {
                ft.hide(fragments.get(currentIndex)).show(fragments.get(position)).commit();
            }
            currentIndex = position;
        }
    }

    //选中检查tab并显示指定Fragment
    public void selectTab(int index) {
        // Only these four views are updated, so the exam tab is highlighted whatever index is
        // passed, while the visible fragment follows index.
        examTab.setSelected(true);
        personalTab.setSelected(false);
        diseaseTab.setSelected(false);
        diagnosisTab.setSelected(false);
        showFragment(index);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated after a configuration change, so
        // these releases happen then as well.
        InfoPopupManager.release();
        HormoneRecordDialog.release();
    }
}
