/*
 * Maps an integer command id to one application call, run by execute; the constructors choose
 * whether the command also carries argument or text.
 */
package unnamed;

import Main.Application;

public final class MenuCommand implements Action {
  private int commandId = -1;
  private int argument = -1;
  /**
   * The text that command 301 shows.
   */
  private String text = "";

  public MenuCommand(int _commandId) {
    commandId = _commandId;
  }

  public MenuCommand(int _commandId, int _argument) {
    commandId = _commandId;
    argument = _argument;
  }

  public MenuCommand(int _commandId, String _text) {
    commandId = _commandId;
    text = _text;
  }

  public final void execute() {
    // An id with no case does nothing. Ids 20, 30, 40 and 50 refresh after changing state; 60 does
    // not.
    switch (commandId) {
      case 1:
        App.instance.enter();
        break;
      
      case 10:
        App.instance.refresh();
        break;
      
      case 11:
        App.instance.exit();
        break;
      
      case 20:
        App.toggleSound();
        App.instance.refresh();
        break;
      
      case 30:
        App.changeVolume();
        App.instance.refresh();
        break;
      
      case 40:
        // argument stays -1 when the command was built without it, and that value is passed on
        // unchanged.
        App.setRepeat(argument);
        App.instance.refresh();
        break;
      
      case 50:
        App.playSound(argument);
        App.instance.refresh();
        break;
      
      case 60:
        App.stopSound();
        break;
      
      case 300:
        App.instance.showMenu();
        break;

      case 301:
        App.instance.showText(text);
        break;

      case 499:
        Application.current.closeApplication();
        break;
    }
  }
}
