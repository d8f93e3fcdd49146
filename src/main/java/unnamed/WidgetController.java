package unnamed;

/**
 * Controller that keeps the Widget attached to it.
 */
public abstract class WidgetController implements Controller {
  /**
   * The attached Widget.
   */
  protected Widget widget;

  /**
   * Attaches the controlled Widget.
   */
  public void attach(Widget w) {
    // Holds one Widget; a later attach replaces the earlier one.
    widget = w;
  }
}
