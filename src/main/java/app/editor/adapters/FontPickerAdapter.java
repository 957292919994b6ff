/*
 * Lists the files in the assets' fonts folder once at construction and shows each one as a text
 * row drawn in its own typeface. A tap passes the full file name to the listener, which is a
 * public field that may be left null.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The font files of the assets' "fonts" folder, each name shown in its own typeface; a tap reports
 * the file name.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> fontList = new ArrayList<>();
    public OnFontPickerClickListener listener;

    public FontPickerAdapter(Context context) {
        this.context = context;
        try {
            // If listing the folder fails, the error is only printed and the list stays empty, so
            // the picker shows no rows.
            fontList.addAll(Arrays.asList(context.getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding is given in raw pixels, not dp, so it looks smaller on dense screens.
        view.setPadding(24, 16, 24, 16);
        view.setTextSize(18);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String fontName = fontList.get(position);
        TextView view = (TextView) holder.itemView;
        // Only the last extension is removed. For example, "Lobster.Regular.ttf" shows as
        // "Lobster.Regular", and a name without a dot stays as it is.
        view.setText(fontName.replaceFirst("\\.[^.]*$", ""));
        // The typeface is loaded from assets again on every bind, including when a recycled row is
        // rebound.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        view.setOnClickListener(v -> {
            // The listener receives the name with its extension, relative to the fonts folder.
            if (listener != null) listener.onFontChooserClickListener(fontName);
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public interface OnFontPickerClickListener {
        void onFontChooserClickListener(String fontName);
    }
}
