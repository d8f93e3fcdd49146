package unnamed;

/**
 * A Widget without children.
 */
public abstract class SimpleWidget extends Widget {
  /**
   * Creates a new <code>SimpleWidget</code>.
   *
   * @param controller the controller of the Widget.
   */
  public SimpleWidget(Controller controller) {
    super(controller);
  }

  /**
   * Does nothing: there is nothing to draw into.
   */
  public void drawInto(Widget child, int x, int y, int w, int h) {}
}
