package Main;

import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import unnamed.App;

/**
 * The MIDlet that the phone starts: it creates the App once and shows it.
 */
public final class Application extends MIDlet {
  /**
   * The running MIDlet.
   */
  public static Application current;

  protected void startApp() throws MIDletStateChangeException {
    current = this;
    // startApp runs again after every pause; the App constructor sets App.instance, so the App,
    // its images and its timer are built only once.
    if (App.instance == null) {
      try {
        new App();
      } catch (IOException e) {
        throw new MIDletStateChangeException(e.toString());
      }
    }
    Display.getDisplay(this).setCurrent(App.instance);
  }

  protected void pauseApp() {}

  protected void destroyApp(boolean unconditional) {}

  /**
   * Destroys the MIDlet.
   */
  public void closeApplication() {
    destroyApp(true);
    notifyDestroyed();
  }
}
