/*
 * Launches the progetto_finale1 sketch in its own window before each test and disposes of it
 * afterwards. Each test drives the sketch by writing its public fields, sending AWT key events and
 * waiting for frames. The tests then check the window size, loaded images, scrolling, arrow keys,
 * stop flags and the stopwatch.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;

public class progetto_finale1Test {
	progetto_finale1 sketch;

	@Before
	public void start() throws Exception {
		sketch = new progetto_finale1();
		PApplet.runSketch(new String[] {"progetto_finale1"}, sketch);
		frames(5);
	}

	@After
	public void close() {
		sketch.dispose();
		sketch.frame.dispose();
	}

	// waits for n more frames, at most 10 seconds
	void frames(int n) throws Exception {
		int end = sketch.frameCount + n;
		// frameCount is advanced by the sketch's own thread, so the test thread can only poll it.
		for (int i = 0; i < 1000 && sketch.frameCount < end; i++) Thread.sleep(10);
		assertTrue("the sketch stopped drawing", sketch.frameCount >= end);
	}

	void key(int id, int code) {
		// The character is CHAR_UNDEFINED, so only the key code identifies the key.
		sketch.dispatchEvent(new KeyEvent(sketch, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void startsAndScrollsToTheArrivalAndOver() throws Exception {
		assertEquals(500, sketch.width);
		assertEquals(700, sketch.height);
		assertNotNull(sketch.canale);
		for (Object image : new Object[] {sketch.vaporetto, sketch.stop, sketch.venezia, sketch.start, sketch.iuav,
				sketch.caffe, sketch.giornale, sketch.posta, sketch.spesa, sketch.pennarelli, sketch.banca}) {
			assertNotNull(image);
		}
		// gap must stay within 1 while y drops by more than 3, so ystop scrolls along with y.
		float y = sketch.y, gap = sketch.ystop - sketch.y;
		frames(30);
		assertTrue(sketch.y < y - 3);
		assertEquals(gap, sketch.ystop - sketch.y, 1);
		// After y is moved past -2299, it must be above 2000 within 10 frames.
		sketch.y = -2299;
		frames(10);
		assertTrue(sketch.y > 2000);
	}

	@Test
	public void arrowKeysSteerAndSpeedUp() throws Exception {
		float x = sketch.x;
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		frames(10);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		frames(2);
		float right = sketch.x;
		assertTrue(right > x + 5);
		frames(10);
		assertEquals(right, sketch.x, 0);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		frames(10);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		frames(2);
		assertTrue(sketch.x < right - 5);
		int frame = sketch.frameCount;
		float y = sketch.y;
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
		frames(30);
		// With the down key held, y must fall faster than 0.4 per frame; over 30 frames that is
		// more than 12.
		assertTrue(sketch.y < y - 0.4f * (sketch.frameCount - frame));
	}

	@Test
	public void eachStopRevealsItsPictureWhenTheProwPassesIt() throws Exception {
		// Each stop pairs a prow x with an offset from yprua. An x 100 to the right must leave
		// every flag false, while the exact x sets only flag i.
		int[] xs = {190, 290, 290, 260, 360, 180}, offsets = {0, 295, 590, 900, 1200, 1500};
		for (int i = 0; i < 6; i++) {
			sketch.x = xs[i] + 100;
			sketch.ystop = sketch.yprua - offsets[i];
			frames(3);
			assertArrayEquals(new boolean[6], flags());
			sketch.x = xs[i];
			sketch.ystop = sketch.yprua - offsets[i];
			frames(3);
			boolean[] passed = new boolean[6];
			passed[i] = true;
			assertArrayEquals("stop " + (i + 1), passed, flags());
			// The flags are cleared so that the next stop starts from all false.
			sketch.stop1 = sketch.stop2 = sketch.stop3 = sketch.stop4 = sketch.stop5 = sketch.stop6 = false;
		}
	}

	boolean[] flags() {
		return new boolean[] {sketch.stop1, sketch.stop2, sketch.stop3, sketch.stop4, sketch.stop5, sketch.stop6};
	}

	@Test
	public void stopwatchRunsOutToGameOver() throws Exception {
		// the minute on the clock turns 3 s after the start line: the stopwatch goes on
		for (int i = 0; i < 650 && PApplet.second() != 57; i++) Thread.sleep(100);
		sketch.y = -200;
		Thread.sleep(4000);
		assertNull(sketch.over);
		// Moving partenza back by 57000 ms makes the stopwatch count 57 s more.
		sketch.partenza -= 57000;
		for (int i = 0; i < 50 && sketch.over == null; i++) Thread.sleep(100);
		assertNotNull(sketch.over);
		Thread.sleep(200);
		int frame = sketch.frameCount;
		Thread.sleep(500);
		// Once over is set, no new frame may be drawn within 500 ms.
		assertEquals(frame, sketch.frameCount);
		assertEquals(0, sketch.y, 0);
	}
}
