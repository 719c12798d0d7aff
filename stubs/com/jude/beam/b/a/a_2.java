// Stand-in for Beam's data activity (com.jude.beam.b.a.a): creates the presenter named by
// @RequiresPresenter, drives its hooks from the activity lifecycle and receives its data.
package com.jude.beam.b.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jude.beam.b.b_2;

public class a_2<P, M> extends FragmentActivity {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) b_2.Hooks.create(this, savedInstanceState);
    }

    /** Subclasses have set their content in onCreate by now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        b_2.Hooks.createView(presenter, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        b_2.Hooks.start(presenter, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        b_2.Hooks.restart(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.Hooks.resume(presenter);
    }

    @Override
    protected void onDestroy() {
        b_2.Hooks.destroyView(presenter);
        b_2.Hooks.destroy(presenter);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        b_2.Hooks.result(presenter, requestCode, resultCode, data);
    }

    public P getPresenter() {
        return presenter;
    }

    /** Data callback: the presenter's data, each time it publishes some after the view exists. */
    public void setData(M data) {
    }

    /** The content view; null once the activity is destroyed. */
    public View m() {
        return isDestroyed() ? null : findViewById(android.R.id.content);
    }
}
