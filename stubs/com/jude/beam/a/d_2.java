// Stand-in for Beam's fragment (com.jude.beam.a.d): creates the presenter named by
// @RequiresPresenter and drives its hooks from the fragment lifecycle.
package com.jude.beam.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jude.beam.b.b_2;

public class d_2<P> extends Fragment {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) b_2.Hooks.create(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b_2.Hooks.createView(presenter, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        b_2.Hooks.start(presenter, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.Hooks.resume(presenter);
    }

    @Override
    public void onDestroyView() {
        b_2.Hooks.destroyView(presenter);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        b_2.Hooks.destroy(presenter);
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
