/*
 * Spacing for a RecyclerView on the contact screen: every item gets a top gap taken from a
 * dimension resource and no gap on its other sides.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

public final class ContactItemDecoration extends RecyclerView.ItemDecoration {
    public final ContactFragment fragment;

    public ContactItemDecoration(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // The gap is looked up through the fragment's resources on every layout pass, so the
        // fragment must be attached while the list lays out. The gap is the same for every
        // position.
        outRect.top = this.fragment.getResources().getDimensionPixelSize(R.dimen.social_padding_vertical);
    }
}
