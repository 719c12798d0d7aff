// Stand-in for Beam's data activity (BeamDataActivity): creates the presenter named by
// @RequiresPresenter, drives its hooks from the activity lifecycle and receives its data.
package com.jude.beam.expansion.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jude.beam.bijection.Presenter;

public class BeamDataActivity<P, M> extends FragmentActivity {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) Presenter.Hooks.create(this, savedInstanceState);
    }

    /** Subclasses have set their content in onCreate by now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Presenter.Hooks.createView(presenter, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Presenter.Hooks.start(presenter, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Presenter.Hooks.restart(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Presenter.Hooks.resume(presenter);
    }

    @Override
    protected void onDestroy() {
        Presenter.Hooks.destroyView(presenter);
        Presenter.Hooks.destroy(presenter);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Presenter.Hooks.result(presenter, requestCode, resultCode, data);
    }

    public P getPresenter() {
        return presenter;
    }

    /** Data callback: the presenter's data, each time it publishes some after the view exists. */
    public void setData(M data) {
    }

    /** The content view; null once the activity is destroyed. */
    public View getContentView() {
        return isDestroyed() ? null : findViewById(android.R.id.content);
    }
}
