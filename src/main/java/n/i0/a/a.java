package n.i0.a;

import h.i.b.j_2;
import h.i.b.z;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.l0;
import l.n0;

import n.c0;
import n.h_2;

/**
 * Hands out request and response converters that all share the one gson instance given to the
 * constructor.
 */
public final class a extends h_2.a {
  public final j_2 a_3;

  public a(j_2 gson) {
    this.a_3 = gson;
  }

  /**
   * Returns a converter that writes objects as JSON request bodies.
   */
  @Override public h_2<?, l0> a(Type type,
                                Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c0 retrofit) {

    z<?> adapter = a_3.e(h.i.b.d0.a.get(type));
    // The gson instance travels with the adapter so the converter can set up its writer from it.
    return new b<>(a_3, adapter);
  }

  /**
   * Returns a converter that reads objects from JSON response bodies.
   */
  @Override public h_2<n0, ?> b(Type type,
                                Annotation[] annotations, c0 retrofit) {

    z<?> adapter = a_3.e(h.i.b.d0.a.get(type));
    return new c<>(a_3, adapter);
  }
}
