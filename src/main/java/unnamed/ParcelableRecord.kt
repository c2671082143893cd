/*
 * Carries an int status and six nullable strings through Android parcels. An instance comes from
 * the empty constructor, from a Builder, or from CREATOR reading a Parcel that writeToParcel
 * filled. A Parcel stores values without names, so writing and reading must list the fields in the
 * same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableRecord : Parcelable {
    var id: String? = null
    var name: String? = null
    var status = 0
    var type: String? = null
    var label: String? = null
    var reference: String? = null
    var detail: String? = null

    constructor()

    constructor(`in`: Parcel) {
        // Read in the same order as writeToParcel writes
        status = `in`.readInt()
        id = `in`.readString()
        name = `in`.readString()
        type = `in`.readString()
        label = `in`.readString()
        reference = `in`.readString()
        detail = `in`.readString()
    }

    constructor(builder: Builder) {
        status = builder.status
        id = builder.id
        name = builder.name
        type = builder.type
        detail = builder.detail
        label = builder.label
        reference = builder.reference
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is status, id, name, type, label, reference, detail. A new field must go in the
     * same place in the Parcel constructor, or every field after it is read shifted into the wrong
     * property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(reference)
        dest.writeString(detail)
    }

    /**
     * Each optional field has both a chainable setX method and a property whose setter is renamed
     * to updateX on the JVM, so the two do not clash as JVM declarations. Status and detail are
     * plain JVM fields, and neither they nor type have a chainable setter.
     */
    class Builder {
        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        @set:JvmName("updateId")
        var id: String? = null
        @set:JvmName("updateName")
        var name: String? = null

        @JvmField
        var status = 0
        var type: String? = null

        @JvmField
        var detail: String? = null
        @set:JvmName("updateLabel")
        var label: String? = null
        @set:JvmName("updateReference")
        var reference: String? = null

        fun setLabel(label: String): Builder {
            this.label = label
            return this
        }

        fun setReference(reference: String): Builder {
            this.reference = reference
            return this
        }

        /**
         * Copies all seven builder fields into a new record; unset strings stay null and status
         * stays 0.
         */
        fun build(): ParcelableRecord = ParcelableRecord(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRecord> = object : Parcelable.Creator<ParcelableRecord> {
            override fun createFromParcel(`in`: Parcel): ParcelableRecord {
                return ParcelableRecord(`in`)
            }

            override fun newArray(size: Int): Array<ParcelableRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
