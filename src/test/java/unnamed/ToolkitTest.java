/*
 * Tests the widget toolkit's layout, navigation, timing, highlighting, fitting and painting rules.
 * Each test builds its own widget tree from Probe leaves. It runs layout before setSize or paint
 * where sizes are checked. It attaches a Recorder with setListenerAndPropagate so the listener
 * reaches the child widgets as well. Recorder decides which widget counts as highlighted and
 * counts repaints and invalidations, so tests can check how much work each action triggered.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the widget toolkit that the app's screens rest on.
 */
public class ToolkitTest {
  /** A leaf of fixed size that records the clip it is painted with. */
  static final class Probe extends SimpleWidget {
    /**
     * The fixed size that layout copies into width and height each time it runs.
     */
    final int w;
    final int h;
    /**
     * Holds x, y, width and height; stays null until the probe is painted.
     */
    int[] clip;

    Probe(int _w, int _h) {
      super(new Container(false));
      w = _w;
      h = _h;
    }

    public void layout() {
      width = w;
      height = h;
    }

    protected void paintActive(Graphics g, int x, int y) {
      // The clip is narrowed to one pixel after being recorded, so a test can check that the
      // caller restores its own clip afterwards.
      clip = new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
      g.setClip(0, 0, 1, 1);
    }
  }

  /** A listener that highlights one widget and counts what it is told. */
  static final class Recorder implements WidgetListener {
    Widget highlighted;
    int repaints;
    int invalidated;
    /**
     * Each widget passed to register, in call order.
     */
    final ItemList registered = new ItemList();

    public void register(Widget w) {
      registered.add(w);
    }

    public void repaint() {
      repaints++;
    }

    public void invalidate(Widget w) {
      invalidated++;
    }

    /**
     * Highlighting is by identity, so at most one widget is highlighted; null highlights none.
     */
    public boolean isHighlighted(Widget w) {
      return w == highlighted;
    }
  }

  /** Image and Font need the emulated device. */
  @BeforeClass
  public static void start() throws Exception {
    AppTest.startMidlet();
  }

  static Graphics graphics() {
    // A fresh image per call, so every paint starts with the whole 200 by 200 image as its clip.
    return Image.createImage(200, 200).getGraphics();
  }

  static void assertAt(Widget w, int x, int y) {
    assertEquals(x, w.getX());
    assertEquals(y, w.getY());
  }

  @Test
  public void columnAndRowPlaceTheirChildrenWithTheAlignmentGiven() {
    Probe a = new Probe(40, 10);
    Probe b = new Probe(20, 30);
    ColumnLayout column = new ColumnLayout();
    column.addChild(a);
    column.addChild(b);
    // The column is as wide as its widest child (40) and as tall as the sum of its children (10 +
    // 30 = 40).
    column.layout();
    assertEquals(40, column.width);
    assertEquals(40, column.height);
    // Centred, b (20 wide) lands at 5 + (40 - 20) / 2 = 15, and it sits below a at 7 + 10 = 17.
    column.setAlignment('c');
    column.paint(graphics(), 5, 7);
    assertAt(a, 5, 7);
    assertAt(b, 15, 17);
    assertEquals(15, column.getItemX(b, 5));
    assertEquals(17, column.getItemY(b, 7));
    column.setAlignment('l');
    column.paint(graphics(), 5, 7);
    assertAt(b, 5, 17);

    RowLayout row = new RowLayout();
    row.addChild(a);
    row.addChild(b);
    row.layout();
    // The row is 40 + 20 = 60 wide and as tall as its tallest child, 30; 'm' centres a at (30 -
    // 10) / 2 = 10.
    assertEquals(60, row.width);
    assertEquals(30, row.height);
    row.setAlignment('m');
    row.paint(graphics(), 0, 0);
    assertAt(a, 0, 10);
    assertAt(b, 40, 0);
    assertEquals(10, row.getItemY(a, 0));
    row.setAlignment('t');
    row.paint(graphics(), 0, 0);
    assertAt(a, 0, 0);
  }

  @Test
  public void keysMoveTheSelectionAndGoOnToTheParentAtTheEnds() {
    Probe a = new Probe(10, 10);
    Probe b = new Probe(10, 10);
    Probe c = new Probe(20, 10);
    RowLayout row = new RowLayout();
    row.addChild(a);
    row.addChild(b);
    ColumnLayout column = new ColumnLayout();
    column.addChild(row);
    column.addChild(c);
    ((Container) column.getController()).setWrapping(true);
    // Keys move the selection even with no listener attached; the counts checked below start once
    // the listener is set.
    a.onKeyDown(223, 0);
    assertSame(b, row.getActiveChild());
    b.onKeyDown(224, 0);
    Recorder listener = new Recorder();
    column.setListenerAndPropagate(listener);

    // One move within the row costs one repaint and one invalidation.
    a.onKeyDown(223, 0);
    assertSame(b, row.getActiveChild());
    assertEquals(1, listener.repaints);
    assertEquals(1, listener.invalidated);
    // Key 204 from b changes neither the row's nor the column's selection; key 221 passes on to
    // the column, which moves to c.
    b.onKeyDown(204, 0);
    assertSame(b, row.getActiveChild());
    assertSame(row, column.getActiveChild());
    b.onKeyDown(221, 0);
    assertSame(c, column.getActiveChild());
    c.onKeyDown(202, 0);
    assertSame(c, column.getActiveChild());
    c.onKeyDown(222, 0);
    assertSame(row, column.getActiveChild());
    b.onKeyDown(206, 0);
    b.onKeyDown(224, 0);
    assertSame(a, row.getActiveChild());
    // Seven keys since the listener was attached gave four repaints, so not every key press
    // repaints.
    assertEquals(4, listener.repaints);

    // The row (20 by 10) sits above c at y 10, and the column is 20 wide. A hit selects the widget
    // that is hit in every container on its path. A point outside every child, such as x 25,
    // returns the column itself.
    column.layout();
    column.paint(graphics(), 0, 0);
    assertSame(c, column.findAt(5, 15));
    assertSame(c, column.getActiveChild());
    assertSame(b, column.findAt(15, 5));
    assertSame(row, column.getActiveChild());
    assertSame(b, row.getActiveChild());
    assertSame(column, column.findAt(25, 5));
  }

  @Test
  public void sequenceAdvancesOnTicksOnlyWhileStartedAndResetTimesAfresh() throws Exception {
    Probe a = new Probe(10, 10);
    Probe b = new Probe(10, 10);
    // Two frames, each shown for 100 ms.
    AnimatedSequence sequence = new AnimatedSequence(new Widget[] {a, b}, new long[] {100, 100});
    Recorder listener = new Recorder();
    sequence.setListenerAndPropagate(listener);
    assertSame(sequence, listener.registered.get(0));

    // Before start, ticks do not advance, even once more than 100 ms has passed.
    sequence.tick();
    Thread.sleep(150);
    sequence.tick();
    assertSame(a, sequence.getActiveChild());

    // A second start followed by one stop leaves the sequence running. The ticks that come right
    // away stay on a because its 100 ms have not passed.
    sequence.start();
    sequence.start();
    sequence.stop();
    sequence.tick();
    sequence.tick();
    assertSame(a, sequence.getActiveChild());
    Thread.sleep(150);
    sequence.tick();
    assertSame(b, sequence.getActiveChild());
    assertEquals(1, listener.repaints);

    Thread.sleep(150);
    // reset goes back to a and restarts the timing, so a tick straight after it stays on a.
    sequence.reset();
    sequence.tick();
    assertSame(a, sequence.getActiveChild());
    Thread.sleep(150);
    sequence.tick();
    assertSame(b, sequence.getActiveChild());

    sequence.stop();
    Thread.sleep(150);
    sequence.tick();
    assertSame(b, sequence.getActiveChild());
  }

  @Test
  public void pairShowsItsSecondChildWhenAnAncestorIsHighlighted() {
    Probe first = new Probe(10, 10);
    Probe second = new Probe(10, 10);
    ConditionalPair pair = new ConditionalPair(first, second);
    ScaledElement button = new ScaledElement(0, 0, pair);
    Recorder listener = new Recorder();
    button.setListenerAndPropagate(listener);
    assertSame(first, pair.getActiveChild());
    // The second child shows when the pair or a widget containing it is highlighted.
    listener.highlighted = button;
    assertSame(second, pair.getActiveChild());
    listener.highlighted = pair;
    assertSame(second, pair.getActiveChild());
  }

  @Test
  public void scaledElementAddsMarginAndPaddingFitsAndClipsItsChild() {
    Probe child = new Probe(100, 50);
    ScaledElement scaled = new ScaledElement(10, 20, child);
    // Layout adds 20 to each dimension of the child, and paint offsets the child by 10 each way,
    // so at (3, 4) it lands at (13, 14) and is clipped to its own box.
    scaled.layout();
    assertEquals(120, scaled.width);
    assertEquals(70, scaled.height);

    Graphics g = graphics();
    scaled.paint(g, 3, 4);
    assertAt(child, 13, 14);
    assertArrayEquals(new int[] {13, 14, 100, 50}, child.clip);

    // setSize also resizes the child: 100 by 140 gives a child of 84 by 100.
    scaled.setSize(100, 140);
    assertEquals(84, child.width);
    assertEquals(100, child.height);
  }

  @Test
  public void scrollAreaKeepsItsMinimumAndStretchesByItsFlags() {
    ScrollArea wide = new ScrollArea(30, 10, true, false);
    ScrollArea fixed = new ScrollArea(30, 10, false, false);
    ScrollArea tall = new ScrollArea(30, 10, false, true);
    RowLayout row = new RowLayout();
    row.addChild(wide);
    row.addChild(fixed);
    row.addChild(tall);
    row.layout();
    // With the row set to 50 by 40, only the flagged dimension stretches: wide grows to 50, tall
    // to 40, and fixed stays 30 by 10.
    row.setSize(50, 40);
    assertEquals(50, wide.width);
    assertEquals(10, wide.height);
    assertEquals(30, fixed.width);
    assertEquals(10, fixed.height);
    assertEquals(30, tall.width);
    assertEquals(40, tall.height);

    // setSize can go below the minimum for wide (20 < 30) but not for tall (stays 10); a new
    // layout restores wide's 30.
    row.setSize(20, 5);
    assertEquals(20, wide.width);
    assertEquals(10, tall.height);
    row.layout();
    assertEquals(30, wide.width);
  }

  @Test
  public void paintRestoresTheClipAndSizesTheWidgetUnderneath() {
    Probe a = new Probe(40, 100);
    ColumnLayout column = new ColumnLayout();
    column.addChild(a);
    Probe under = new Probe(5, 5);
    // The widget attached next gets the listener along with the column, and after paint it matches
    // the column's size and origin.
    column.attachNext(under);
    Recorder listener = new Recorder();
    column.setListenerAndPropagate(listener);
    assertSame(listener, under.getListener());
    column.layout();
    column.setSize(60, 120);

    Graphics g = graphics();
    g.setClip(10, 10, 50, 50);
    column.paint(g, 0, 0);
    // The caller's clip is back to 10, 10, 50, 50 after paint, even though the probe narrowed it
    // to one pixel.
    assertArrayEquals(new int[] {10, 10, 40, 50}, a.clip);
    assertArrayEquals(new int[] {10, 10, 50, 50}, new int[] {g.getClipX(), g.getClipY(),
      g.getClipWidth(), g.getClipHeight()});
    assertEquals(60, under.width);
    assertEquals(120, under.height);
    assertAt(under, 0, 0);
  }

  @Test
  public void flagsTakeTheirArguments() {
    Probe a = new Probe(1, 1);
    // Each argument sets its own dimension's flag, independently of the other.
    a.setShrinkable(true, false);
    assertTrue(a.canShrinkWidth());
    assertFalse(a.canShrinkHeight());
    a.setShrinkable(false, true);
    assertTrue(a.canShrinkHeight());

    // Enabling and then disabling the probe leaves it unregistered with the listener.
    a.markEnabled(true);
    a.markEnabled(false);
    Recorder listener = new Recorder();
    a.setListenerAndPropagate(listener);
    assertEquals(0, listener.registered.size());
  }
}
