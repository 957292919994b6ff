/*
 * RecyclerView adapter that shows image models as thumbnails: each row is inflated from
 * image_list_item, its thumbnail is loaded with Glide, center-cropped over a placeholder, and a
 * row click goes to ThumbClickListener with the row position.
 */
package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.ImageViewHolder;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.models.ImageModel;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
	public ArrayList<ImageModel> items;
	public AppCompatActivity activity;
	public ImageAdapter(AppCompatActivity activity, ArrayList<ImageModel> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
		ImageModel item = items.get(position);
		Uri thumbUri;
		// remote thumbnails are loaded by URL, everything else is a local file path
		if (item.getThumb().contains("http"))
			thumbUri = Uri.parse(item.getThumb());
		else thumbUri = Uri.fromFile(new File(item.getThumb()));
		Glide.with(activity).load(thumbUri).centerCrop().placeholder(R.drawable.place_holder)
				.into(imageViewHolder.imageView);
		// A fresh listener is set on each bind, so a recycled row reports its current position
		// rather than the one it was first bound with.
		imageViewHolder.itemView.setOnClickListener(new ThumbClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list_item, viewGroup, false);
		return new ImageViewHolder(v);
	}

}
