package unnamed;

/**
 * Something that runs over time.
 */
public interface Animated {
  /**
   * Starts running.
   */
  void start();

  /**
   * Stops running.
   */
  void stop();

  /**
   * Starts over from the beginning.
   */
  void reset();
}
