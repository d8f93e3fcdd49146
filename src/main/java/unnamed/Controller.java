package unnamed;

/**
 * Controls a Widget: tells whether it wraps the screen, repaints it and
 * reports whether its listener highlights it.
 */
public interface Controller {
  /**
   * Attaches the controlled Widget; called from the Widget constructor.
   */
  void attach(Widget w);

  /**
   * Returns true when a repaint of this controller covers its whole screen.
   */
  boolean isWrapping();

  /**
   * Repaints the controlled Widget.
   */
  void repaint();

  /**
   * Returns true when the controlled Widget or an ancestor is highlighted.
   */
  boolean isHighlighted();
}
