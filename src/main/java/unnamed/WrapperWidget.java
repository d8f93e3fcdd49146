package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A Widget that wraps one child and sizes it through the fit and max
 * methods of its subclass.
 */
public abstract class WrapperWidget extends CompositeWidget {
  /**
   * The wrapped Widget.
   */
  protected Widget child;

  /**
   * Creates a new <code>WrapperWidget</code> around the given element.
   *
   * @param elem the wrapped Widget.
   */
  public WrapperWidget(Widget elem) {
    super(new Container(false));
    child = elem;
    // Sets the parent so the child's drawInto requests reach this wrapper.
    child.setParent(this);
  }

  /**
   * Returns the child width that fits the given width.
   */
  protected abstract int fitX(int size);

  /**
   * Returns the child height that fits the given height.
   */
  protected abstract int fitY(int size);

  /**
   * Returns the width needed by the child.
   */
  protected abstract int getMaxX();

  /**
   * Returns the height needed by the child.
   */
  protected abstract int getMaxY();

  /**
   * Paints the child.
   */
  public abstract void paintScaled(Graphics g, int x, int y);

  /**
   * Lays out the child and takes the size that it needs.
   */
  public void layout() {
    // The child is laid out first because getMaxX and getMaxY depend on its new size.
    child.layout();
    width = getMaxX();
    height = getMaxY();
  }

  /**
   * Takes the given size and fits the child into it.
   */
  public void setSize(int w, int h) {
    super.setSize(w, h);
    // The wrapper keeps the full size, and the child gets only what fitX and fitY allow.
    child.setSize(fitX(w), fitY(h));
  }

  protected final void paintActive(Graphics g, int x, int y) {
    paintScaled(g, x, y);
  }

  public void setListenerAndPropagate(WidgetListener l) {
    super.setListenerAndPropagate(l);
    // Also passes the listener to the child, so the whole wrapped tree gets it.
    child.setListenerAndPropagate(l);
  }
}
