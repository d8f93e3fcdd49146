package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Groups an array of Widget-s and performs some common tasks
 * such as passing the listener and size changes on to them.
 */
public abstract class Group extends CompositeWidget {
  /**
   * Array with the grouped elements.
   */
  protected ItemList children = new ItemList();

  /**
   * Creates a new <code>Group</code>.
   *
   * Call <code>addChild</code> to add items in the group.
   * 
   * @param controller the controller of the group.
   */
  public Group(Controller controller) {
    super(controller);
  }

  /**
   * Adds a new element into the group.
   *
   * @param el the <code>Widget</code> to add.
   */
  public final void addChild(Widget el) {
    // The parent is set after adding, so a child always points back to the group that lists it.
    children.add(el);
    el.setParent(this);
  }

  public final void setListenerAndPropagate(WidgetListener l) {
    // The group's own listener is set first, then every child receives the same listener.
    super.setListenerAndPropagate(l);
    children.setListener(l);
  }

  /**
   * Lays out the children and sizes the group to the largest of them.
   */
  public final void layout() {
    // Children are laid out before the size is recomputed, because recalcSize reads their new
    // sizes.
    children.layoutAll();
    recalcSize();
  }

  public final void setSize(int x, int y) {
    children.setSizeAll(x, y);
    recalcSize();
  }

  public final void fitWidth(int x, int y) {
    children.fitWidthAll(x, y);
    recalcSize();
  }

  public final void fitHeight(int x, int y) {
    children.fitHeightAll(x, y);
    recalcSize();
  }

  /**
   * The group is as wide as its widest child and as tall as its tallest, not their sum; an empty
   * group becomes 0 by 0.
   */
  private void recalcSize() {
    width = 0;
    height = 0;
    for (int i = 0; i < children.size(); i++) {
      if (width < children.get(i).width) {
        width = children.get(i).width;
      }
      if (height < children.get(i).height) {
        height = children.get(i).height;
      }
    }
  }

  /**
   * True only when every child allows it; an empty group returns true, as do the three checks
   * below.
   */
  public final boolean canGrowHeight() {
    for (int i = 0; i < children.size(); i++) {
      if (!children.get(i).canGrowHeight()) {
        return false;
      }
    }
    return true;
  }

  public final boolean canGrowWidth() {
    for (int i = 0; i < children.size(); i++) {
      if (!children.get(i).canGrowWidth()) {
        return false;
      }
    }
    return true;
  }

  public final boolean canShrinkHeight() {
    for (int i = 0; i < children.size(); i++) {
      if (!children.get(i).canShrinkHeight()) {
        return false;
      }
    }
    return true;
  }
  
  public final boolean canShrinkWidth() {
    for (int i = 0; i < children.size(); i++) {
      if (!children.get(i).canShrinkWidth()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the active Widget.
   */
  public abstract Widget getActiveChild();

  /**
   * Does a pointer-based search for the Widget at the specified
   * screen location within the active child.
   *
   * @param px X coordinate to check.
   * @param py Y coordinate to check.
   *
   * @return the found Widget.
   */
  public final Widget findAt(int px, int py) {
    // Only the active child is searched; other children are never hit.
    return getActiveChild().findAt(px, py);
  }

  /**
   * Draws the active child centered in the group.
   */
  protected final void paintActive(Graphics g, int x, int y) {
    Widget child = getActiveChild();
    // A child larger than the group gets a negative offset and is drawn past the group's top left
    // corner.
    child.paint(g, x + (width - child.width) / 2, y + (height - child.height) / 2);
  }
}
