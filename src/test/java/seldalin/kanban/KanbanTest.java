/*
 * Drives a KanbanUI, or a bare PlayingBoard, through toolbar buttons, calls to toolSelected and
 * synthetic mouse events, then checks the result from outside. Each check paints the board into an
 * image and counts red pixels (novules and particles) and black pixels (wells and walls). Counter
 * registers as a NovuleCountListener and records each reported count, and its await waits for a
 * given number of further reports. waitFor polls a condition until it holds, so tests do not
 * assume fixed timings while the board changes on its own.
 */
package seldalin.kanban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

import seldalin.kanban.model.Novule;

public class KanbanTest {

	// the last count a board reported, and how many steps it has taken
	static class Counter implements NovuleCountListener {
		/**
		 * Starts at -1 so a test can tell that no report has come yet; volatile so the polling
		 * test thread sees writes from whichever thread reports.
		 */
		volatile int count = -1;
		volatile int steps = 0;

		Counter(PlayingBoard board) {
			// Registering here means reports made before the Counter was created are not counted.
			board.addNovuleCountListener(this);
		}

		public void updateNovuleCount(int count) {
			this.count = count;
			steps++;
		}

		void await(int more) {
			// The target is fixed at call time: with steps at 7 and more at 5, it waits until
			// steps reaches 12.
			int end = steps + more;
			waitFor(() -> steps >= end);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// Polls every 10 ms and fails the test after 30 seconds; an interrupt is rethrown
		// unchecked so the lambda-based callers need no throws clause.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static KanbanConfig fast() {
		KanbanConfig config = new KanbanConfig();
		// A short sleep duration so the waits below are reached quickly.
		config.SLEEPDURATION = 5;
		return config;
	}

	static KanbanUI ui(KanbanConfig config) {
		// Tests treat the board as 320x455, since the toolbar takes 25 px of the height (the
		// resize test checks 600 becoming 575).
		KanbanUI ui = new KanbanUI(320, 480);
		ui.board.setConfig(config);
		return ui;
	}

	// a board of 200x200 that starts with no novules
	static PlayingBoard bareBoard(KanbanConfig config) {
		// Mutates the caller's config, so later changes the caller makes to it belong to the same
		// object.
		config.STARTINGDENSITY = 0;
		PlayingBoard board = new PlayingBoard(config, 200, 200);
		board.setSize(200, 200);
		return board;
	}

	static JButton button(KanbanUI ui, String text) {
		for (Component c : ui.toolBelt.getComponents()) {
			if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
				return (JButton) c;
			}
		}
		// An AssertionError makes a missing button fail the test, not return null.
		throw new AssertionError("no button " + text);
	}

	static void mouse(Component c, int id, int x, int y, int button) {
		// No modifiers, a click count of 1 and no popup trigger; dispatchEvent hands the event to
		// the component on the calling thread.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
	}

	static void click(Component c, int x, int y, int button) {
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, button);
	}

	static BufferedImage paint(PlayingBoard board, int width, int height) {
		// The image may be larger than the board, so anything drawn past its edges shows up in the
		// extra margin.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		board.paint(g);
		g.dispose();
		return image;
	}

	// red pixels (novules and particles) within [x0, x1) x [y0, y1)
	static int reds(BufferedImage image, int x0, int y0, int x1, int y1) {
		return pixels(image, x0, y0, x1, y1, true);
	}

	// black pixels (gravity wells and walls) within [x0, x1) x [y0, y1)
	static int blacks(BufferedImage image, int x0, int y0, int x1, int y1) {
		return pixels(image, x0, y0, x1, y1, false);
	}

	static int pixels(BufferedImage image, int x0, int y0, int x1, int y1, boolean red) {
		int n = 0;
		// The bounds are clipped to the image, so reds(image, 30, 30, 350, 90) on a 320 px wide
		// image stops at x = 319.
		for (int x = Math.max(x0, 0); x < Math.min(x1, image.getWidth()); x++) {
			for (int y = Math.max(y0, 0); y < Math.min(y1, image.getHeight()); y++) {
				int rgb = image.getRGB(x, y);
				int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
				// Pure red (255, 0, 0) passes the red test; a colour counts as black only if every
				// channel is below 30.
				if (red ? r > 150 && g < 80 && b < 80 : r < 30 && g < 30 && b < 30) {
					n++;
				}
			}
		}
		return n;
	}

	// whether most of the novules drawn lie within 30 px of (x, y)
	static boolean gathered(PlayingBoard board, int x, int y) {
		BufferedImage image = paint(board, 320, 455);
		// For (60, 60) the window is [30, 90) x [30, 90), and it must hold over 80% of all red
		// pixels on the 320x455 board.
		return reds(image, x - 30, y - 30, x + 30, y + 30) > 0.8 * reds(image, 0, 0, 320, 455);
	}

	static int[] pixels(BufferedImage image) {
		// Row-major ARGB values, so two frames can be compared pixel for pixel.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	public void startFillsTheBoardWithWanderingNovulesThatStayOnIt() {
		KanbanUI ui = ui(fast());
		Counter counter = new Counter(ui.board);
		// Waits for two reports so the count reflects the filled board, not a state before the
		// first step.
		counter.await(2);
		// a 320x455 board of 6 px novules at a density of 0.10
		assertEquals(404, counter.count);
		BufferedImage before = paint(ui.board, 360, 500);
		assertTrue(reds(before, 0, 0, 320, 455) > 1000);
		counter.await(200);
		BufferedImage after = paint(ui.board, 360, 500);
		// Pixel arrays that differ after 200 reports show that the novules moved.
		assertFalse(Arrays.equals(pixels(before), pixels(after)));
		// The board ends at 320x455, so a 10 px gap is left and nothing red may appear beyond x =
		// 330 or y = 465.
		assertEquals(0, reds(after, 330, 0, 360, 500) + reds(after, 0, 465, 360, 500));
	}

	@Test
	public void freeToolPullsNovulesToThePressedPointUntilReleased() {
		KanbanUI ui = ui(fast());
		button(ui, "f").doClick();
		mouse(ui.board, MouseEvent.MOUSE_PRESSED, 60, 60, MouseEvent.BUTTON1);
		waitFor(() -> gathered(ui.board, 60, 60));
		mouse(ui.board, MouseEvent.MOUSE_DRAGGED, 260, 380, MouseEvent.BUTTON1);
		waitFor(() -> gathered(ui.board, 260, 380));
		mouse(ui.board, MouseEvent.MOUSE_RELEASED, 260, 380, MouseEvent.BUTTON1);
		// Once released, the novules spread out again.
		waitFor(() -> !gathered(ui.board, 260, 380));
		// a release may come while the board is between two looks at the pressed point
		Counter counter = new Counter(ui.board);
		// Press and release are sent back to back for two seconds; the await afterwards only
		// passes if the board keeps reporting.
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
			mouse(ui.board, MouseEvent.MOUSE_PRESSED, 60, 60, MouseEvent.BUTTON1);
			mouse(ui.board, MouseEvent.MOUSE_RELEASED, 60, 60, MouseEvent.BUTTON1);
		}
		counter.await(5);
	}

	@Test
	public void gravityWellsPullToTheNearestAndRightClickRemovesOne() {
		KanbanUI ui = ui(fast());
		button(ui, "g").doClick();
		click(ui.board, 60, 60, MouseEvent.BUTTON1);
		click(ui.board, 260, 400, MouseEvent.BUTTON1);
		// A black disc covering over 20 pixels in the 20x20 box around the second well shows that
		// it is drawn.
		assertTrue(blacks(paint(ui.board, 320, 455), 250, 390, 270, 410) > 20);
		// each novule goes to the well nearest it, so both wells gather some
		waitFor(() -> {
			BufferedImage image = paint(ui.board, 320, 455);
			int first = reds(image, 30, 30, 90, 90), second = reds(image, 230, 370, 290, 430);
			return first > 100 && second > 100 && first + second > 0.8 * reds(image, 0, 0, 320, 455);
		});
		// The right click lands 5 px from the well and still removes it, so removal accepts points
		// near a well.
		click(ui.board, 265, 405, MouseEvent.BUTTON3);
		assertEquals(0, blacks(paint(ui.board, 320, 455), 250, 390, 270, 410));
		waitFor(() -> gathered(ui.board, 60, 60));
		// removing the last well may come while the board is between two looks at the wells
		click(ui.board, 65, 65, MouseEvent.BUTTON3);
		Counter counter = new Counter(ui.board);
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
			click(ui.board, 60, 60, MouseEvent.BUTTON1);
			click(ui.board, 60, 60, MouseEvent.BUTTON3);
		}
		counter.await(5);
	}

	@Test
	public void destructoDestroysNovulesUntilRightClickRemovesIt() {
		KanbanUI ui = ui(fast());
		Counter counter = new Counter(ui.board);
		button(ui, "g").doClick();
		// The well pulls novules onto the spot where the destructo is then placed, so the count
		// falls from 404 below 300.
		click(ui.board, 160, 200, MouseEvent.BUTTON1);
		button(ui, "d").doClick();
		click(ui.board, 160, 200, MouseEvent.BUTTON1);
		waitFor(() -> counter.count > 0 && counter.count < 300);
		// A novule of size 6 placed at the destructo's centre is used to probe it directly, before
		// and after the right click.
		Novule onIt = new Novule(160, 200);
		onIt.size = 6;
		assertTrue(ui.board.isNovuleOnDestructo(onIt));
		click(ui.board, 165, 205, MouseEvent.BUTTON3);
		assertFalse(ui.board.isNovuleOnDestructo(onIt));
	}

	@Test
	public void destroyedNovuleBurstsIntoParticlesThatFlyOutAndVanish() {
		PlayingBoard board = bareBoard(fast());
		Novule novule = new Novule(100, 100);
		novule.size = 8;
		board.setNovuleForDestroy(novule);
		// Particles have spread once some red lies outside the 20x20 box around the burst point.
		waitFor(() -> {
			BufferedImage image = paint(board, 200, 200);
			return reds(image, 0, 0, 200, 200) > reds(image, 90, 90, 110, 110);
		});
		// Every red pixel must be gone, so particles disappear and leave no novule behind.
		waitFor(() -> reds(paint(board, 200, 200), 0, 0, 200, 200) == 0);
	}

	@Test
	public void novaSpawnsNovulesUpToTheMaximumUntilRightClickRemovesIt() {
		KanbanConfig config = fast();
		config.NOVACREATIONRATE = 1;
		config.NUMNOVULESMAX = 420;
		KanbanUI ui = ui(config);
		Counter counter = new Counter(ui.board);
		button(ui, "n").doClick();
		click(ui.board, 100, 100, MouseEvent.BUTTON1);
		waitFor(() -> counter.count == 420);
		counter.await(20);
		// Twenty more reports at 420 show that spawning stops at the cap.
		assertEquals(420, counter.count);
		click(ui.board, 105, 105, MouseEvent.BUTTON3);
		// The cap is raised after the nova is removed, so a count still at 420 means nothing else
		// spawns novules.
		config.NUMNOVULESMAX = 2000;
		counter.await(20);
		assertEquals(420, counter.count);
	}

	@Test
	public void novulesDoNotCrossAWall() {
		KanbanConfig config = fast();
		config.NUMNOVULESMAX = 40;
		PlayingBoard board = bareBoard(config);
		Counter counter = new Counter(board);
		board.toolSelected(ToolBelt.KANBAN_TOOL.WALL);
		// The two clicks give the wall's endpoints, a horizontal wall across the 200 px board at y
		// = 100.
		click(board, 0, 100, MouseEvent.BUTTON1);
		click(board, 200, 100, MouseEvent.BUTTON1);
		// novules spawn above the wall and a well below pulls them down
		board.toolSelected(ToolBelt.KANBAN_TOOL.NOVA);
		click(board, 100, 40, MouseEvent.BUTTON1);
		board.toolSelected(ToolBelt.KANBAN_TOOL.GRAVITYWELL);
		click(board, 100, 170, MouseEvent.BUTTON1);
		waitFor(() -> counter.count == 40);
		counter.await(100);
		BufferedImage image = paint(board, 200, 200);
		// Over 150 black pixels in rows 99 to 101 show the wall drawn along most of its length.
		assertTrue(blacks(image, 0, 99, 200, 102) > 150);
		assertTrue(reds(image, 0, 0, 200, 100) > 0);
		// Rows 100 to 105 are left out, and nothing red may lie from row 106 down, on the well's
		// side of the wall.
		assertEquals(0, reds(image, 0, 106, 200, 200));
	}

	@Test
	public void cloakHidesTheWellsWhileTheyStillPull() {
		KanbanUI ui = ui(fast());
		button(ui, "g").doClick();
		click(ui.board, 160, 200, MouseEvent.BUTTON1);
		button(ui, "c").doClick();
		// With the cloak on, no black pixel may appear anywhere, although the well still pulls.
		assertEquals(0, blacks(paint(ui.board, 320, 455), 0, 0, 320, 455));
		waitFor(() -> gathered(ui.board, 160, 200));
		button(ui, "c").doClick();
		assertTrue(blacks(paint(ui.board, 320, 455), 150, 190, 170, 210) > 20);
	}

	@Test
	public void pauseStopsTheNovulesUntilPressedAgain() {
		KanbanUI ui = ui(fast());
		Counter counter = new Counter(ui.board);
		button(ui, "p").doClick();
		// Reports keep coming while paused, so the Counter can still time the two comparisons.
		counter.await(3);
		int[] before = pixels(paint(ui.board, 320, 455));
		counter.await(20);
		assertTrue(Arrays.equals(before, pixels(paint(ui.board, 320, 455))));
		button(ui, "p").doClick();
		counter.await(20);
		assertFalse(Arrays.equals(before, pixels(paint(ui.board, 320, 455))));
	}

	@Test
	public void countLabelFollowsTheNumberOfNovules() {
		KanbanUI ui = ui(fast());
		JLabel label = null;
		for (Component c : ui.toolBelt.getComponents()) {
			if (c instanceof JLabel) {
				// The last JLabel in the toolbar is taken as the count display.
				label = (JLabel) c;
			}
		}
		JLabel count = label;
		waitFor(() -> count.getText().equals("404"));
		button(ui, "n").doClick();
		click(ui.board, 100, 100, MouseEvent.BUTTON1);
		waitFor(() -> Integer.parseInt(count.getText()) > 410);
	}

	@Test
	public void resizeResizesToolbarAndBoardAndNovulesKeepWithin() {
		KanbanUI ui = ui(fast());
		ui.setSize(400, 600);
		// The toolbar keeps 25 px of the height, so a 600 px window leaves a 575 px board.
		waitFor(() -> ui.board.getWidth() == 400 && ui.board.getHeight() == 575
				&& ui.toolBelt.getWidth() == 400);
		ui.setSize(200, 300);
		waitFor(() -> ui.board.getWidth() == 200 && ui.board.getHeight() == 275);
		waitFor(() -> {
			BufferedImage image = paint(ui.board, 320, 455);
			// After shrinking to 200x275, no red may lie beyond x = 210 or y = 285, so novules are
			// kept within the new bounds.
			return reds(image, 210, 0, 320, 455) + reds(image, 0, 285, 320, 455) == 0;
		});
	}
}
