/*
 * Wraps r4.c_2 keyframes; a() builds a new n4.e_2 over the same list.
 */
package q4;

import java.util.List;

public class c_2 extends n_2<r4.c_2, r4.c_2> {
    public c_2(List<x4.a_2<r4.c_2>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2<r4.c_2, r4.c_2> a() {
        return new n4.e_2(a);
    }
}
