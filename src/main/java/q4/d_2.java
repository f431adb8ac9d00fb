/*
 * Wraps Integer keyframes; a() builds a new n4.f_2 over that same list.
 */
package q4;

import java.util.List;

public class d_2 extends n_2<Integer, Integer> {

    public d_2(List<x4.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2<Integer, Integer> a() {
        return new n4.f_2(a);
    }

}
