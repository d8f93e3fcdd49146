package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Superclass of all user interface elements.
 * Descendant classes must implement paintActive().
 */
public abstract class Widget {
  /**
   * Current width of the Widget.
   */
  protected int width;

  /**
   * Current Widget height.
   */
  protected int height;

  /**
   * Screen coordinate X at which the Widget was last painted.
   */
  private int screenX;

  /**
   * Screen coordinate Y at which the Widget was last painted.
   */
  private int screenY;

  private boolean growHeight = false;

  private boolean growWidth = false;

  private boolean shrinkHeight = false;

  private boolean shrinkWidth = false;

  /**
   * Widget painted underneath this one and sized to match it.
   */
  private Widget next = null;

  /**
   * Size for which <code>next</code> was last laid out.
   */
  private int lastX;
  private int lastY;

  /**
   * The parent Widget in the hierarchy, or <code>null</code>.
   */
  private Widget parent;

  /**
   * The listener notified about this widget.
   */
  private WidgetListener listener;

  /**
   * The controller of this widget.
   */
  private Controller controller;

  /**
   * Clip rectangle saved at the start of paint().
   */
  private int clipX;
  private int clipY;
  private int clipWidth;
  private int clipHeight;

  private boolean enabled;
  
  /**
   * Creates a new <code>Widget</code> and attaches it to its controller.
   *
   * @param controller the controller of the Widget.
   */
  public Widget(Controller controller) {
    enabled = false;
    this.controller = controller;
    // The controller is attached during construction, so it must not be null and the subclass
    // fields are not yet set when attach runs.
    controller.attach(this);
  }

  /**
   * Modifies the Widget size to the specified dimension.
   *
   * @param newWidth the width (in pixels) to assign to the Widget.
   * @param newHeight the height (in pixels) to assign to the Widget.
   */
  public void setSize(int newWidth, int newHeight) {
    width = newWidth;
    height = newHeight;
  }

  /**
   * Limits the width to <code>px</code> and changes the height to
   * <code>py</code> where the resizing flags allow it.
   *
   * @param px the new maximum width.
   * @param py the requested height.
   */
  public void fitHeight(int px, int py) {
    // Width can only shrink here; it never grows.
    width = Math.min(width, px);

    // canShrinkHeight allows shrinking the height and canGrowHeight allows growing it; an equal
    // height is left unchanged.
    if (py < height && canShrinkHeight() ||
      py > height && canGrowHeight()) {
      height = py;
    }
  }

  /**
   * Changes the width to <code>px</code> where the resizing flags allow it
   * and limits the height to <code>py</code>.
   *
   * @param px the requested width.
   * @param py the new maximum height.
   */
  public void fitWidth(int px, int py) {
    // canShrinkWidth allows shrinking the width and canGrowWidth allows growing it.
    if (px < width && canShrinkWidth() ||
      px > width && canGrowWidth()) {
      width = px;
    }
    height = Math.min(height, py);
  }

  /**
   * Recomputes the layout of the Widget.
   */
  public abstract void layout();

  /**
   * Draw the item at its assigned location on the screen.
   * The widget underneath, if there is one, is laid out again when the
   * size changed and painted first.
   *
   * @param g the <code>Graphics</code> object on which to paint.
   * @param x the X coordinate of the upper-left corner of the Widget.
   * @param y the Y coordinate of the upper-left corner of the Widget.
   */
  public final void paint(Graphics g, int x, int y) {
    // In case the underlying widgets call setClip we keep a backup
    clipX = g.getClipX();
    clipY = g.getClipY();
    clipWidth = g.getClipWidth();
    clipHeight = g.getClipHeight();

    screenX = x;
    screenY = y;

    if (next != null) {
      // The widget underneath is laid out and resized only when this size differs from the last
      // one used; attachNext sets -1 to force the first pass.
      if ((lastX != width) || (lastY != height)) {
        next.layout();
        // setSize comes after layout so layout cannot override the matching size.
        next.setSize(width, height);
        lastX = width;
        lastY = height;
      }
      next.paint(g, x, y);
    }

    // Clip is restored before and after paintActive so neither the underlying widget nor this one
    // leaks its clip to the caller.
    restoreClip(g);
    paintActive(g, x, y);
    restoreClip(g);
  }

  /**
   * Paints the Widget object to the display.
   *
   * @param g the <code>Graphics</code> object with which to work.
   * @param x the X coordinate of the upper-left corner of the Widget.
   * @param y the Y coordinate of the upper-left corner of the Widget.
   */
  protected abstract void paintActive(Graphics g, int x, int y);

  /**
   * Sets up a cropped area of the screen for drawing, limited to the
   * clip rectangle saved in paint().
   *
   * @param g the <code>Graphics</code> object with which to work.
   * @param x the X left-most coordinate of the cropped area.
   * @param y the Y top-most coordinate of the cropped area.
   * @param w the width of the cropped area.
   * @param h the height of the cropped area.
   */
  protected final void setClipRect(Graphics g, int x, int y, int w, int h) {
    x = Math.max(clipX, x);
    // The corner is pulled inside the saved clip, for example clip 10..109 with x 5 gives 10.
    x = Math.min(x, clipX + clipWidth - 1);

    y = Math.max(clipY, y);
    y = Math.min(y, clipY + clipHeight - 1);

    // Width is trimmed to what remains of the saved clip from the corner; it can still come out
    // zero or negative.
    w = Math.min(w, clipWidth - (x - clipX));
    h = Math.min(h, clipHeight - (y - clipY));

    g.setClip(x, y, w, h);
  }

  private void restoreClip(Graphics g) {
    g.setClip(clipX, clipY, clipWidth, clipHeight);
  }

  /**
   * Initializes the resizing properties of the Widget.
   *
   * @param w
   *            the flag returned by <code>canGrowWidth()</code>
   * @param h
   *            the flag returned by <code>canGrowHeight()</code>
   */
  public final void setGrowable(boolean w, boolean h) {
    growWidth = w;
    growHeight = h;
  }
  
  public final void setShrinkable(boolean w, boolean h) {
    shrinkWidth = w;
    shrinkHeight = h;
  }

  /**
   * Returns the growWidth flag.
   */
  public boolean canGrowWidth() {
    return growWidth;
  }

  /**
   * Returns the growHeight flag.
   */
  public boolean canGrowHeight() {
    return growHeight;
  }
  
  /**
   * Returns the shrinkWidth flag.
   */
  public boolean canShrinkWidth() {
    return shrinkWidth;
  }

  /**
   * Returns the shrinkHeight flag.
   */
  public boolean canShrinkHeight() {
    return shrinkHeight;
  }

  /**
   * Returns the shrinkHeight flag; cannot be overridden.
   */
  protected final boolean isShrinkHeightSet() {
    return shrinkHeight;
  }

  /**
   * Sets the Widget painted underneath this one and makes this
   * Widget its parent.
   *
   * @param newNext the Widget to paint underneath.
   */
  public final void attachNext(Widget newNext) {
    next = newNext;

    // The widget underneath inherits this listener at once; a later setListenerAndPropagate also
    // passes it down.
    next.setListenerAndPropagate(listener);

    next.parent = this;
    // -1 never equals a real size, so the next paint always lays out the new widget.
    lastX = -1;
    lastY = -1;
  }

  /**
   * Sets the listener, also for the Widget underneath. An enabled
   * Widget registers itself with the new listener.
   *
   * @param l the listener.
   */
  public void setListenerAndPropagate(WidgetListener l) {
    listener = l;
    if (next != null) {
      next.setListenerAndPropagate(listener);
    }

    // Registered again on each call with an enabled widget, so setting the listener twice
    // registers twice.
    if (listener != null && enabled) {
      listener.register(this);
    }
  }

  /**
   * Returns the listener of this Widget.
   */
  public final WidgetListener getListener() {
    return listener;
  }

  /**
   * Sets the parent of the Widget.
   */
  public final void setParent(Widget newParent) {
    parent = newParent;
  }

  protected final boolean hasParent() {
    return parent != null;
  }

  protected final Widget getParent() {
    return parent;
  }

  /**
   * Propagates the keycode to the upper hierarchy level.
   *
   * @param keyCode code of the key to be propagated.
   */
  public void propagateKey(int keyCode) {
    if (parent != null) {
      parent.propagateKey(keyCode);
    }
  }

  protected final void markEnabled(boolean e) {
    enabled = e;
  }
  
  /**
   * Called periodically; does nothing by default.
   */
  public void tick() {}
  
  /**
   * Called after user's pointer-based selection.
   * Returns the Widget at the given location.
   */
  public Widget findAt(int px, int py) {
    return this;
  }

  /**
   * Repaints the nearest Widget, this one or an ancestor, whose
   * controller is wrapping.
   */
  public final void handleEvent(int keyCode, int type) {
    Widget node = this;

    for (;;) {
      // The search stops at the first wrapping controller; when none is found up to the root,
      // or it has no listener yet, nothing is repainted.
      if (node.controller.isWrapping()) {
        if (node.listener != null) {
          node.controller.repaint();
          node.listener.repaint();
        }
        break;
      }

      if (node.parent == null) {
        break;
      }

      node = node.parent;
    }
  }
  
  public void onKeyDown(int keyCode, int type) {
    if (parent != null) {
      parent.onKeyDown(keyCode, type);
    }
  }
  
  public void onKeyUp(int keyCode, int type) {
    if (parent != null) {
      parent.onKeyUp(keyCode, type);
    }
  }

  /**
   * Returns the controller of this Widget.
   */
  public final Controller getController() {
    return controller;
  }

  public final int getX() {
    return screenX;
  }

  public final int getY() {
    return screenY;
  }
  
  public final boolean contains(int cx, int cy) {
    // Uses the position from the last paint, so a widget never painted is tested at 0, 0.
    return cx >= screenX && (cx < screenX + width) &&
      cy >= screenY && (cy < screenY + height);
  }
  
  /**
   * Renders the given Widget into this one.
   *
   * @param child Widget to be drawn.
   * @param x X coordinate of the upper-left corner for drawing.
   * @param y Y coordinate of the upper-left corner for drawing.
   * @param w Width of the drawn area.
   * @param h Height of the drawn area.
   */
  public abstract void drawInto(Widget child, int x, int y,
    int w, int h);
}
