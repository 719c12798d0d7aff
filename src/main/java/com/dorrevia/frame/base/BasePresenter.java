package com.dorrevia.frame.base;

public class BasePresenter<T extends ResultSubscriber, M> extends com.jude.beam.b.b_2 {

    @Override
    protected void b(Object view) {
        onBindView((T) view);
    }

    /**
     * Created once per presenter, so the subject outlives each view binding.
     */
    rx.f.a_2<M> subject = rx.f.a_2.c();
    rx.d_2 subscription;
    // Forwards the subject's events to the bound view and re-emits the existing data, if any
    protected void onBindView(T r) {
        super.b(r);
        subscription = subject.a(new rx.c_2<M>() {
            @Override
            public void a() {

            }

            @Override
            public void a(Throwable e) {
                ((T) f()).onError(e);
            }

            @Override
            public void a(M r) {
                ((T) f()).onNext(r);
            }
        });
        // This must come after subscribing: emit pushes into the subject, and only the
        // subscription above forwards it to the view.
        M m  = (M) g();
        if(m != null){
            emit(m);
        }
    }


    @Override
    protected void a() {
        super.a();
        subscription.c();
    }

    /**
     * Relays completion, errors and items into the subject, so a data source can feed it without
     * holding the view.
     */
    private rx.c_2<M> subscriber = new rx.c_2<M>() {
        @Override
        public void a() {
            subject.a();
        }

        @Override
        public void a(Throwable e) {
            subject.a(e);
        }

        @Override
        public void a(M m) {
            subject.a(m);
        }
    };

    public rx.c_2<M> getSubscriber(){
        return subscriber;
    }

    public void emit(M m){
        subject.a(m);
    }
}
