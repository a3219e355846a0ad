/*
 * Rebuilds a zza from a Parcel. It reads field headers until the parcel position reaches the value
 * returned by SafeParcelReader.r, keeps the strings for field ids 1 and 2, and passes every other
 * header to q. It then calls j before constructing the result.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import r2.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    /**
     * {@inheritDoc}
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.r(parcel);
        String s = null;
        String s2 = null;
        while (parcel.dataPosition() < n) {
            int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example, a
            // header of 0x00040002 selects field 2. A field absent from the parcel leaves its
            // string null.
            char c = (char) i;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.q(parcel, i);
                } else {
                    s2 = SafeParcelReader.e(parcel, i);
                }
            } else {
                s = SafeParcelReader.e(parcel, i);
            }
        }
        SafeParcelReader.j(parcel, n);
        return new zza(s, s2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
