package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollArea extends SimpleWidget {
  private int minX;
  private int minY;

  public ScrollArea(int _minX, int _minY, boolean acceptsX,
    boolean acceptsY) {
    super(new Container(false));

    minX = _minX;
    minY = _minY;

    setResizable(acceptsX, acceptsY);
  }

  public final void layout() {
    // Layout always resets to the minimum size, dropping any size set by earlier drags.
    width = minX;
    height = minY;
  }

  public final void onPointerDragged(int px, int py) {
    // A height below the minimum is raised to it unless the base size lock is set.
    if ((py < minY) && !super.isSizeLocked()) {
      py = minY;
    }

    super.onPointerDragged(px, py);
  }

  public final void onPointerDraggedLeft(int px, int py) {
    // A width below the minimum is raised to it unless the base X lock is set.
    if ((px < minX) && !super.isSizeLockedX()) {
      px = minX;
    }

    super.onPointerDraggedLeft(px, py);
  }

  public final boolean isSizeLockedX() {
    // Beyond the flag, the area also counts as locked while it is wider than its minimum.
    return super.isSizeLockedX() ? true : (width > minX);
  }

  public final boolean isSizeLocked() {
    // Beyond the flag, the area also counts as locked while it is taller than its minimum.
    return super.isSizeLocked() ? true : (height > minY);
  }

  protected void paintActive(Graphics g, int x, int y) {}
}
