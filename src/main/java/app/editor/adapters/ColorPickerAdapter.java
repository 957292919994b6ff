/*
 * Shows a fixed row of ten colour swatches, each a plain square view, and passes the colour of a
 * tapped swatch to the listener. The listener is a public field set after construction; until it
 * is set, taps do nothing.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of colour swatches; a tap reports the swatch's colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's item count is taken from this array, so adding a colour here adds a swatch.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};
    public final Context context;
    public OnColorPickerClickListener listener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 40 dp to pixels. For example, at a density of 2.0 each swatch is 80 px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // An eighth of the size on each side, which is 10 px at density 2.0, keeps neighbouring
        // swatches apart.
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        View view = new View(context);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time rather than at bind time, so a listener set after
            // binding still receives taps.
            if (listener != null) listener.onColorChooserClickListener(COLORS[position]);
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public interface OnColorPickerClickListener {
        void onColorChooserClickListener(int colorCode);
    }
}
