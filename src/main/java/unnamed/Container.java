package unnamed;

/**
 * Controller of a single Widget. Repaints the widget through its listener
 * and redraws it into its parent, if it has one.
 */
public class Container extends WidgetController {
  private boolean wrapping;
  
  public Container(boolean isWrapping) {
    wrapping = isWrapping;
  }
  
  /**
   * Returns true if the listener of the widget or of any of its
   * ancestors highlights that widget.
   */
  public boolean isHighlighted() {
    // Walks from the widget up through every ancestor; a null widget makes the loop return false
    // without calling any listener.
    for (Widget node = widget; node != null; node = node.getParent()) {
      if (node.getListener().isHighlighted(node)) {
        return true;
      }
    }
    
    return false;
  }
  
  public boolean isWrapping() {
    return wrapping;
  }
  
  public void repaint() {
    // The listener is invalidated before the parent redraws, so the parent sees the widget's fresh
    // state.
    widget.getListener().invalidate(widget);
    
    // A root widget has no parent to redraw into, so only the listener is told.
    if (widget.hasParent())
      widget.getParent().drawInto(widget, 0, 0, widget.width, widget.height);
  }
  
  public final void setWrapping(boolean isWrapping) {
    wrapping = isWrapping;
  }
}
