package unnamed;

/**
 * A Widget without children.
 */
public abstract class SimpleWidget extends Widget {
  /**
   * Creates a new <code>SimpleWidget</code>.
   *
   * @param scr the controller of the Widget.
   */
  public SimpleWidget(Controller scr) {
    super(scr);
  }

  /**
   * Does nothing: there is nothing to draw into.
   */
  public void drawInto(Widget dest, int x, int y, int w, int h) {}
}
