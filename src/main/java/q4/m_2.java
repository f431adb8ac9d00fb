/*
 * Contract shared by the q4 wrappers: a() builds an n4.a_2, b() gives the keyframes and l()
 * reports a flag.
 */
package q4;

import java.util.List;

public interface m_2<K, A> {
  n4.a_2<K, A> a();

  List<x4.a_2<K>> b();

  boolean l();
}
