package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws its child element scaled to fit the view. The user can
 * additionally specify the percentage of the child element size
 * which should be used as margin.
 */
public final class ScaledElement extends WrapperWidget {
  private int xMargin;
  private int xPadding;
  private int yMargin;
  private int yPadding;

  /**
   * Creates a new instance of this class with padding equal to
   * the margin percentages.
   * 
   * @param xm child element size percentage used as margin along the X axis.
   * @param ym child element size percentage used as margin along the Y axis.
   * @param elem the element to draw
   */
  public ScaledElement(int xm, int ym, Widget elem) {
    // The padding equals the margin, so the child gets the same space on both sides of each axis.
    this(xm, xm, ym, ym, elem);
  }

  /**
   * @param xMargin child element size percentage used as margin along the X axis.
   * @param xPadding child element size percentage used as padding along the X axis.
   * @param yMargin child element size percentage used as margin along the Y axis.
   * @param yPadding child element size percentage used as padding along the Y axis.
   * @param elem the element to draw
   */
  private ScaledElement(int xMargin, int xPadding, int yMargin, int yPadding,
    Widget elem) {
    super(elem);

    this.xMargin = xMargin;
    this.xPadding = xPadding;
    this.yMargin = yMargin;
    this.yPadding = yPadding;
  }

  /**
   * Returns the smallest integer size which, increased by the margin
   * and padding, reaches the given size along the X axis.
   */
  protected final int fitX(int size) {
    // Margin and padding are both percentages of the child size, so they are added into one
    // percentage.
    return solveScale(size, xMargin + xPadding);
  }

  /**
   * Returns the smallest integer size which, increased by the margin
   * and padding, reaches the given size along the Y axis.
   */
  protected final int fitY(int size) {
    return solveScale(size, yMargin + yPadding);
  }

  /**
   * Returns the X size of the child element increased by the
   * margin and the padding.
   */
  protected final int getMaxX() {
    return expand(child.width, xMargin + xPadding);
  }

  /**
   * Returns the Y size of the child element increased by the
   * margin and the padding.
   */
  protected final int getMaxY() {
    return expand(child.height, yMargin + yPadding);
  }

  /**
   * Returns the smallest integer value which, increased by the given
   * percentage, is not less than the available size.
   *
   * @param availableSize the available screen size along an axis.
   * @param padding percentage by which the value is increased.
   */
  private int solveScale(int availableSize, int padding) {
    // Integer division can round down below the exact answer, so the loop below steps up until the
    // expanded value reaches availableSize. For size 100 and 20 percent: 10000 / 120 = 83,
    // expand(83, 20) = 99, so the result is 84.
    int scale = 100 * availableSize / (100 + padding);
    // A negative padding of -100 or less makes the start divide by zero or never reach the size.
    while (expand(scale, padding) < availableSize) {
      scale++;
    }
    return scale;
  }

  /**
   * Returns a value increased by the specified percentage. Returns 0
   * if the original value was 0.
   *
   * @param _value the value that needs to be increased.
   * @param _percentage percentage by which the value will be increased.
   *
   * @return the expanded value.
   */
  private static int expand(int _value, int _percentage) {
    // The percentage part is rounded down, for example expand(83, 20) = 83 + 16 = 99.
    return _value + _value * _percentage / 100;
  }

  public final void paintScaled(Graphics g, int x, int y) {
    // Only the margin shifts the child; the padding is extra space left after it on the far side.
    int xOfs = x + child.width * xMargin / 100;
    int yOfs = y + child.height * yMargin / 100;
    // Clipped to the child size so it cannot draw into the margin or padding.
    setClipRect(g, xOfs, yOfs, child.width, child.height);
    child.paint(g, xOfs, yOfs);
  }
}
