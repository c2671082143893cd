/*
 * Parcelable TradeOrder subtype that adds no fields. Writing and reading both go through
 * TradeOrder, and CREATOR rebuilds instances of this subtype from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TrailingStopOrderParcel extends TradeOrder
{
  public TrailingStopOrderParcel(TradeOrder.TradeOrderBuilder builder)
  {
    super(builder);
  }

  @Override
  public int describeContents()
  {
    // Zero means the parcel holds no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
  }

  public TrailingStopOrderParcel(Parcel in)
  {
    // Reading is left to TradeOrder, which must read fields in the order its writeToParcel wrote
    // them.
    super(in);
  }

  /**
   * Android unparcels through this static field. newArray lets typed arrays of this subtype be
   * rebuilt.
   */
  public static final Parcelable.Creator<TrailingStopOrderParcel> CREATOR = new Parcelable.Creator<TrailingStopOrderParcel>()
  {
    @Override
    public TrailingStopOrderParcel createFromParcel(Parcel source)
    {
      return new TrailingStopOrderParcel(source);
    }

    @Override
    public TrailingStopOrderParcel[] newArray(int size)
    {
      return new TrailingStopOrderParcel[size];
    }
  };
}
