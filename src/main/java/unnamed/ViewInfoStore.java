/*
 * Tracks, per view holder, one pooled InfoRecord of flag bits plus the info captured before and
 * after a layout. The add methods create a record on first use and OR in a bit, and
 * popFromLayoutStep takes one bit and its info back out. Records leave the map either there or
 * through removeViewHolder, which also drops the holder from mOldChangedHolders. Removed records
 * return to a shared pool, so no reference to one may be kept afterwards.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ViewInfoStore {

    public interface ProcessCallback {
    }

    public final IndexedMap<RecyclerView.d0, InfoRecord>
            mLayoutHolderMap = new IndexedMap<>();

    public final SparseStore<RecyclerView.d0>
            mOldChangedHolders = new SparseStore<>(10);

    public void addToDisappearedHolders(RecyclerView.d0 holder) {
        ViewInfoStore.InfoRecord info = mLayoutHolderMap.get(holder);
        if (info == null) {
            info = ViewInfoStore.InfoRecord.obtain();
            mLayoutHolderMap.put(holder, info);
        }
        // Only sets a bit, leaving any pre or post info already stored.
        info.flags |= ViewInfoStore.InfoRecord.FLAG_DISAPPEAR;
    }

    public void addPostInfo(RecyclerView.d0 holder, RecyclerView.l.c info) {
        ViewInfoStore.InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= ViewInfoStore.InfoRecord.FLAG_POST;
    }

    public void addPreInfo(RecyclerView.d0 holder, RecyclerView.l.c info) {
        ViewInfoStore.InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        record.preInfo = info;
        record.flags |= ViewInfoStore.InfoRecord.FLAG_PRE;
    }

    public boolean isDisappearing(RecyclerView.d0 holder) {
        ViewInfoStore.InfoRecord record = mLayoutHolderMap.get(holder);
        // False for a holder with no record.
        return record != null && (record.flags & ViewInfoStore.InfoRecord.FLAG_DISAPPEAR) != 0;
    }

    public final RecyclerView.l.c popFromLayoutStep(RecyclerView.d0 holder, int flag) {
        final int index = mLayoutHolderMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final ViewInfoStore.InfoRecord record = mLayoutHolderMap.valueAt(index);
        // A holder lacking the requested bit yields null, and its record is left untouched.
        if (record != null && (record.flags & flag) != 0) {
            // Any flag besides PRE or POST that matches a set bit reaches the throw; one that
            // matches no bit returns null below.
            record.flags &= ~flag;
            final RecyclerView.l.c info;
            if (flag == ViewInfoStore.InfoRecord.FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == ViewInfoStore.InfoRecord.FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // if not pre-post flag left, clear.
            if ((record.flags & ViewInfoStore.InfoRecord.FLAG_PRE_AND_POST) == 0) {
                mLayoutHolderMap.removeAt(index);
                ViewInfoStore.InfoRecord.recycle(record);
            }
            return info;
        }
        return null;
    }

    public void removeDisappearingFlag(RecyclerView.d0 holder) {
        ViewInfoStore.InfoRecord record = mLayoutHolderMap.get(holder);
        // Missing holders are ignored; the record stays even if its flags drop to zero.
        if (record == null) return;
        record.flags &= ~ViewInfoStore.InfoRecord.FLAG_DISAPPEAR;
    }

    public void removeViewHolder(RecyclerView.d0 holder) {
        // Searches from the end and stops at the first slot holding this exact holder.
        for (int i = mOldChangedHolders.size() - 1; i >= 0; i--) {
            if (holder == mOldChangedHolders.valueAt(i)) {
                // mark the slot as deleted
                Object[] values = mOldChangedHolders.values;
                if (values[i] != SparseStore.DELETED) {
                    values[i] = SparseStore.DELETED;
                    // garbage tells the store it holds deleted slots; an already deleted slot is
                    // not marked twice.
                    mOldChangedHolders.garbage = true;
                }
                break;
            }
        }
        final ViewInfoStore.InfoRecord info = mLayoutHolderMap.remove(holder);
        if (info != null) {
            ViewInfoStore.InfoRecord.recycle(info);
        }
    }


    // One record per view holder: its flags and its item info before and after layout
    public static class InfoRecord {

        public int flags;
        final static int FLAG_DISAPPEAR = 1;

        final static int FLAG_PRE = 1 << 2;

        final static int FLAG_POST = 1 << 3;

        final static int FLAG_PRE_AND_POST = FLAG_PRE | FLAG_POST;


        public RecyclerView.l.c postInfo;
        public RecyclerView.l.c preInfo;

        /**
         * Static, so shared by all stores; recycle returns records here and obtain takes them back
         * out.
         */
        public static ObjectPool<ViewInfoStore.InfoRecord> pool = new SimpleObjectPool<>(20);

        // reuses a pooled record, or creates one when the pool is empty
        public static ViewInfoStore.InfoRecord obtain() {
            ViewInfoStore.InfoRecord record = pool.acquire();
            return (record == null) ? new ViewInfoStore.InfoRecord() : record;
        }

        public static void recycle(ViewInfoStore.InfoRecord record) {
            // Cleared so a reused record starts with no flags and no info.
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }
    }
}
