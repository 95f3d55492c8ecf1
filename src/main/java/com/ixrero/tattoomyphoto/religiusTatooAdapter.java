/*
 * Supplies an adapter-backed view with tattoo thumbnails, one per drawable ID in a fixed array;
 * positions serve as both items and IDs, and each view is built through the stored Context.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class religiusTatooAdapter extends BaseAdapter {

	private Context ctx;
	/**
	 * Array order is display order; getCount reports its 17 entries, so valid positions run 0 to
	 * 16.
	 */
	private int[] stickersicon = { R.drawable.tumtattoo_42,
			R.drawable.tumtattoo_43, R.drawable.tumtattoo_45,
			R.drawable.tumtattoo_46, R.drawable.tumtattoo_22,
			R.drawable.tumtattoo_23, R.drawable.tumtattoo_27,
			R.drawable.tumtattoo_25, R.drawable.tumtattoo_26,
			R.drawable.tumtattoo_57, R.drawable.tumtattoo_58,
			R.drawable.tumtattoo_59, R.drawable.tumtattoo_60,
			R.drawable.tumtattoo_61, R.drawable.tumtattoo_62,
			R.drawable.tumtattoo_63, R.drawable.tumtattoo_64, };

	public religiusTatooAdapter() {

	}

	/**
	 * getView creates views and loads resources through this Context, so this constructor must be
	 * used before the adapter is displayed.
	 */
	public religiusTatooAdapter(Context c) {

		ctx = c;

	}

	@Override
	public int getCount() {
		return stickersicon.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img = new ImageView(ctx);
		img.setAdjustViewBounds(true);
		img.setMaxHeight(140);
		img.setMaxWidth(140);
		img.setImageBitmap(BitmapFactory.decodeResource(ctx.getResources(),
				stickersicon[position]));
		return img;
	}

}
