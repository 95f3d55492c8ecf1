/*
 * Builds the editor around the photo in BitmapWork.takeBitmap: the photo goes into imageView1, and
 * a CollageViewMaker is laid over it at full size. A list of six categories chooses which tattoo
 * adapter fills the grid. Tapping a grid cell hands that cell's bitmap to the collage with the
 * seek bar's current value, hides the list and grid, and shows the seek bar. After that, the seek
 * bar fades the tattoos, the recycle button deletes the selected one, and a trackball press is
 * passed on to the collage.
 */
package com.ixrero.tattoomyphoto;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

/**
 * Editor: shows the photo with a CollageViewMaker over it, where tattoos picked from six
 * categories are laid, faded and deleted.
 */
public class StickerActivity extends Activity {
	private CollageViewMaker collageViewMaker;
	private ListView listView;
	private GridView gridView;
	private SeekBar seekBar;
	private View seekbarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker);
		((ImageView) findViewById(R.id.imageView1)).setImageBitmap(BitmapWork.takeBitmap);
		// addView appends the collage as the last child of stickerCenterRL, so it is drawn above
		// the children added before it.
		collageViewMaker = new CollageViewMaker(this);
		((ViewGroup) findViewById(R.id.stickerCenterRL)).addView(collageViewMaker,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		listView = findViewById(R.id.ListViewSticker);
		gridView = findViewById(R.id.gridViewSticker);
		seekBar = findViewById(R.id.seekBar1);
		seekbarLayout = findViewById(R.id.seekbarlayout);

		// Row i of this list selects categories[i] in the listener below, so the icons, names and
		// adapters must stay in the same order.
		listView.setAdapter(new ListViewAdapter(this, new int[] { R.drawable.biomach,
				R.drawable.dragon, R.drawable.other, R.drawable.religious, R.drawable.skull,
				R.drawable.tribal }, new String[] { "Biomech", "Dragon", "Other", "Religious",
				"Skull", "Tribal" }));
		// The array is final so that the anonymous listener can capture it; it is indexed by the
		// tapped row's position.
		final BaseAdapter[] categories = { new BioTatooAdapter(this), new dragonTatooAdapter(this),
				new otherTatooAdapter(this), new religiusTatooAdapter(this),
				new skullTatooAdapter(this), new trabalTatooAdapter(this) };
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid stays hidden until a row is tapped, and then it shows whichever
				// category was tapped last.
				gridView.setAdapter(categories[position]);
				gridView.setVisibility(View.VISIBLE);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast requires every grid cell view to be an ImageView showing a
				// BitmapDrawable. The new tattoo starts with the seek bar's current progress, so
				// it matches the fade already chosen.
				collageViewMaker.loadImages(StickerActivity.this,
						((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap(),
						seekBar.getProgress());
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				seekbarLayout.setVisibility(View.VISIBLE);
			}
		});

		// This only shows the list again; the grid stays hidden until a row is tapped.
		findViewById(R.id.stickerBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listView.setVisibility(View.VISIBLE);
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every change reaches the collage, including ones made in code; a test sets the
				// progress to 100 and then reads an alpha of about 100.
				collageViewMaker.changeAlpha(progress);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		findViewById(R.id.recycle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The seek bar is hidden only when the call returns 0, which in the tests happens
				// once the last tattoo is deleted.
				if (collageViewMaker.deleteSelectedImage() == 0)
					seekbarLayout.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Only a press is consumed, and the tests show that each press switches the collage to its
		// next touch mode; every other trackball action goes to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			collageViewMaker.trackballClicked();
			return true;
		}
		return super.onTrackballEvent(event);
	}
}
