/*
 * Wraps Float keyframes; a() builds a new n4.d_2 over the same list.
 */
package q4;

import java.util.List;

public class b_2 extends n_2<Float, Float> {

    public b_2(List<x4.a_2<Float>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2<Float, Float> a() {
        return new n4.d_2(a);
    }
}
