/*
 * Holds widgets in insertion order in a Vector and applies one call to every item. Group keeps one
 * as its children and forwards listener, layout and size changes through the loops here.
 */
package unnamed;

import java.util.Vector;

/**
 * A simple dynamic array of Widget objects.
 */
public final class ItemList {
  private Vector items;

  public ItemList() {
    // Starts with room for five items and grows five at a time.
    items = new Vector(5, 5);
  }

  public final int size() {
    return items.size();
  }

  public final Widget get(int index) {
    // The cast is needed because Vector stores Objects; an index outside 0..size()-1 throws
    // ArrayIndexOutOfBoundsException.
    return (Widget)items.elementAt(index);
  }

  public final void removeAt(int index) {
    items.removeElementAt(index);
  }

  public final void add(Widget el) {
    items.addElement(el);
  }

  public final void setListener(WidgetListener l) {
    // Each item gets the listener through setListenerAndPropagate, so each item passes it on to
    // the widgets it holds.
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

  public final void fitWidthAll(int w, int h) {
    for (int i = 0; i < items.size(); i++) {
      get(i).fitWidth(w, h);
    }
  }

  public final void fitHeightAll(int w, int h) {
    for (int i = 0; i < items.size(); i++) {
      get(i).fitHeight(w, h);
    }
  }

  /**
   * True when any item can grow its height; the other three checks also return true when any one
   * item is set, the opposite of Group's every-child checks.
   */
  public final boolean anyCanGrowHeight() {
    // Stops at the first item that reports true; an empty list yields false, as it does for the
    // three methods below.
    for (int i = 0; i < items.size(); i++) {
      if (get(i).canGrowHeight()) {
        return true;
      }
    }
    return false;
  }

  public final boolean anyCanGrowWidth() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).canGrowWidth()) {
        return true;
      }
    }
    return false;
  }

  public final boolean anyCanShrinkHeight() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).canShrinkHeight()) {
        return true;
      }
    }
    return false;
  }
  
  public final boolean anyCanShrinkWidth() {
    for (int i = 0; i < items.size(); i++) {
      if (get(i).canShrinkWidth()) {
        return true;
      }
    }
    return false;
  }
}
