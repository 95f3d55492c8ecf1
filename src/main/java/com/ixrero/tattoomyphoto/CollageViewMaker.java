/*
 * Shows bitmaps on a transparent view where fingers drag, scale and rotate them. loadImages
 * appends each bitmap as an Img to mImages, and onDraw paints the list in order inside one layer
 * whose alpha is progressfinal. Touches go to MultiTouchController, which calls
 * getDraggableObjectAtPoint to pick the topmost image, getPositionAndScale to read its pose and
 * setPositionAndScale to apply a new one. The last hit index stays in position for
 * deleteSelectedImage, and mUIMode sets which of rotation and per-axis scaling the controller may
 * change.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.metalev.multitouch.controller.MultiTouchController;

public class CollageViewMaker extends View implements
		MultiTouchController.MultiTouchObjectCanvas<CollageViewMaker.Img> {
	/**
	 * Index in mImages of the image found by the latest hit test, or -1 when that test found
	 * nothing or the image was deleted.
	 */
	private int position = -1;
	Context context;
	/**
	 * List order is stacking order: the last image is drawn on top and is hit-tested first.
	 */
	public ArrayList<Img> mImages = new ArrayList<Img>();

	private int progressfinal;

	public CollageViewMaker(Context context) {
		this(context, null);
	}

	public CollageViewMaker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CollageViewMaker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mLinePaintTouchPointCircle.setColor(Color.YELLOW);
		mLinePaintTouchPointCircle.setStrokeWidth(5);
		mLinePaintTouchPointCircle.setStyle(Style.STROKE);
		mLinePaintTouchPointCircle.setAntiAlias(true);

		this.setBackgroundColor(Color.TRANSPARENT);
		this.context = context;

	}
	public int loadImages(Context context, Bitmap bitmap, int progress) {
		Img img = new Img(bitmap);
		mImages.add(img);

		int n = mImages.size();
		Log.e("LoAD SIZE", "" + n);
		// Each pass loads the newest image at n - 1, so images added earlier keep their position
		// and scale.
		for (int i = 0; i < n; i++) {
			img = mImages.get(n - 1);
			img.load(bitmap);
		}

		progressfinal = progress;
		invalidate();
		return mImages.size();
	}

	public void changeAlpha(int progress) {
		progressfinal = progress;
		invalidate();
	}

	public int deleteSelectedImage() {
		try {
			// position is -1 unless the last touch landed on an image, so a delete without a hit
			// removes nothing but still redraws.
			if (position != -1) {
				mImages.remove(position);
				position = -1;
			}
			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "Nothing to Delete", Toast.LENGTH_SHORT).show();
		}
		return mImages.size();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// flag 4: layer with alpha
		canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), progressfinal, 4);
		super.onDraw(canvas);

		int n = mImages.size();
		Log.e("SIZE", n+"");
		Paint paint = new Paint();
		paint.setAlpha(126);
		for (int i = 0; i < n; i++) {
			Img img = mImages.get(i);
			img.draw(canvas);
		}

		if (mShowDebugInfo)
			drawMultitouchDebugMarks(canvas);
	}

	/**
	 * Modes are bit flags tested with &. trackballClicked cycles mUIMode by (m + 1) % 3: 1 to 2,
	 * then 0, then 1. Mode 0 allows only uniform scale, 1 adds rotation, 2 gives separate x and y
	 * scale without rotation; 3, both bits, is never reached.
	 */
	private static final int UI_MODE_ROTATE = 1, UI_MODE_ANISOTROPIC_SCALE = 2;
	private int mUIMode = UI_MODE_ROTATE;

	public void trackballClicked() {
		mUIMode = (mUIMode + 1) % (UI_MODE_ANISOTROPIC_SCALE + 1);
		invalidate();
	}

	private MultiTouchController<Img> multiTouchController = new MultiTouchController<Img>(
			this);

	// ---paint for the touch point markers---
	private Paint mLinePaintTouchPointCircle = new Paint();

	// ---info about the current touch points---
	private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();

	// ---for showing debug info on screen---
	private boolean mShowDebugInfo = true;

	/**
	 * Draws up to two circles at the touch points with radius 50 plus 80 times pressure (pressure
	 * 0.5 gives 90 pixels), and joins them with a line when there are two.
	 */
	private void drawMultitouchDebugMarks(Canvas canvas) {
		if (currTouchPoint.isDown()) {
			float[] xs = currTouchPoint.getXs();
			float[] ys = currTouchPoint.getYs();
			float[] pressures = currTouchPoint.getPressures();
			int numPoints = Math.min(currTouchPoint.getNumTouchPoints(), 2);
			for (int i = 0; i < numPoints; i++)
				canvas.drawCircle(xs[i], ys[i], 50 + pressures[i] * 80,
						mLinePaintTouchPointCircle);
			if (numPoints == 2)
				canvas.drawLine(xs[0], ys[0], xs[1], ys[1],
						mLinePaintTouchPointCircle);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return multiTouchController.onTouchEvent(event);
	}

	@Override
	public Img getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		float x = touchPoint.getX(), y = touchPoint.getY();
		int n = mImages.size();
		// Walks from the end so the topmost image wins; the box test uses the unrotated bounds, so
		// a rotated image is hit where its unrotated rectangle lies.
		for (int i = n - 1; i >= 0; i--) {
			Img im = mImages.get(i);
			if (im.containsPoint(x, y)) {
				position = i;
				return im;
			} else {
				position = -1;
			}
		}
		return null;
	}

	@Override
	public void selectObject(Img img, MultiTouchController.PointInfo touchPoint) {

		currTouchPoint.set(touchPoint);
		invalidate();

	}

	@Override
	public void getPositionAndScale(Img img,
			MultiTouchController.PositionAndScale objPosAndScaleOut) {
		// Uniform scale is the mean of both axes (scaleX 1.2 and scaleY 0.8 give 1.0); the flags
		// enable uniform scaling when bit 2 is clear, per-axis scaling when it is set, and
		// rotation when bit 1 is set.
		objPosAndScaleOut
		.set(img.getCenterX(),
				img.getCenterY(),
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
				(img.getScaleX() + img.getScaleY()) / 2,
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0, img
				.getScaleX(), img.getScaleY(),
				(mUIMode & UI_MODE_ROTATE) != 0, img.getAngle());
	}

	@Override
	public boolean setPositionAndScale(Img img,
			MultiTouchController.PositionAndScale newImgPosAndScale,
			MultiTouchController.PointInfo touchPoint) {

		currTouchPoint.set(touchPoint);
		boolean ok = img.setPos(newImgPosAndScale);
		if (ok)
			invalidate();
		return ok;
	}

	public int getSize() {

		return mImages.size();
	}

	/**
	 * One placed image: it keeps its bounding box in screen pixels, and the screen size is the
	 * view's size when the image is added.
	 */
	class Img {

		public Img(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void load(Bitmap bitmap) {
			this.drawable = new BitmapDrawable(getResources(), this.bitmap);
			this.width = drawable.getIntrinsicWidth();
			this.height = drawable.getIntrinsicHeight();
			float sx, sy;
			if (firstLoad) {
				sx = sy = (float) ((float) Math.max(displayWidth, displayHeight)
						/ Math.max(width, height) * Math.random()*0.3 + 0.2);
			} else {
				float deltaX = centerX, deltaY = centerY;
				sx = scaleX;
				sy = scaleY;
				if (this.maxX < SCREEN_MARGIN) {
					deltaX += SCREEN_MARGIN - this.maxX;
				} else if (this.minX > displayWidth - SCREEN_MARGIN) {
					deltaX -= this.minX - (displayWidth - SCREEN_MARGIN);
				}
				if (this.maxY > SCREEN_MARGIN) {
					deltaY += SCREEN_MARGIN - this.maxY;
				} else if (this.minY > displayHeight - SCREEN_MARGIN) {
					deltaY -= this.minY - (displayHeight - SCREEN_MARGIN);
				}
			}
			// Centred horizontally, a quarter down, scale 1, no rotation: a 1080x1920 view and a
			// 400x300 image give the box 340..740 by 330..630.
			setPos(displayWidth / 2, displayHeight / 4, 1f, 1f, 0);
			Log.i("image", "hello");

		}

		public void load() {
			this.drawable = new BitmapDrawable(getResources(), this.bitmap);
			this.width = drawable.getIntrinsicWidth();
			this.height = drawable.getIntrinsicHeight();
			float sx, sy;
			if (firstLoad) {
				// The larger view side over the larger image side, times a random value in [0, 1)
				// times 0.3, plus 0.2: 1920 / 400 = 4.8 with random 0.5 gives 4.8 * 0.5 * 0.3 +
				// 0.2 = 0.92.
				sx = sy = (float) ((float) Math.max(displayWidth, displayHeight)
						/ Math.max(width, height) * Math.random()*0.3 + 0.2);
			} else {
				float deltaX = centerX, deltaY = centerY;
				sx = scaleX;
				sy = scaleY;
				if (this.maxX < SCREEN_MARGIN) {
					deltaX += SCREEN_MARGIN - this.maxX;
				} else if (this.minX > displayWidth - SCREEN_MARGIN) {
					deltaX -= this.minX - (displayWidth - SCREEN_MARGIN);
				}
				if (this.maxY > SCREEN_MARGIN) {
					deltaY += SCREEN_MARGIN - this.maxY;
				} else if (this.minY > displayHeight - SCREEN_MARGIN) {
					deltaY -= this.minY - (displayHeight - SCREEN_MARGIN);
				}
			}
			// With 0.92 this sets scale 1.38 and centre (539.54, 959.54) on a 1080x1920 view.
			setPos(displayWidth / 2 - sx / 2, displayHeight / 2 - sy / 2, 1.5f*sx,
					1.5f*sy, 0);
			Log.i("image", "hello");

		}

		public void unload() {
			this.drawable = null;
		}

		public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale) {
			// Outside anisotropic mode both axes get the single scale, so the aspect ratio is
			// kept.
			return setPos(newImgPosAndScale.getXOff(),
					newImgPosAndScale.getYOff(),
					(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale
							.getScaleX() : newImgPosAndScale.getScale(),
							(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale
									.getScaleY() : newImgPosAndScale.getScale(),
									newImgPosAndScale.getAngle());
		}

		private boolean setPos(float centerX, float centerY, float scaleX,
				float scaleY, float angle) {
			// width / 2 is integer division, so a 401-pixel width counts as 200 before scaling.
			float ws = (width / 2) * scaleX;
			float hs = (height / 2) * scaleY;
			float newMinX = centerX - ws;
			float newMinY = centerY - hs;
			float newMaxX = centerX + ws;
			float newMaxY = centerY + hs;
			// Refuses a box leaving fewer than SCREEN_MARGIN pixels on screen on either axis: with
			// a 1080-pixel view and a 400-wide box at scale 1, centreX 1200 gives minX 1000 > 980
			// and is refused, while 1150 gives 950 and is kept; on refusal nothing changes.
			if (newMinX > displayWidth - SCREEN_MARGIN
					|| newMaxX < SCREEN_MARGIN
					|| newMinY > displayHeight - SCREEN_MARGIN
					|| newMaxY < SCREEN_MARGIN) {
				return false;
			} else {
				this.centerX = centerX;
				this.centerY = centerY;
				this.scaleX = scaleX;
				this.scaleY = scaleY;
				this.angle = angle;

				this.minX = newMinX;
				this.minY = newMinY;
				this.maxX = newMaxX;
				this.maxY = newMaxY;

				return true;
			}
		}

		public boolean containsPoint(float scrnX, float scrnY) {
			return (scrnX >= minX && scrnX <= maxX && scrnY >= minY && scrnY <= maxY);
		}

		public void draw(Canvas canvas) {
			canvas.save();
			float dx = (maxX + minX) / 2, dy = (maxY + minY) / 2;
			drawable.setBounds((int) minX, (int) minY, (int) maxX, (int) maxY);
			canvas.translate(dx, dy);
			canvas.rotate(angle * 180.0f / (float) Math.PI);
			canvas.translate(-dx, -dy);
			drawable.draw(canvas);
			canvas.restore();
		}

		private static final float SCREEN_MARGIN = 100;
		private Bitmap bitmap;
		private Drawable drawable;
		/**
		 * Read once from the outer view when the Img is created; later size changes are not seen,
		 * and before layout both are 0.
		 */
		private int width, height, displayWidth = CollageViewMaker.this.getWidth(),
				displayHeight = CollageViewMaker.this.getHeight();
		private float centerX, centerY, scaleX, scaleY, angle;
		private float minX, maxX, minY, maxY;
		private boolean firstLoad = true;

		public Drawable getDrawable() {
			return drawable;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public float getCenterX() {
			return centerX;
		}

		public float getCenterY() {
			return centerY;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}

		public float getAngle() {
			return angle;
		}

		public float getMinX() {
			return minX;
		}

		public float getMaxX() {
			return maxX;
		}

		public float getMinY() {
			return minY;
		}

		public float getMaxY() {
			return maxY;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}
	}

}
