// Stand-in for Beam's list-fragment presenter (BeamListFragmentPresenter): the list presenter's work
// for a list fragment.
package com.jude.beam.expansion.list;

public class BeamListFragmentPresenter<V, M> extends BeamListActivityPresenter<V, M> {
}
