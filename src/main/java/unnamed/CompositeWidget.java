package unnamed;

/**
 * A Widget that holds other Widget-s.
 */
public abstract class CompositeWidget extends Widget {
  /**
   * Creates a new <code>CompositeWidget</code>.
   *
   * @param scr the controller of the Widget.
   */
  public CompositeWidget(Controller scr) {
    super(scr);
  }

  /**
   * Passes the request on to the parent, if there is one.
   */
  public void drawInto(Widget dest, int x, int y, int w, int h) {
    if (hasParent()) {
      getParent().drawInto(this, x, y, w, h);
    }
  }
}
