/*
 * Rebuilds a zzc from a Parcel. It reads field headers until the parcel position reaches the value
 * returned by SafeParcelReader.r, keeping field 1 as a string and field 2 as an int. Every other
 * header goes to q, and j is called before construction.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import r2.SafeParcelReader;

public final class AppSetScopeCreator implements Parcelable.Creator {
    /**
     * {@inheritDoc}
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.r(parcel);
        String s = null;
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            int i = parcel.readInt();
            // Only the low 16 bits of the header select the field. A missing field 1 stays null
            // and a missing field 2 stays 0.
            char c = (char) i;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.q(parcel, i);
                } else {
                    n2 = SafeParcelReader.n(parcel, i);
                }
            } else {
                s = SafeParcelReader.e(parcel, i);
            }
        }
        SafeParcelReader.j(parcel, n);
        return new zzc(s, n2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
