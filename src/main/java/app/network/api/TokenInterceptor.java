package app.network.api;

import app.session.PreferencesStore;

import l.c0;
import l.h0;
import l.m0;
import l.r0.h.g_2;

/**
 * Adds the API version and the access token headers to every request.
 */
public final class TokenInterceptor implements c0 {

    public static final TokenInterceptor INSTANCE = new TokenInterceptor();

    @Override
    public final m0 a(c0.a chain) {
        g_2 realChain = (g_2) chain;
        h0 request = realChain.f;
        // The original request is copied into a builder, so both headers are attached to a rebuilt
        // request before the chain proceeds.
        h0.a builder = new h0.a(request);
        builder.b("Version", "V1.1");
        PreferencesStore preferencesStore = PreferencesStore.INSTANCE;
        builder.b("access_tkn", preferencesStore.getSecurityToken() );
        return realChain.c(builder.a());
    }
}
