package unnamed;

/**
 * Something the user can run.
 */
public interface Action {
  /**
   * Runs the action.
   */
  void execute();
}
