/*
 * Receives the outcome of an asynchronous uri lookup through the zzfvy callback pair. On success,
 * zzb counts at most one uri that the generator's f accepts, hands the whole list to the listener,
 * and then, if r or forceAppend is set, forwards each uri through p. On failure, zza turns the
 * error into a message for the listener.
 */
package ads.signal;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.internal.ads.zzbbm;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzfvy;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Callback that passes a list of uris to the listener and, when enabled, hands each uri
 * on to the generator's {@code p}.
 */
public final class UriListCallback implements zzfvy {
    public final zzaa generator;
    public final zzbsi listener;
    public final boolean forceAppend;

    public UriListCallback(
            zzaa generator, zzbsi listener, boolean forceAppend) {
        this.generator = generator;
        this.listener = listener;
        this.forceAppend = forceAppend;
    }

    @Override
    public final void zzb(@Nonnull Object result) {
        // Unchecked cast: the result must be a List of Uri, or reading an element in the loops
        // throws ClassCastException.
        List<Uri> uri = (List<Uri>) result;
        try {
            for (Uri oneUri : uri) {
                // The break limits w to one increment per callback, so a list with three accepted
                // uris still adds 1.
                if (generator.f(oneUri)) {
                    generator.w.getAndIncrement();
                    break;
                }
            }
            listener.zzf(uri);
            // Forwarding runs only if r or forceAppend is true; the listener has already been
            // given the list either way.
            if (!generator.r && !forceAppend) {
                return;
            }
            for (Uri oneUri : uri) {
                // Accepted uris are rewritten by m with z and "1" before being sent; rejected uris
                // are sent unchanged only while the zzhk flag reads true.
                if (generator.f(oneUri)) {
                    Uri trackingUri = zzaa.m(oneUri, generator.z, "1");
                    generator.p.zzc(trackingUri.toString(), null);
                } else if (((Boolean) zzba.zzc().zzb(zzbbm.zzhk)).booleanValue()) {
                    generator.p.zzc(oneUri.toString(), null);
                }
            }
        } catch (RemoteException e) {
            zzbzr.zzh("", e);
        }
    }


    @Override
    public final void zza(Throwable error) {
        try {
            String exceptionMsg = "Internal error: " + error.getMessage();
            listener.zze(exceptionMsg);
        } catch (RemoteException e) {
            zzbzr.zzh("", e);
        }
    }
}
