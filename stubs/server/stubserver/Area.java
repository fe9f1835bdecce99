// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the base of the per-area endpoint classes.
package stubserver;

import java.util.regex.Pattern;

abstract class Area {
    static final Pattern MOBILE = Pattern.compile("[6-9]\\d{9}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");

    final Store st;

    Area(Store st) {
        this.st = st;
    }

    abstract void routes(StubServer.Router r);

    /** A required, trimmed parameter. */
    static String need(Http.Req r, String name, String message) {
        String v = r.t(name);
        if (v.isEmpty()) throw Http.fail(message);
        return v;
    }
}
