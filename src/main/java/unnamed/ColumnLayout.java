/*
 * Stacks child widgets top to bottom, each shifted horizontally by the alignment. paintItems draws
 * them, and getItemX and getItemY compute the same positions relative to the layout origin, so the
 * two must change together.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Used to layout vertically aligned Widget-s.
 */
public final class ColumnLayout extends Layout {
  private static final char ALIGN_LEFT = 'l';
  private static final char ALIGN_CENTER = 'c';

  private char alignment = ALIGN_LEFT;

  /**
   * Creates a new <code>ColumnLayout</code> object.
   * Call <code>addChild</code> to specify the contained elements.
   */
  public ColumnLayout() {
    super(COLUMN);
  }

  public final void setAlignment(char _alignment) {
    alignment = _alignment;
  }

  protected final void paintItems(Graphics g, int x, int y) {
    int yOfs = y;
    for (int i = 0; i < children.size(); i++) {
      int xOfs = x + alignOffset(children.get(i));
      // Each child is clipped to its own box, kept within the clip rectangle saved by paint.
      setClipRect(g, xOfs, yOfs, children.get(i).width, children.get(i).height);
      children.get(i).paint(g, xOfs, yOfs);
      yOfs += children.get(i).height;
    }
  }

  /**
   * Returns the offset needed to align the given box.
   */
  private int alignOffset(Widget box) {
    // Left alignment gives 0, center gives half and any other character gives the full spare
    // width. With width 100 and a 40-wide child, 'l' yields 0, 'c' yields 30 and 'r' yields 60.
    return (width - box.width) * (alignment == ALIGN_LEFT ? 0 : 1) / (alignment == ALIGN_CENTER ? 2 : 1);
  }

  protected final boolean isNextKey(int key) {
    return key == 202 || key == 221;
  }

  protected final boolean isPrevKey(int key) {
    return key == 208 || key == 222;
  }

  protected final int getItemX(Widget item, int ofs) {
    return alignOffset(item) + ofs;
  }

  protected final int getItemY(Widget item, int ofs) {
    // Sums the heights of the children above item; if item is not a child, the total of all
    // heights is used.
    int yOfs = 0;
    for (int i = 0; i < children.size(); i++) {
      if (children.get(i) == item) {
        break;
      }
      yOfs +=  children.get(i).height;
    }
    return yOfs + ofs;
  }
}
