// Stand-in for a sectioned RecyclerView adapter library that no registry serves.
package b.a.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays groups out as one list: each group's header (view type -2) followed by its rows.
 */
public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int HEADER_TYPE = -2;
    private static final int ROW_TYPE = -1;

    /** The number of groups. */
    public abstract int c();

    /** The number of rows in a group. */
    public abstract int e(int group);

    /** Binds a group's header. */
    public abstract void c(VH holder, int group);

    /** Binds a row. */
    public abstract void a(VH holder, int group, int row, int absolutePosition);

    /** Makes a holder for a view type. */
    public abstract VH b(ViewGroup parent, int viewType);

    /** A row's view type. */
    public int a(int group, int row, int absolutePosition) {
        return ROW_TYPE;
    }

    /** The group and row at a position; row -1 is the group's header. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < c(); group++) {
            int end = start + 1 + e(group);
            if (position < end) {
                return new int[] { group, position - start - 1 };
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < c(); group++) {
            count += 1 + e(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? HEADER_TYPE : a(at[0], at[1], position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            c(holder, at[0]);
        } else {
            a(holder, at[0], at[1], position);
        }
    }
}
