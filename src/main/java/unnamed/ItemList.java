package unnamed;

import java.util.Vector;

/**
 * A simple dynamic array of Widget objects.
 */
public final class ItemList {
  private Vector items;

  public ItemList() {
    // Starts with room for 5 and grows by 5 at a time.
    items = new Vector(5, 5);
  }

  public final int size() {
    return items.size();
  }

  public final Widget get(int index) {
    // The cast fails if anything other than a Widget was stored, but add() only accepts Widget.
    return (Widget)items.elementAt(index);
  }

  public final void removeAt(int index) {
    items.removeElementAt(index);
  }

  public final void add(Widget el) {
    items.addElement(el);
  }

  public final void setListener(WidgetListener l) {
    for (int i = 0; i < items.size(); i++) {
      get(i).setListenerAndPropagate(l);
    }
  }

  public final void tick() {
    for (int i = 0; i < items.size(); i++) {
      get(i).tick();
    }
  }

  public final void layoutAll() {
    for (int i = 0; i < items.size(); i++) {
      get(i).layout();
    }
  }

  public final void setSizeAll(int x, int y) {
    for (int i = 0; i < items.size(); i++) {
      get(i).setSize(x, y);
    }
  }

  public final void pointerDown(int px, int py) {
    for (int i = 0; i < items.size(); i++) {
      get(i).onPointerDraggedLeft(px, py);
    }
  }

  public final void pointerUp(int px, int py) {
    for (int i = 0; i < items.size(); i++) {
      get(i).onPointerDragged(px, py);
    }
  }

  /**
   * Despite its name, this returns true when any item is resizable up; the other three checks also
   * return true when any one item is set, the opposite of Group's every-child checks.
   */
  public final boolean anyAccepts() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).isResizableUp()) {
        return true;
      }
    }
    return false;
  }

  public final boolean anyFlagB() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).isResizableLeft()) {
        return true;
      }
    }
    return false;
  }

  public final boolean anyFlagC() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).isSizeLocked()) {
        return true;
      }
    }
    return false;
  }
  
  public final boolean anyFlagD() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).isSizeLockedX()) {
        return true;
      }
    }
    return false;
  }
}
