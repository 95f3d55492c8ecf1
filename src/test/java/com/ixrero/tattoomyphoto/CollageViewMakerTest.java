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
		addTattoo(editor, 3, 0);
		collage = collage(editor);
		tattoo = collage.mImages.get(0);
		assertEquals(360, tattoo.getCenterX(), 1e-4);
		assertEquals(320, tattoo.getCenterY(), 1e-4);
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(collage, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(collage, MotionEvent.ACTION_MOVE, toX, toY);
		touch(collage, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void oneFingerDragsTheTattooByTheDrag() {
		drag(350, 330, 450, 380);
		assertEquals(460, tattoo.getCenterX(), 1e-4);
		assertEquals(370, tattoo.getCenterY(), 1e-4);
	}

	@Test
	public void spreadingTwoFingersToTwiceTheirDistanceDoublesTheScale() {
		pinch(collage, new float[] { 330, 320, 390, 320 }, new float[] { 300, 320, 420, 320 });
		assertEquals(2, tattoo.getScaleX(), 1e-4);
		assertEquals(2, tattoo.getScaleY(), 1e-4);
		assertEquals(0, tattoo.getAngle(), 1e-4);
	}

	@Test
	public void twistTurnsTheTattooByTheTwistsAngle() {
		pinch(collage, new float[] { 330, 320, 390, 320 }, new float[] { 360, 290, 360, 350 });
		assertEquals(Math.PI / 2, tattoo.getAngle(), 1e-4);
		assertEquals(1, tattoo.getScaleX(), 1e-4);
		assertEquals(360, tattoo.getCenterX(), 1e-4);
	}

	@Test
	public void dragLeavingLessThan100PxOnScreenIsRefused() {
		drag(360, 320, 360, 20);
		assertEquals(360, tattoo.getCenterX(), 1e-4);
		assertEquals(320, tattoo.getCenterY(), 1e-4);
	}

	@Test
	public void touchMissingEveryTattooMovesNothing() {
		drag(600, 1000, 400, 800);
		assertEquals(360, tattoo.getCenterX(), 1e-4);
		assertEquals(320, tattoo.getCenterY(), 1e-4);
	}
}
