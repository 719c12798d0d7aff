// Stand-in for Beam's list-fragment presenter (com.jude.beam.b.b.d): the list presenter's work
// for a list fragment.
package com.jude.beam.b.b;

public class d_2<V, M> extends b_2<V, M> {
}
