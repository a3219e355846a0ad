/*
 * Factory that builds service clients for this API; buildClient expects its options object to be a
 * ClientKey, and the cast throws ClassCastException for any other non-null type.
 */
package app.api.client;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends services.ServiceApi.ClientFactory {
    @Override
    public final services.ServiceApi.Client buildClient(Context context, Looper looper, common.ClientConfig clientConfig, Object obj, services.ServiceConnection.ConnectionListener connectionListener, services.ServiceConnection.FailureListener failureListener) {
        ClientKey clientKey = (ClientKey) obj;
        throw null;
    }
}
