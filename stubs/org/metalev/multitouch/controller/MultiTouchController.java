/*
 * Stand-in for an outside multitouch library that no registry here serves: a small working
 * replacement, written from its caller CollageViewMaker, with only the members that it uses.
 */
package org.metalev.multitouch.controller;

import android.view.MotionEvent;

/**
 * Turns touch events into drags, scales and turns of one object of a canvas: one finger moves the
 * object, two fingers also scale it by the change of their distance and spans and turn it by the
 * change of their angle.
 */
public class MultiTouchController<T> {

	public interface MultiTouchObjectCanvas<T> {
		T getDraggableObjectAtPoint(PointInfo touchPoint);

		void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

		boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

		void selectObject(T obj, PointInfo touchPoint);
	}

	private final MultiTouchObjectCanvas<T> canvas;
	private final PointInfo point = new PointInfo();
	private final PointInfo startPoint = new PointInfo();
	private final PositionAndScale startPos = new PositionAndScale();
	private final PositionAndScale newPos = new PositionAndScale();
	private T selected;

	public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
		this.canvas = canvas;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean lifting = action == MotionEvent.ACTION_POINTER_UP;
		point.read(event, lifting ? event.getActionIndex() : -1,
				action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		if (!point.isDown()) {
			selected = null;
			canvas.selectObject(null, point);
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (selected != null)
				move();
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
				|| lifting) {
			if (selected == null) {
				selected = canvas.getDraggableObjectAtPoint(point);
				if (selected != null)
					canvas.selectObject(selected, point);
			}
			if (selected != null) {
				// Start again from the object's present pose, so that it does not jump.
				canvas.getPositionAndScale(selected, startPos);
				startPoint.set(point);
			}
		}
		return true;
	}

	private void move() {
		float scale = startPos.scale, scaleX = startPos.scaleX, scaleY = startPos.scaleY;
		float angle = startPos.angle;
		if (point.count >= 2 && startPoint.count >= 2) {
			if (startPos.updateScale)
				scale *= ratio(point.distance(), startPoint.distance());
			if (startPos.updateScaleXY) {
				scaleX *= ratio(point.spanX(), startPoint.spanX());
				scaleY *= ratio(point.spanY(), startPoint.spanY());
			}
			if (startPos.updateAngle)
				angle += point.angle() - startPoint.angle();
		}
		newPos.set(startPos.xOff + point.getX() - startPoint.getX(),
				startPos.yOff + point.getY() - startPoint.getY(), startPos.updateScale, scale,
				startPos.updateScaleXY, scaleX, scaleY, startPos.updateAngle, angle);
		canvas.setPositionAndScale(selected, newPos, point);
	}

	private static float ratio(float now, float start) {
		return start > 0 ? now / start : 1;
	}

	/** The touch points of one moment: their places, pressures and whether a finger is down. */
	public static class PointInfo {
		private int count;
		private float[] xs = new float[0], ys = new float[0], pressures = new float[0];
		private boolean down;

		void read(MotionEvent event, int skipIndex, boolean down) {
			int n = event.getPointerCount();
			count = skipIndex >= 0 ? n - 1 : n;
			xs = new float[count];
			ys = new float[count];
			pressures = new float[count];
			for (int i = 0, j = 0; i < n; i++) {
				if (i == skipIndex)
					continue;
				xs[j] = event.getX(i);
				ys[j] = event.getY(i);
				pressures[j++] = event.getPressure(i);
			}
			this.down = down && count > 0;
		}

		public void set(PointInfo other) {
			count = other.count;
			xs = other.xs.clone();
			ys = other.ys.clone();
			pressures = other.pressures.clone();
			down = other.down;
		}

		public boolean isDown() {
			return down;
		}

		public int getNumTouchPoints() {
			return count;
		}

		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public float[] getPressures() {
			return pressures;
		}

		/** The touch point, or the midpoint of the first two. */
		public float getX() {
			return count >= 2 ? (xs[0] + xs[1]) / 2 : count == 1 ? xs[0] : 0;
		}

		public float getY() {
			return count >= 2 ? (ys[0] + ys[1]) / 2 : count == 1 ? ys[0] : 0;
		}

		private float spanX() {
			return Math.abs(xs[1] - xs[0]);
		}

		private float spanY() {
			return Math.abs(ys[1] - ys[0]);
		}

		private float distance() {
			return (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
		}

		private float angle() {
			return (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
		}
	}

	/** An object's centre, scales and angle in radians, with which of them may change. */
	public static class PositionAndScale {
		private float xOff, yOff, scale, scaleX, scaleY, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void set(float xOff, float yOff, boolean updateScale, float scale,
				boolean updateScaleXY, float scaleX, float scaleY, boolean updateAngle,
				float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
		}

		public float getScale() {
			return scale;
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
	}
}
