package unnamed;

/**
 * Receives the notifications of a Widget tree.
 */
public interface WidgetListener {
  /**
   * Registers an enabled Widget, to be ticked periodically.
   */
  void register(Widget w);

  /**
   * Repaints the screen.
   */
  void repaint();

  /**
   * Tells that the given Widget must be drawn again.
   */
  void invalidate(Widget w);

  /**
   * Returns true when the given Widget is highlighted.
   */
  boolean isHighlighted(Widget w);
}
