// Stand-in for Beam's fragment (BeamFragment): creates the presenter named by
// @RequiresPresenter and drives its hooks from the fragment lifecycle.
package com.jude.beam.bijection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class BeamFragment<P> extends Fragment {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) Presenter.Hooks.create(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Presenter.Hooks.createView(presenter, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Presenter.Hooks.start(presenter, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Presenter.Hooks.resume(presenter);
    }

    @Override
    public void onDestroyView() {
        Presenter.Hooks.destroyView(presenter);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Presenter.Hooks.destroy(presenter);
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
