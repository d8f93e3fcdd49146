package unnamed;

/**
 * Displays one of two child Widget objects depending on whether
 * its controller reports it highlighted.
 */
public final class ConditionalPair extends Group {
  private Widget first;
  private Widget second;

  /**
   * Creates a new <code>ConditionalPair</code>.
   * @param _first the object displayed otherwise.
   * @param _second the object displayed when the controller reports it highlighted.
   */
  public ConditionalPair(Widget _first, Widget _second) {
    super(new Container(false));

    super.addChild(_first);
    super.addChild(_second);
    first = _first;
    second = _second;
  }

  /**
   * Returns the active Widget.
   */
  public final Widget getActiveChild() {
    // Re-checked on every call, so the shown child follows the controller without any stored
    // state.
    if (getController().isHighlighted()) {
      return second;
    }
    return first;
  }
}
