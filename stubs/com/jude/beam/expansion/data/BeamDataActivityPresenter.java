// Stand-in for Beam's data presenter (BeamDataActivityPresenter): keeps data M and hands it to the
// activity's setData(M) once the activity's view exists.
package com.jude.beam.expansion.data;

import android.content.Context;
import android.widget.Toast;

public class BeamDataActivityPresenter<V, M> extends com.jude.beam.bijection.Presenter<V> {
    private boolean viewCreated;

    @Override
    protected void onCreateView(V view) {
        super.onCreateView(view);
        viewCreated = true;
        M data = getModel();
        if (data != null)
            deliver(data);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /** Stores the data and, when the view exists, delivers it to the view's setData. */
    public void setData(M data) {
        Hooks.keep(this, data);
        if (viewCreated)
            deliver(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public M getModel() {
        return (M) super.getModel();
    }

    @SuppressWarnings("unchecked")
    private void deliver(M data) {
        ((BeamDataActivity<?, M>) getView()).setData(data);
    }

    /** A subscriber that stores each item as the data and publishes it; errors are dropped. */
    public rx.Subscriber<M> getDataSubscriber() {
        return new rx.Subscriber<M>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(M data) {
                setData(data);
            }
        };
    }

    /** Like getDataSubscriber(), and an error is shown as a toast on the view. */
    public rx.Subscriber<M> toastOnFinish() {
        return new rx.Subscriber<M>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText((Context) getView(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(M data) {
                setData(data);
            }
        };
    }
}
