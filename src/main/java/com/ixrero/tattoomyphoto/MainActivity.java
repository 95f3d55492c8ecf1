/*
 * Lets the user take a photo with the camera or pick one from the gallery, then opens the editor
 * with it. The photo is decoded and scaled by ImageWork.decodeBitmap, and the result is stored in
 * the static BitmapWork.takeBitmap, where StickerActivity reads it. The camera writes into the
 * file from ImageWork.getTemporalFile, and onActivityResult reads that same file back, so both
 * calls must resolve to one path.
 */
package com.ixrero.tattoomyphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ixrero.tattoomyphoto.cameragallery.ImageWork;

import java.io.FileNotFoundException;

/**
 * Launcher screen: takes a photo with the camera or picks one from the gallery, then opens the
 * editor with it.
 */
public class MainActivity extends Activity {
	/**
	 * onActivityResult tells the two sources apart by these codes, and any code other than
	 * CAMERA_REQUEST is handled as a gallery result.
	 */
	private static final int CAMERA_REQUEST = 1, GALLERY_REQUEST = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Each button checks again before starting its intent, so while the check returns false a
		// press starts nothing.
		Permission_Utility.checkPermission(this, this, true);

		findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Permission_Utility.checkPermission(MainActivity.this, MainActivity.this, false)) {
					Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes its picture into this file rather than
					// into the result Intent, which is why the camera branch of onActivityResult
					// never reads data.
					camera.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(ImageWork.getTemporalFile(MainActivity.this)));
					startActivityForResult(camera, CAMERA_REQUEST);
				}
			}
		});
		findViewById(R.id.gallery_img).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Permission_Utility.checkPermission(MainActivity.this, MainActivity.this, false)) {
					Intent pick = new Intent(Intent.ACTION_PICK);
					pick.setType("image/*");
					startActivityForResult(Intent.createChooser(pick,
							getString(R.string.pick_image_intent_text)), GALLERY_REQUEST);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a cancelled pick, BitmapWork.takeBitmap is left as it was and no editor is started.
		if (resultCode != RESULT_OK)
			return;
		Bitmap photo;
		try {
			// Only the gallery branch opens a stream and can throw FileNotFoundException; it reads
			// the content Uri carried in data.
			photo = requestCode == CAMERA_REQUEST
					? BitmapFactory.decodeFile(ImageWork.getTemporalFile(this).getPath())
					: BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// This must be set before StickerActivity starts, because its onCreate reads the field.
		BitmapWork.takeBitmap = ImageWork.decodeBitmap(photo);
		startActivity(new Intent(this, StickerActivity.class));
	}
}
