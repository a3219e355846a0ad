/*
 * Performs one telemetry write on a connected client. It takes the service from the client, writes
 * the data into the parcel obtained from that service and sends the parcel with code 1, then calls
 * b(null) on the completion object.
 */
package telemetry;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

import d3.h_2;

import p2.l_2;

public final class TelemetrySender implements l_2 {

    public final TelemetryData data;

    public TelemetrySender(TelemetryData tel) {
        data = tel;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        TelemetryData tel = data;
        TelemetryServiceClient telClient = (TelemetryServiceClient) client;

        h_2 taskCompletionSource = (h_2) completion;
        TelemetryClientBuilder tcb = TelemetryClient.clientBuilder;
        zaa service = (TelemetryService) telClient.getService();
        Parcel obtainAndWriteInterfaceToken = service.zaa();
        zac.zac(obtainAndWriteInterfaceToken, tel);
        // If zad throws RemoteException, b(null) is never reached, so the completion is called
        // only after a send has returned.
        service.zad(1, obtainAndWriteInterfaceToken);
        taskCompletionSource.b(null);
    }
}
