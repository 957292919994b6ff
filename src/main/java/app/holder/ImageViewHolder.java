/*
 * Caches the thumbnail image view of one grid cell.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.chickswallpaper.R;

/** A thumbnail cell of the image grids. */
public class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once, when the cell is created, and reused each time the cell is
        // rebound.
        imageView = itemView.findViewById(R.id.imgThumb);
    }
}
