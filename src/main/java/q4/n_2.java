/*
 * Base for the keyframe wrappers: it stores the list as given and returns it from b(). l() is true
 * for an empty list or for a single keyframe whose d() holds, and toString gives "values=[...]",
 * or an empty string when the list is empty.
 */
package q4;

import java.util.Arrays;
import java.util.List;

public abstract class n_2<V, O> implements m_2<V, O> {

    public final List<x4.a_2<V>> a;

    public n_2(List<x4.a_2<V>> keyframes) {
        this.a = keyframes;
    }

    @Override public List<x4.a_2<V>> b() {
        return a;
    }

    @Override public boolean l() {
        return a.isEmpty() || (a.size() == 1 && a.get(0).d());
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!a.isEmpty()) {
            sb.append("values=").append(Arrays.toString(a.toArray()));
        }
        return sb.toString();
    }

}
