/*
 * Reads a response body into a value of type T with the stored adapter, rejects any input left
 * after that value, and closes the body in every case.
 */
package n.i0.a;

import h.i.b.j_2;
import h.i.b.p;
import h.i.b.z;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import l.d0;
import l.n0;

import n.h_2;

public final class c<T> implements h_2 {
  public final j_2 a_3;
  public final z<T> b_3;

  public c(j_2 gson, z<T> adapter) {
    this.a_3 = gson;
    this.b_3 = adapter;
  }

  @Override public Object a(Object o) throws IOException {
    n0 value = (n0) o;
    j_2 gson = this.a_3;

    // Lazily create the body's reader, defaulting to UTF-8 when the content type names no charset
    Reader reader = value.f;
    if (reader == null) {
      m.h_2 source = value.e();
      d0 contentType = value.c();
      Charset charset;
      if (contentType == null || (charset = contentType.a(j.t.a.a)) == null) {
        charset = j.t.a.a;
      }
      reader = new n0.a(source, charset);
      // Caching the reader on the body lets a later read reuse it instead of building a second
      // reader over the same source.
      value.f = reader;
    }
    h.i.b.e0.a jsonReader = new h.i.b.e0.a(reader);
    jsonReader.f = gson.k;

    try {
      T result = b_3.a(jsonReader);
      if (jsonReader.U() != h.i.b.e0.b.END_DOCUMENT) {
        throw new p("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Runs whether reading succeeded or threw, including when the not-fully-consumed error above
      // is raised.
      value.close();
    }
  }
}
