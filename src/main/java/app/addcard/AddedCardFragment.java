/*
 * Confirmation screen: clicking the confirm view runs ClickHandler kind 0, which replaces the
 * parent fragment's addCardContainer with AddCardCodeFragment. It throws if the layout lacks the
 * confirm view.
 */
package app.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nl.bakkerswart.bakkerswart.R;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class AddedCardFragment extends Fragment {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView confirm = (TextView) AppUtils.findChildViewById(view, R.id.confirm);
        if (confirm != null) {
            LinearLayout root = (LinearLayout) view;
            // Kind 0 calls requireParentFragment, so this fragment must be hosted as a child of
            // another fragment.
            confirm.setOnClickListener(new ClickHandler(this, 0));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.confirm)));
        }
    }

    public AddedCardFragment() {
        super(R.layout.fragment_added_card);
    }
}
