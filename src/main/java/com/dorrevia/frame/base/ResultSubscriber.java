/*
 * Beam fragment receiving BasePresenter's items and errors through onNext and onError.
 */
package com.dorrevia.frame.base;

public class ResultSubscriber<T extends BasePresenter, M> extends com.jude.beam.bijection.BeamFragment<T> {
    public void onNext(M r) {

    }
    public void onError(Throwable e) {

    }
}
