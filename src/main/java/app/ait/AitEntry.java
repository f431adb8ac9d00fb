/*
 * Immutable metadata entry that pairs an int control code with a URL and can be passed between
 * Android components as a Parcelable. The parcel holds the URL first and then the control code,
 * and CREATOR reads them back in that same order.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.a_2;

import media.Metadata;

import java.util.Objects;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The read order must match writeToParcel: the URL string comes first, then the int. A
            // null URL makes requireNonNull throw a NullPointerException, so no entry is built.
            String url = (String) parcel.readString();
            Objects.requireNonNull(url);
            return new AitEntry(parcel.readInt(), url);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AitEntry[size];
        }
    };
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = d_2.d("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return a_2.c(builder, this.url, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
