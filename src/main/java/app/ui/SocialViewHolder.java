/*
 * Keeps a row's root view and, separately, the ImageView that receives the icon. The icon may be
 * the root itself or a child inside a frame.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SocialViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public SocialViewHolder(View view, ImageView imageView) {
        super(view);
        this.icon = imageView;
    }
}
