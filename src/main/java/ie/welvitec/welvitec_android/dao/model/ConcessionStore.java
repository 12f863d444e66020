/*
 * Parcelable pair of a uuid and a name, so a store can travel inside Bundles and Intents; it
 * appears in the concessionStores list of RestaurantDetails.
 */
package ie.welvitec.welvitec_android.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcessionStore implements Parcelable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match createFromParcel, which reads uuid and then name.
        dest.writeString(uuid);
        dest.writeString(name);
    }

    public static final Creator<ConcessionStore> CREATOR = new Creator<ConcessionStore>() {
        @Override
        public ConcessionStore createFromParcel(Parcel in) {
            // Uses the no-argument constructor and assigns the private fields directly, since no
            // setters exist; null strings survive the round trip.
            ConcessionStore store = new ConcessionStore();
            store.uuid = in.readString();
            store.name = in.readString();
            return store;
        }

        @Override
        public ConcessionStore[] newArray(int size) {
            return new ConcessionStore[size];
        }
    };
}
