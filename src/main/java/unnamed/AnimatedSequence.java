package unnamed;

/**
 * Displays child <code>Widget</code> objects in a sequence. Frames
 * advance on tick() while the sequence is started.
 */
public final class AnimatedSequence extends Group implements Animated {
  /**
   * Index of the frame being displayed.
   */
  private int frameIndex;

  /**
   * At which time we've started displaying the current frame.
   */
  private long frameStartTime;

  /**
   * For how long is each of the children displayed.
   */
  private long[] frameDurations;

  /**
   * How many start()'s were called without a matching stop().
   */
  private int activeCount;

  /**
   * Creates a new <code>AnimatedSequence</code> showing the given
   * children as frames.
   */
  public AnimatedSequence(Widget[] _children,
    long[] _frameDurations) {
    // Each sequence owns a new non-wrapping Container as its controller.
    super(new Container(false));
    // Enabled so the widget registers with a listener once one is set.
    markEnabled(true);

    for (int i = 0; i < _children.length; i++) {
      super.addChild(_children[i]);
    }

    // The array is kept, not copied; it needs one duration per child, indexed by frameIndex.
    frameDurations = _frameDurations;
    frameIndex = 0;
    frameStartTime = 0;
    activeCount = 0;
  }

  public final void start() {
    // Start and stop are counted, so frames run until every start() has a matching stop(); extra
    // stops make the count negative and keep it stopped.
    activeCount++;
  }

  public final void stop() {
    activeCount--;
  }

  public final void reset() {
    // The frame start time is cleared, so frame 0 is timed afresh from the next tick.
    frameIndex = 0;
    frameStartTime = 0;
  }

  /**
   * Returns the active Widget.
   */
  public final Widget getActiveChild() {
    return children.get(frameIndex);
  }

  /**
   * An external object calls this method to advance to the next frame
   * once the current one has been shown long enough.
   */
  public final void tick() {
    if (activeCount > 0) {
      // Zero marks that no frame has been timed yet; the first running tick only records the time.
      if (frameStartTime == 0) {
        frameStartTime = System.currentTimeMillis();
      } else {
        long passed = (System.currentTimeMillis() - frameStartTime);
        // Frames advance at most one per tick, so a long pause still moves only one frame.
        if (passed > frameDurations[frameIndex]) {
          // Wraps to frame 0 after the last child; an empty sequence fails with division by zero.
          frameIndex = (frameIndex + 1) % children.size();

          frameStartTime = System.currentTimeMillis();

          getListener().repaint();
        }
      }
    }
  }
}
