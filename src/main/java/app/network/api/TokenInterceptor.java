/*
 * Copies each outgoing OkHttp request with newBuilder, sets a fixed Version header and an
 * access_tkn header, and passes the copy down the chain.
 */
package app.network.api;

import app.session.PreferencesStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API version and the access token headers to every request.
 */
public final class TokenInterceptor implements Interceptor {

    public static final TokenInterceptor INSTANCE = new TokenInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Version", "V1.1");
        // The token is read from PreferencesStore on every request, and header replaces any value
        // the caller already set under that name.
        builder.header("access_tkn", PreferencesStore.getSecurityToken());
        return chain.proceed(builder.build());
    }
}
