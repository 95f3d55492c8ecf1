/*
 * Drives MainActivity and StickerActivity under Robolectric, as Android would start them: with or
 * without permissions, through faked camera and gallery results, and on into the editor through
 * the intents they start. Its static helpers are shared with CollageViewMakerTest, so changing one
 * changes both classes' tests. The chosen photo passes between the two screens through the static
 * BitmapWork.takeBitmap, so assertions on that field depend on the photo the same test has just
 * produced.
 */
package com.ixrero.tattoomyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrero.tattoomyphoto.cameragallery.ImageWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts MainActivity as Android does and follows what the app does from there. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * launchAsksForStorageAndCamera checks the request's entries 0 and 1 against this order.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA };

	/**
	 * Stands in for the device's media provider, which Android asks to scan the camera's output
	 * file when an app that targets 23 hands the camera a file Uri; the file keeps its Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Every method name gets the same answer: path is treated as a file path and returned as a
		 * file Uri under EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * Returning true reports that the provider loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		/**
		 * The other operations store nothing and return null or 0.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static MainActivity launch(boolean granted) {
		// The provider is registered under MediaStore.AUTHORITY before the activity starts, so a
		// camera intent carrying a file Uri can be handled.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Without the grant, the check in onCreate has to request the permissions, which
		// launchAsksForStorageAndCamera relies on.
		if (granted)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// setup runs the activity through create, start and resume, so its click listeners are in
		// place before the test clicks.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Produces a blank ARGB bitmap encoded as PNG. Only its size matters to the decoding, and PNG,
	 * being lossless, ignores the quality value of 100.
	 */
	static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Takes a 1400x700 photo with the camera and returns what MainActivity then starts. */
	static Intent takePhoto(MainActivity main, int result) throws IOException {
		// The click calls startActivityForResult, which the shadow records; getNextStartedActivity
		// then takes that intent off the queue.
		main.findViewById(R.id.camera_img).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// This proves that the camera is sent the same file that onActivityResult will decode.
		assertEquals(Uri.fromFile(ImageWork.getTemporalFile(main)), output);
		// The PNG is written into that file, as a camera app would do.
		try (FileOutputStream file = new FileOutputStream(output.getPath())) {
			file.write(png(1400, 700));
		}
		// The result data is null, as it is when EXTRA_OUTPUT is set, so MainActivity has to read
		// the file.
		shadowOf(main).receiveResult(camera, result, null);
		// This is null when nothing was started, as after RESULT_CANCELED.
		return shadowOf(main).getNextStartedActivity();
	}

	static StickerActivity openEditor() throws IOException {
		// The 1400x700 photo becomes a 700x350 takeBitmap before the editor starts.
		Intent editor = takePhoto(launch(true), Activity.RESULT_OK);
		return Robolectric.buildActivity(StickerActivity.class, editor).setup().get();
	}

	static CollageViewMaker collage(StickerActivity editor) {
		// Index 1 assumes that stickerCenterRL holds one child from its layout before
		// StickerActivity appends the collage.
		return (CollageViewMaker) ((ViewGroup) editor.findViewById(R.id.stickerCenterRL))
				.getChildAt(1);
	}

	/** Opens the tattoo picker, taps a category row, then a cell of its grid. */
	static ImageView addTattoo(StickerActivity editor, int category, int cell) {
		editor.findViewById(R.id.stickerBtn).performClick();
		ListView list = editor.findViewById(R.id.ListViewSticker);
		// A row view is built with getView because the list is never laid out; the row's position
		// is passed as both position and id.
		list.performItemClick(list.getAdapter().getView(category, null, list), category, category);
		GridView grid = editor.findViewById(R.id.gridViewSticker);
		// The cell view is built by hand because the grid has no laid-out children; the listener
		// takes the tattoo's bitmap from this view, so callers can compare it with the tattoo.
		ImageView shown = (ImageView) grid.getAdapter().getView(cell, null, grid);
		grid.performItemClick(shown, cell, cell);
		return shown;
	}

	/** Sends a touch with one pointer per (x, y) pair to the view. */
	static void touch(View view, int action, float... xy) {
		// With an odd number of values, the last one is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids 0 to n−1 match the pointer indexes.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Both times are 0 and both precisions are 1; the event goes through the view's normal
		// touch dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1,
				1, 0, 0, 0, 0));
	}

	/** Puts two fingers down at from, moves them to to, and lifts them. */
	static void pinch(View view, float[] from, float[] to) {
		// The first finger goes down alone at from[0], from[1].
		touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
		// The pointer index 1, shifted into the action's index bits, marks the second finger as
		// the one going down; both points are sent.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				from);
		// A single move puts both fingers at their end points, so scale and angle are worked out
		// from the start pair against this pair.
		touch(view, MotionEvent.ACTION_MOVE, to);
		// Lifting the second finger restarts the gesture from the tattoo's present pose, so its
		// pose does not jump.
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				to);
		// The last finger up ends the selection.
		touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
	}

	@Test
	public void launchAsksForStorageAndCamera() {
		ShadowActivity.PermissionsRequest request = shadowOf(launch(false))
				.getLastRequestedPermission();
		assertEquals(Permission_Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE,
				request.requestCode);
		assertEquals(PERMISSIONS[0], request.requestedPermissions[0]);
		assertEquals(PERMISSIONS[1], request.requestedPermissions[1]);
	}

	@Test
	public void refusedPermissionIsExplainedAndNoClosesTheScreen() {
		MainActivity main = launch(false);
		// With the rationale flag set for CAMERA, the next press is expected to show the
		// explanation dialog checked below.
		shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(
				Manifest.permission.CAMERA, true);
		// This is kept to prove that the positive button makes a new request.
		ShadowActivity.PermissionsRequest onLaunch = shadowOf(main).getLastRequestedPermission();

		main.findViewById(R.id.gallery_img).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.permission_message) + "?",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog button posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(onLaunch, shadowOf(main).getLastRequestedPermission());
		// Clearing the started activities means the null check below sees only what the negative
		// button starts.
		shadowOf(main).clearNextStartedActivities();

		main.findViewById(R.id.camera_img).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void cameraPhotoOpensTheEditorScaledToAtMost700() throws IOException {
		MainActivity main = launch(true);
		Intent editor = takePhoto(main, Activity.RESULT_OK);
		assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
		// The longer side, 1400, is scaled to 700, which halves the photo to 700x350.
		assertEquals(700, BitmapWork.takeBitmap.getWidth());
		assertEquals(350, BitmapWork.takeBitmap.getHeight());

		// The field is reset so that the cancelled run can be shown to leave it untouched.
		BitmapWork.takeBitmap = null;
		assertNull(takePhoto(main, Activity.RESULT_CANCELED));
		assertNull(BitmapWork.takeBitmap);
	}

	@Test
	public void galleryPhotoOpensTheEditor() {
		MainActivity main = launch(true);
		main.findViewById(R.id.gallery_img).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(main.getString(R.string.pick_image_intent_text),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		assertEquals("image/*",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		// The Uri only has to match the one registered on the shadow resolver, which then serves
		// the PNG bytes.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(main.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(png(600, 1400)));
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(StickerActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Here the height, 1400, is the longer side, so 600x1400 is halved to 300x700.
		assertEquals(300, BitmapWork.takeBitmap.getWidth());
		assertEquals(700, BitmapWork.takeBitmap.getHeight());
	}

	@Test
	public void editorShowsThePhotoUnderTheCollage() throws IOException {
		StickerActivity editor = openEditor();
		ImageView photo = editor.findViewById(R.id.imageView1);
		// assertSame shows that the editor displays the very bitmap that MainActivity stored.
		assertSame(BitmapWork.takeBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
		assertEquals(0, collage(editor).getSize());
	}

	@Test
	public void stickerButtonListsSixCategoriesEachFillingTheGrid() throws IOException {
		StickerActivity editor = openEditor();
		editor.findViewById(R.id.stickerBtn).performClick();
		ListView list = editor.findViewById(R.id.ListViewSticker);
		GridView grid = editor.findViewById(R.id.gridViewSticker);
		assertEquals(View.VISIBLE, list.getVisibility());
		// These names must follow the order of the list in StickerActivity.
		String[] names = { "Biomech", "Dragon", "Other", "Religious", "Skull", "Tribal" };
		Class<?>[] adapters = { BioTatooAdapter.class, dragonTatooAdapter.class,
				otherTatooAdapter.class, religiusTatooAdapter.class, skullTatooAdapter.class,
				trabalTatooAdapter.class };
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
			// Each tap swaps the grid's adapter to the category at the same index.
			list.performItemClick(row, i, i);
			assertEquals(adapters[i], grid.getAdapter().getClass());
			assertEquals(View.VISIBLE, grid.getVisibility());
		}
	}

	@Test
	public void tappedCellIsAddedAndTheSeekBarShows() throws IOException {
		StickerActivity editor = openEditor();
		// Category 1 is the Dragon row; cell 2 is its third tattoo.
		ImageView cell = addTattoo(editor, 1, 2);
		CollageViewMaker collage = collage(editor);
		assertEquals(1, collage.getSize());
		// The tattoo holds the same bitmap instance as the cell it was picked from.
		assertSame(((BitmapDrawable) cell.getDrawable()).getBitmap(), collage.mImages.get(0).getBitmap());
		assertEquals(View.GONE, editor.findViewById(R.id.ListViewSticker).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.gridViewSticker).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarlayout).getVisibility());
	}

	@Test
	public void trackballSwitchesRotateThenSeparateScaleThenUniformScale() throws IOException {
		StickerActivity editor = openEditor();
		addTattoo(editor, 0, 0);
		CollageViewMaker collage = collage(editor);
		CollageViewMaker.Img tattoo = collage.mImages.get(0);
		// The fingers start at dx 60, dy 60 around the centre 160,88 and end at dx 120, dy 60.
		// That gives spanX ×2, spanY ×1 and a distance ratio of 60√5/60√2, which is √20/√8.
		float[] from = { 130, 58, 190, 118 }, to = { 100, 58, 220, 118 };

		// The first press is expected to give separate scaling: X doubles, Y stays, and there is
		// no turn.
		editor.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		pinch(collage, from, to);
		assertEquals(0, tattoo.getAngle(), 1e-4);
		assertEquals(2, tattoo.getScaleX(), 1e-4);
		assertEquals(1, tattoo.getScaleY(), 1e-4);

		// The second press is expected to give uniform scaling, with both scales equal to 1.5
		// times the distance ratio, about 2.37.
		editor.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		pinch(collage, from, to);
		assertEquals(0, tattoo.getAngle(), 1e-4);
		assertEquals(1.5 * Math.sqrt(20) / Math.sqrt(8), tattoo.getScaleX(), 1e-4);
		assertEquals(tattoo.getScaleX(), tattoo.getScaleY(), 1e-4);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void seekBarFadesTheTattoos() throws IOException {
		StickerActivity editor = openEditor();
		addTattoo(editor, 4, 0);
		CollageViewMaker collage = collage(editor);
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(100);
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		// As a parent draws a child: the layer that onDraw opens is closed by the restore.
		Canvas canvas = new Canvas(shot);
		int saved = canvas.save();
		collage.draw(canvas);
		canvas.restoreToCount(saved);
		// At the tattoo's centre the alpha is expected to be about 100 out of 255, with 2 allowed
		// for rounding.
		assertEquals(100, Color.alpha(shot.getPixel(160, 88)), 2);
	}

	@Test
	public void recycleDeletesTheTouchedTattooOnce() throws IOException {
		StickerActivity editor = openEditor();
		// Both Other tattoos are placed at the same spot, so a touch at 160,88 lies over both.
		addTattoo(editor, 2, 0);
		addTattoo(editor, 2, 1);
		CollageViewMaker collage = collage(editor);
		CollageViewMaker.Img first = collage.mImages.get(0);
		View recycle = editor.findViewById(R.id.recycle);
		View seekbarLayout = editor.findViewById(R.id.seekbarlayout);

		// Nothing has been touched yet, so recycle deletes nothing.
		recycle.performClick();
		assertEquals(2, collage.getSize());

		touch(collage, MotionEvent.ACTION_DOWN, 160, 88);
		touch(collage, MotionEvent.ACTION_UP, 160, 88);
		recycle.performClick();
		assertEquals(1, collage.getSize());
		// The later added tattoo is the one deleted, and the first one remains.
		assertSame(first, collage.mImages.get(0));
		// Without a new touch, recycle deletes nothing more, and the seek bar stays shown.
		recycle.performClick();
		assertEquals(1, collage.getSize());
		assertEquals(View.VISIBLE, seekbarLayout.getVisibility());

		touch(collage, MotionEvent.ACTION_DOWN, 160, 88);
		touch(collage, MotionEvent.ACTION_UP, 160, 88);
		recycle.performClick();
		assertEquals(0, collage.getSize());
		// Deleting the last tattoo hides the seek bar.
		assertEquals(View.GONE, seekbarLayout.getVisibility());
	}

	@Test
	public void backLeavesTheEditor() throws IOException {
		StickerActivity editor = openEditor();
		editor.findViewById(R.id.backBtn).performClick();
		assertTrue(editor.isFinishing());
	}
}
