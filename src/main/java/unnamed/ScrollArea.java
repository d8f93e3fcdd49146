package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollArea extends SimpleWidget {
  private int minX;
  private int minY;

  public ScrollArea(int _minX, int _minY, boolean growX,
    boolean growY) {
    super(new Container(false));

    minX = _minX;
    minY = _minY;

    setGrowable(growX, growY);
  }

  public final void layout() {
    // Layout always resets to the minimum size, dropping any size set by earlier drags.
    width = minX;
    height = minY;
  }

  public final void fitHeight(int px, int py) {
    // A height below the minimum is raised to it unless the base flag lets it shrink.
    if ((py < minY) && !super.canShrinkHeight()) {
      py = minY;
    }

    super.fitHeight(px, py);
  }

  public final void fitWidth(int px, int py) {
    // A width below the minimum is raised to it unless the base flag lets it shrink.
    if ((px < minX) && !super.canShrinkWidth()) {
      px = minX;
    }

    super.fitWidth(px, py);
  }

  public final boolean canShrinkWidth() {
    // Beyond the flag, the area can also shrink while it is wider than its minimum.
    return super.canShrinkWidth() || width > minX;
  }

  public final boolean canShrinkHeight() {
    // Beyond the flag, the area can also shrink while it is taller than its minimum.
    return super.canShrinkHeight() || height > minY;
  }

  protected void paintActive(Graphics g, int x, int y) {}
}
