package com.dorrevia.frame.base;

public class BasePresenter<T extends ResultSubscriber, M> extends com.jude.beam.bijection.Presenter<T> {

    @Override
    protected void onCreateView(T view) {
        onBindView(view);
    }

    /**
     * Created once per presenter, so the subject outlives each view binding.
     */
    rx.subjects.PublishSubject<M> subject = rx.subjects.PublishSubject.create();
    rx.Subscription subscription;
    // Forwards the subject's events to the bound view and re-emits the existing data, if any
    protected void onBindView(T r) {
        super.onCreateView(r);
        subscription = subject.subscribe(new rx.Subscriber<M>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().onError(e);
            }

            @Override
            public void onNext(M r) {
                getView().onNext(r);
            }
        });
        // This must come after subscribing: emit pushes into the subject, and only the
        // subscription above forwards it to the view.
        M m  = (M) getModel();
        if(m != null){
            emit(m);
        }
    }


    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        subscription.unsubscribe();
    }

    /**
     * Relays errors and items into the subject, so a data source can feed it without holding the
     * view. A source's completion is not relayed: the subject serves later loads and binds too.
     */
    private rx.Subscriber<M> subscriber = new rx.Subscriber<M>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            subject.onError(e);
        }

        @Override
        public void onNext(M m) {
            subject.onNext(m);
        }
    };

    public rx.Subscriber<M> getSubscriber(){
        return subscriber;
    }

    public void emit(M m){
        subject.onNext(m);
    }
}
