/*
 * Defines a Play services API named "ClientTelemetry.API" and a client that writes TelemetryData
 * through it. writeTelemetry wraps the data in a TelemetrySender and returns the g_2 given back by
 * doBestEffortWrite for that call.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zad;

import d3.g_2;

import p2.n_2;

import q2.j_2;

public final class TelemetryClient extends o2.c_2<j_2> {

    public static final o2.a_2<j_2> API;

    public static final TelemetryClientBuilder clientBuilder;

    static {
        // clientBuilder is created before API because the API is built with it.
        o2.a_2.f_2 clientKey = new o2.a_2.f_2<>();
        clientBuilder = new TelemetryClientBuilder();
        API = new o2.a_2<j_2>("ClientTelemetry.API", clientBuilder, clientKey);
    }


    public TelemetryClient(Context context) {
        super(context, API, j_2.c, o2.c_2.a_2.c);
    }


    public final g_2<Void> writeTelemetry(TelemetryData tel) {
        n_2.a_2 builder = new n_2.a_2();
        builder.c = new Feature[]{zad.zaa};
        builder.b = false;
        builder.a = new TelemetrySender(tel);
        return doBestEffortWrite(builder.a());
    }


}
