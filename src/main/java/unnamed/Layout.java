package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Lays out its children stacked or side by side and keeps one of them
 * selected; the keys of the subclass move the selection.
 */
public abstract class Layout extends CompositeWidget {
  /**
   * Children side by side.
   */
  protected static final int ROW = 1;

  /**
   * Children stacked.
   */
  protected static final int COLUMN = 2;

  /**
   * The laid out elements.
   */
  protected ItemList children = new ItemList();

  /**
   * <code>ROW</code> or <code>COLUMN</code>.
   */
  private int direction;

  /**
   * Index of the selected child.
   */
  private int active = 0;

  /**
   * Creates a new <code>Layout</code>.
   *
   * @param _direction <code>ROW</code> to place the children side by side,
   *        <code>COLUMN</code> to stack them.
   */
  public Layout(int _direction) {
    super(new Container(false));
    direction = _direction;
  }

  /**
   * Adds a new element into the layout.
   *
   * @param el the <code>Widget</code> to add.
   */
  public final void addChild(Widget el) {
    children.add(el);
    // Sets the parent so the child's drawInto requests reach this layout.
    el.setParent(this);
  }

  /**
   * Paints the children at their places.
   */
  protected abstract void paintItems(Graphics g, int x, int y);

  /**
   * Returns true for the key that selects the following child.
   */
  protected abstract boolean isNextKey(int key);

  /**
   * Returns true for the key that selects the preceding child.
   */
  protected abstract boolean isPrevKey(int key);

  /**
   * Returns the X coordinate of the item when the layout is at <code>ofs</code>.
   */
  protected abstract int getItemX(Widget item, int ofs);

  /**
   * Returns the Y coordinate of the item when the layout is at <code>ofs</code>.
   */
  protected abstract int getItemY(Widget item, int ofs);

  /**
   * Returns the selected child.
   */
  public final Widget getActiveChild() {
    return children.get(active);
  }

  public final void setListenerAndPropagate(WidgetListener l) {
    super.setListenerAndPropagate(l);
    // Also hands the listener to every child, so nested widgets get registered too.
    children.setListener(l);
  }

  /**
   * Lays out the children and sums their sizes along the direction,
   * taking the largest across it.
   */
  public final void layout() {
    // Children are laid out first, because their sizes are read next. A 36×32 and a 24×20 child
    // give 60×32 in a ROW and 36×52 in a COLUMN.
    children.layoutAll();
    width = 0;
    height = 0;
    for (int i = 0; i < children.size(); i++) {
      Widget child = children.get(i);
      if (direction == ROW) {
        width += child.width;
        height = Math.max(height, child.height);
      } else {
        width = Math.max(width, child.width);
        height += child.height;
      }
    }
  }

  /**
   * Takes the size and hands it on to the children, which grow or
   * shrink as their flags allow.
   */
  public final void setSize(int x, int y) {
    // The layout keeps the full size, and each child is then fitted within it.
    super.setSize(x, y);
    children.fitWidthAll(x, y);
    children.fitHeightAll(x, y);
  }

  protected final void paintActive(Graphics g, int x, int y) {
    paintItems(g, x, y);
  }

  /**
   * Moves the selection on the keys of the layout; at either end, and
   * for other keys, the key goes on to the parent.
   */
  public final void onKeyDown(int keyCode, int type) {
    // -1 stands for no move. At either end the target is out of range, so the key goes to the
    // parent; a column then moves between rows.
    int to = isNextKey(keyCode) ? active + 1 : isPrevKey(keyCode) ? active - 1 : -1;
    if (to >= 0 && to < children.size()) {
      active = to;
      handleEvent(keyCode, type);
    } else {
      super.onKeyDown(keyCode, type);
    }
  }

  /**
   * Selects the child at the given screen location and searches it.
   *
   * @return the Widget found in that child, or this layout.
   */
  public final Widget findAt(int px, int py) {
    for (int i = 0; i < children.size(); i++) {
      Widget child = children.get(i);
      // Hit test uses each child's last size. The first child holding the point becomes active,
      // even if nothing inside it is found.
      int cx = getItemX(child, getX());
      int cy = getItemY(child, getY());
      if (px >= cx && px < cx + child.width && py >= cy && py < cy + child.height) {
        active = i;
        return child.findAt(px, py);
      }
    }
    // A point outside every child returns this layout, which is not a button.
    return this;
  }
}
