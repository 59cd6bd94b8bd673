package c.e.a.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper's options. The stand-in crops nothing, so these options hold no
 * settings and a() finds nothing to refuse.
 */
public class f implements Parcelable {
    public static final Creator<f> CREATOR = new Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            return new f();
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
        }
    };

    public void a() {
        // No settings, so nothing to check.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
