/*
 * Fills each list row from two parallel arrays, an image resource and a name per position, using
 * the simplerow layout and a font from assets.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListViewAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater inflater;
	String[] tattos_name;
	int[] tattos_img;
	/**
	 * Holds only the holder of the row bound most recently; getView replaces it on each call.
	 */
	ViewHolder viewholder;

	public ListViewAdapter(Context context, int[] image, String[] name) {
		ctx = context;
		inflater = LayoutInflater.from(context);
		this.tattos_img = image;
		this.tattos_name = name;

	}

	@Override
	public int getCount() {

		return tattos_img.length;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Inflates only when no row is recycled, caching the two child views in the tag so
		// recycled rows skip the lookups.
		if (view == null) {

			view = inflater.inflate(R.layout.simplerow, null);
			viewholder = new ViewHolder();

			viewholder.txt_name = view.findViewById(R.id.name);
			viewholder.image = view.findViewById(R.id.icon);

			view.setTag(viewholder);

		} else {
			viewholder = (ViewHolder) view.getTag();
		}

		// getCount uses the image array's length, so the name array must be at least as long.
		viewholder.txt_name.setText(tattos_name[position]);
		viewholder.image.setImageResource(tattos_img[position]);

		// The font is loaded from assets again on every row bind.
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(),
                "pristina.ttf");
		viewholder.txt_name.setTypeface(tf);
		
		return view;
	}

	private class ViewHolder {
		TextView txt_name;
		ImageView image;
	}
}
