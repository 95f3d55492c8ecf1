/*
 * Checks how one-finger drags and two-finger pinches on the editor's collage move, scale and turn
 * a tattoo. Before each test, the editor is opened through MainActivityTest's helpers, one tattoo
 * is added, and its starting pose is checked. Each test then sends synthetic MotionEvents and
 * compares the tattoo's centre, scales and angle with values traced from the finger positions.
 */
package com.ixrero.tattoomyphoto;

import static com.ixrero.tattoomyphoto.MainActivityTest.addTattoo;
import static com.ixrero.tattoomyphoto.MainActivityTest.collage;
import static com.ixrero.tattoomyphoto.MainActivityTest.openEditor;
import static com.ixrero.tattoomyphoto.MainActivityTest.pinch;
import static com.ixrero.tattoomyphoto.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Touches on the editor's CollageViewMaker, handed on to MultiTouchController. */
@RunWith(RobolectricTestRunner.class)
public class CollageViewMakerTest {
	private CollageViewMaker collage;
	private CollageViewMaker.Img tattoo;

	@Before
	public void addOneTattoo() throws IOException {
		StickerActivity editor = openEditor();
		// Category 3 is the Religious row; cell 0 is its first tattoo.
		addTattoo(editor, 3, 0);
		collage = collage(editor);
		// The collage holds only this tattoo, and the tests read its pose directly.
		tattoo = collage.mImages.get(0);
		// Centred, a quarter of the way down the collage, which is 320x353 on the default screen.
		assertEquals(160, tattoo.getCenterX(), 1e-4);
		assertEquals(88, tattoo.getCenterY(), 1e-4);
	}

	/**
	 * A down, move, up sequence selects the tattoo at the down point, moves it by the finger's
	 * offset, and then releases it.
	 */
	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(collage, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(collage, MotionEvent.ACTION_MOVE, toX, toY);
		touch(collage, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void oneFingerDragsTheTattooByTheDrag() {
		// The finger lands inside the tattoo and moves by +50,+50, so the centre goes from 160,88
		// to 210,138.
		drag(150, 98, 200, 148);
		assertEquals(210, tattoo.getCenterX(), 1e-4);
		assertEquals(138, tattoo.getCenterY(), 1e-4);
	}

	@Test
	public void spreadingTwoFingersToTwiceTheirDistanceDoublesTheScale() {
		// The fingers go from 60px apart to 120px apart, giving a distance ratio of 2. Both
		// fingers stay on y=88, so the angle stays 0, and the midpoint stays at 160,88.
		pinch(collage, new float[] { 130, 88, 190, 88 }, new float[] { 100, 88, 220, 88 });
		assertEquals(2, tattoo.getScaleX(), 1e-4);
		assertEquals(2, tattoo.getScaleY(), 1e-4);
		assertEquals(0, tattoo.getAngle(), 1e-4);
	}

	@Test
	public void twistTurnsTheTattooByTheTwistsAngle() {
		// The fingers turn from horizontal to vertical, so atan2(60,0) − atan2(0,60) = π/2. Their
		// distance stays 60, so the scale stays 1, and the midpoint stays at 160,88.
		pinch(collage, new float[] { 130, 88, 190, 88 }, new float[] { 160, 58, 160, 118 });
		assertEquals(Math.PI / 2, tattoo.getAngle(), 1e-4);
		assertEquals(1, tattoo.getScaleX(), 1e-4);
		assertEquals(160, tattoo.getCenterX(), 1e-4);
	}

	@Test
	public void dragLeavingLessThan100PxOnScreenIsRefused() {
		// The first drag would move the centre up 40, to y=48, and the second would move it right
		// 120, to x=280; both moves are expected to leave the tattoo where it was.
		drag(160, 88, 160, 48);
		drag(160, 88, 280, 88);
		assertEquals(160, tattoo.getCenterX(), 1e-4);
		assertEquals(88, tattoo.getCenterY(), 1e-4);
	}

	@Test
	public void touchMissingEveryTattooMovesNothing() {
		// The point 300,300 lies outside the tattoo, so nothing is selected and the move that
		// follows is ignored.
		drag(300, 300, 250, 250);
		assertEquals(160, tattoo.getCenterX(), 1e-4);
		assertEquals(88, tattoo.getCenterY(), 1e-4);
	}
}
