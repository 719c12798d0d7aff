/*
 * Shows the tentative-diagnosis layout as a fixed view; it registers as a click listener but does
 * nothing on clicks and holds no state.
 */
package com.my.baby.sicker.szInfo.form;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.my.baby.sicker.R;

//暂定诊断界面
public class TentativeDiagnoseFragment extends Fragment implements
        View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tentative_diagnose,
                container, false);
    }

    @Override
    public void onClick(View view) {
    }

}
