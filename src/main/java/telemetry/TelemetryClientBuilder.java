/*
 * Builds the TelemetryServiceClient for the telemetry API; options must be a j_2, or the cast
 * throws ClassCastException.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import p2.i_2;

import q2.j_2;

public final class TelemetryClientBuilder extends o2.a_2.a_3 {

    @Override
    public final o2.a_2.e_2 buildClient(Context context, Looper looper, q2.b_2 settings, Object options, p2.c_2 callbacks, i_2 failedListener) {
        j_2 loggingOptions = (j_2) options;

        TelemetryServiceClient client = new TelemetryServiceClient(context, looper, settings, loggingOptions, callbacks, failedListener);
        return client;
    }

}
