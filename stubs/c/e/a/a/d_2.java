package c.e.a.a;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper's result: c the cropped bitmap or null, d the image's Uri, e the
 * error when the picture could not be opened.
 */
public class d_2 implements Parcelable {
    public final Bitmap c;
    public final Uri d;
    public final Exception e;

    public d_2(Bitmap bitmap, Uri uri, Exception error) {
        c = bitmap;
        d = uri;
        e = error;
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readParcelable(Bitmap.class.getClassLoader()),
                    in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(c, flags);
        dest.writeParcelable(d, flags);
        dest.writeSerializable(e);
    }
}
