/*
 * Serializes a value with the stored adapter into an in-memory buffer as UTF-8 and returns the
 * buffered content wrapped in a j0 with the JSON media type.
 */
package n.i0.a;

import h.i.b.j_2;
import h.i.b.z;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import l.d0;
import l.j0;

import m.e_2;
import m.f;
import m.i_2;

import n.h_2;

public final class b<T> implements h_2 {
  public static final d0 a = d0.b("application/json; charset=UTF-8");
  public static final Charset b = Charset.forName("UTF-8");

  public final j_2 c;
  public final z<T> d;

  public b(j_2 gson, z<T> adapter) {
    this.c = gson;
    this.d = adapter;
  }

  @Override public Object a(Object value) throws IOException {

    e_2 buffer = new e_2();
    OutputStreamWriter writer = new OutputStreamWriter(new f(buffer), b);
    h.i.b.e0.c jsonWriter = c.g(writer);
    d.b(jsonWriter, (T) value);
    // Closed before the buffer's content is taken by N, so the content is read only after all
    // writing has finished.
    jsonWriter.close();
    d0 mediaType = a;
    i_2 content = buffer.N();
    return new j0(content, mediaType);
  }
}
