// Stand-in for Beam's data presenter (com.jude.beam.b.a.b): keeps data M and hands it to the
// activity's setData(M) once the activity's view exists.
package com.jude.beam.b.a;

import android.content.Context;
import android.widget.Toast;

public class b_2<V, M> extends com.jude.beam.b.b_2<V> {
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
    protected void a() {
        super.a();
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
        ((a_2<?, M>) getView()).setData(data);
    }

    /** A subscriber that stores each item as the data and publishes it; errors are dropped. */
    public rx.Subscriber<M> b() {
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

    /** Like b(), and an error is shown as a toast on the view. */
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
