package unnamed;

/**
 * A Widget that holds other Widget-s.
 */
public abstract class CompositeWidget extends Widget {
  /**
   * Creates a new <code>CompositeWidget</code>.
   *
   * @param controller the controller of the Widget.
   */
  public CompositeWidget(Controller controller) {
    super(controller);
  }

  /**
   * Passes the request on to the parent, if there is one.
   */
  public void drawInto(Widget child, int x, int y, int w, int h) {
    // A widget without a parent is the root, and the request ends there.
    if (hasParent()) {
      getParent().drawInto(this, x, y, w, h);
    }
  }
}
