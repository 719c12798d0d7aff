/*
 * Beam data presenter for BaseActivity views that adds Serializable and nothing else.
 */
package com.dorrevia.frame.base;

import java.io.Serializable;

public abstract class ActivityPresenter<T extends BaseActivity, M> extends com.jude.beam.expansion.data.BeamDataActivityPresenter<T, M> implements Serializable {
}
