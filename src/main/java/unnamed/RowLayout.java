/*
 * Places child widgets left to right, each shifted vertically by the alignment. paintItems draws
 * them, getItemX and getItemY return the same positions relative to the layout origin, and the key
 * pair differs from ColumnLayout's.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Used to layout aligned horizontally Widget-s.
 */
public final class RowLayout extends Layout {
  private static final char ALIGN_TOP = 't';
  private static final char ALIGN_MIDDLE = 'm';

  private char alignment = ALIGN_TOP;

  /**
   * Creates a new <code>RowLayout</code>
   *
   * Call addChild to specify elements to be added in the group.
   */
  public RowLayout() {
    super(ROW);
  }

  public final void setAlignment(char _alignment) {
    alignment = _alignment;
  }

  public final void paintItems(Graphics g, int x, int y) {
    int xOfs = x;
    for (int i = 0; i < children.size(); i++) {
      int yOfs = y + alignOffset(children.get(i));
      setClipRect(g, xOfs, yOfs, children.get(i).width, children.get(i).height);
      children.get(i).paint(g, xOfs, yOfs);
      xOfs += children.get(i).width;
    }
  }

  private int alignOffset(Widget box) {
    // Top alignment gives 0, middle gives half and any other character gives the full spare
    // height: height 50 with a 20-high child gives 0, 15 or 30.
    return (height - box.height) * (alignment == ALIGN_TOP ? 0 : 1) / (alignment == ALIGN_MIDDLE ? 2 : 1);
  }

  protected final boolean isNextKey(int key) {
    return key == 204 || key == 223;
  }

  protected final boolean isPrevKey(int key) {
    return key == 206 || key == 224;
  }

  protected final int getItemX(Widget item, int ofs) {
    // Adds up the widths of the children left of item; an item not in the list gets the total
    // width.
    int xOfs = 0;
    for (int i = 0; i < children.size(); i++) {
      if (children.get(i) == item) {
        break;
      }
      xOfs +=  children.get(i).width;
    }
    return xOfs + ofs;
  }

  protected final int getItemY(Widget item, int ofs) {
    return alignOffset(item) + ofs;
  }
}
