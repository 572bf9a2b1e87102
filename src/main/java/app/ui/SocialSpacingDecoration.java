/*
 * Item decoration for the socials grid in each location card. It gives every cell a top offset of
 * social_padding_vertical and no offset on the other sides, reading the dimension through the
 * adapter's fragment.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;

public final class SocialSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ShopsAdapter adapter;

    public SocialSpacingDecoration(ShopsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // All four sides are reset first because outRect may still carry values from an earlier
        // call.
        outRect.set(0, 0, 0, 0);
        // Fragment.getResources goes through requireContext, so this throws IllegalStateException
        // if the fragment is detached while the grid is laid out.
        outRect.top = this.adapter.fragment.getResources().getDimensionPixelSize(R.dimen.social_padding_vertical);
    }
}
