/*
 * Wraps x4.d_2 keyframes; a() builds a new n4.l_2 over the same list.
 */
package q4;

import java.util.List;

public class g_2 extends n_2<x4.d_2, x4.d_2> {
    public g_2(List<x4.a_2<x4.d_2>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2<x4.d_2, x4.d_2> a() {
        return new n4.l_2(a);
    }
}
