package unnamed;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import Main.Application;

/**
 * The sound board: a Canvas showing the start screen or the grid of
 * sounds, and the player of the sounds.
 */
public final class App extends Canvas implements WidgetListener, CommandListener {
  /**
   * The running application.
   */
  public static App instance;

  /**
   * The position of a name is its sound index everywhere: sounds[i], MenuCommand(50, i), the
   * labels and the grid order, four to a row.
   */
  private static final String[] SOUNDS = {"scream", "suck", "ohhh", "burp", "clap", "cough",
    "drink", "fart", "heart", "kiss", "snore", "walk"};

  /**
   * Same order as the controls array below; control i becomes button SOUNDS.length + i, so 12 is
   * stop and 17 is info.
   */
  private static final String[] CONTROLS = {"stop", "sound", "volume", "once", "loop", "info"};

  /**
   * Difference between two volume levels; the highest level is 100.
   */
  private static final int VOLUME_STEP = 25;

  /**
   * How long each picture of the start screen is shown, in milliseconds.
   */
  private static final long FRAME_TIME = 1000;

  static Player player;
  static boolean soundOn = true;
  static int volume = 100;
  static int loopCount = 1;

  /**
   * The strings of the device locale.
   */
  public LocalizedStrings strings;

  /**
   * Only the twelve sounds; buttons at index 12 and above are controls, which paint gives an empty
   * label.
   */
  final ResourceInfo[] sounds = new ResourceInfo[SOUNDS.length];

  /**
   * The grid buttons and, at the same index, their commands.
   */
  final Vector buttons = new Vector();
  /**
   * Kept parallel to buttons; run finds a button's command by the button's index, so both are
   * added together in button().
   */
  private final Vector commands = new Vector();

  /**
   * The enabled widgets, ticked by the timer.
   */
  private final ItemList ticking = new ItemList();

  final AnimatedSequence slideshow;
  final Layout grid;
  private final Widget menu;
  final TextWidget label = new TextWidget();
  final Command exitCommand;
  final Command backCommand;

  /**
   * The root of the screen shown.
   */
  Widget root;

  /**
   * Creates the application and shows its start screen.
   *
   * @throws IOException when an image cannot be read.
   */
  public App() throws IOException {
    instance = this;
    // The property can be null; chooseStrings then gives English.
    strings = chooseStrings(System.getProperty("microedition.locale"));
    exitCommand = new Command(strings.exitLabel, Command.EXIT, 1);
    backCommand = new Command(strings.backLabel, Command.BACK, 1);
    setCommandListener(this);

    Widget[] pictures = new Widget[SOUNDS.length];
    long[] durations = new long[SOUNDS.length];
    ColumnLayout column = new ColumnLayout();
    column.setAlignment('c');
    RowLayout row = null;
    for (int i = 0; i < SOUNDS.length; i++) {
      sounds[i] = new ResourceInfo(i, SOUNDS[i], 36, 32);
      pictures[i] = new ImageWidget(sounds[i].getImagePath());
      durations[i] = FRAME_TIME;
      // Index 0 always opens a row, so row is set before its first use; twelve sounds make three
      // rows of four.
      if (i % 4 == 0) {
        row = new RowLayout();
        column.addChild(row);
      }
      row.addChild(button(sounds[i], new MenuCommand(50, i)));
    }
    MenuCommand[] controls = {new MenuCommand(60), new MenuCommand(20), new MenuCommand(30),
      new MenuCommand(40, 1), new MenuCommand(40, -1), new MenuCommand(301, strings.description)};
    row = new RowLayout();
    for (int i = 0; i < controls.length; i++) {
      row.addChild(button(new ResourceInfo(SOUNDS.length + i, CONTROLS[i], 24, 20), controls[i]));
    }
    column.addChild(row);
    grid = column;

    // The label line lies underneath the screen, above the grid.
    ColumnLayout top = new ColumnLayout();
    top.setAlignment('c');
    top.addChild(new ScrollArea(0, Font.getDefaultFont().getHeight(), true, false));
    top.addChild(grid);
    top.attachNext(label);
    menu = top;
    slideshow = new AnimatedSequence(pictures, durations);
    // Each screen's controller wraps, so its repaint covers the whole screen, and every widget
    // gets this App as its listener.
    setUp(menu);
    setUp(slideshow);

    // Ticks the registered widgets every 100 ms on the timer thread, from the start and for as
    // long as the app runs.
    new Timer().schedule(new TimerTask() {
      public void run() {
        ticking.tick();
      }
    }, 0, 100);
    showStart();
  }

  /**
   * Returns the strings of the given locale, by its first two letters;
   * English for a missing or unknown locale.
   */
  static LocalizedStrings chooseStrings(String locale) {
    // Index 0 is the fallback. Every matching code overwrites index, so the last matching code in
    // the list wins.
    Object[] codes = LocalizedStrings.forLocale(true, null);
    int index = 0;
    for (int i = 0; locale != null && i < codes.length; i++) {
      if (locale.startsWith((String) codes[i])) {
        index = i;
      }
    }
    // The array for a code holds that locale's strings only at the code's own index.
    return (LocalizedStrings) LocalizedStrings.forLocale(false, (String) codes[index])[index];
  }

  private Widget button(ResourceInfo info, MenuCommand command) throws IOException {
    Widget button = new ScaledElement(10, 10, new ConditionalPair(
      new ImageWidget(info.getIconPath()), new ImageWidget(info.getHighlightPath())));
    buttons.addElement(button);
    commands.addElement(command);
    return button;
  }

  private void setUp(Widget screen) {
    ((Container) screen.getController()).setWrapping(true);
    screen.setListenerAndPropagate(this);
  }

  /**
   * Returns the highlighted button, or <code>null</code> on the start screen.
   */
  Widget highlighted() {
    // The start screen has no grid, so this gives null; otherwise it follows the active child down
    // the nested layouts to a button.
    Widget w = root == menu ? grid : null;
    while (w instanceof Layout) {
      w = ((Layout) w).getActiveChild();
    }
    return w;
  }

  private void run(Widget button) {
    // A null, or a layout returned by findAt when the point hits no child, gives -1 and runs
    // nothing.
    int i = buttons.indexOf(button);
    if (i >= 0) {
      ((MenuCommand) commands.elementAt(i)).execute();
    }
  }

  private void show(Widget screen, Command remove, Command add) {
    root = screen;
    // MIDP ignores removing a command that is not on the Canvas, so show can swap commands from
    // either screen.
    removeCommand(remove);
    addCommand(add);
    Display.getDisplay(Application.current).setCurrent(this);
    refresh();
  }

  private void showStart() {
    // Reset before start so the start screen always begins at the first picture.
    slideshow.reset();
    slideshow.start();
    show(slideshow, backCommand, exitCommand);
  }

  /**
   * Stops the slideshow and shows the grid.
   */
  public void enter() {
    slideshow.stop();
    showMenu();
  }

  /**
   * Shows the grid.
   */
  public void showMenu() {
    show(menu, exitCommand, backCommand);
  }

  /**
   * Stops the sound and goes back to the start screen.
   */
  public void exit() {
    stopSound();
    showStart();
  }

  /**
   * Shows a screen with the given text.
   */
  public void showText(String text) {
    // The Form shares this listener; its back command arrives in commandAction with a Displayable
    // other than this Canvas.
    Form form = new Form(null);
    form.append(text);
    form.addCommand(backCommand);
    form.setCommandListener(this);
    Display.getDisplay(Application.current).setCurrent(form);
  }

  /**
   * Lays the screen out again for the display size and repaints it.
   */
  public void refresh() {
    // layout sets the natural sizes and setSize then overrides them with the display size; the
    // other order would lose the display size.
    root.layout();
    root.setSize(getWidth(), getHeight());
    repaint();
  }

  /**
   * Turns the sound off, stopping the playback, or on again.
   */
  public static void toggleSound() {
    soundOn = !soundOn;
    if (!soundOn) {
      stopSound();
    }
  }

  /**
   * Steps the volume up, from the highest level back to the lowest.
   */
  public static void changeVolume() {
    // Cycle from 100: 25, 50, 75, 100, 25; any level of 100 or more wraps to 25.
    volume = volume >= 100 ? VOLUME_STEP : volume + VOLUME_STEP;
    setVolume();
  }

  private static void setVolume() {
    // Only the current player is set; playSound calls this for every new player, so the level
    // carries over.
    if (player != null) {
      VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
      if (control != null) {
        control.setLevel(volume);
      }
    }
  }

  /**
   * Sets how many times the later sounds play; -1 loops them.
   */
  public static void setRepeat(int count) {
    loopCount = count;
  }

  /**
   * Plays the sound of the given index when the sound is on.
   */
  public static void playSound(int index) {
    if (!soundOn) {
      return;
    }
    // Only one player exists at a time: the last one is stopped and closed before a new one is
    // made.
    stopSound();
    try {
      player = Manager.createPlayer(
        App.class.getResourceAsStream(instance.sounds[index].getSoundPath()), "audio/amr");
      // A phone that cannot play the sound gives no player.
      if (player != null) {
        player.realize();
        // A count of -1 makes the player loop until stopped.
        player.setLoopCount(loopCount);
        setVolume();
        player.start();
      }
    } catch (IOException e) {
    } catch (MediaException e) {
    }
  }

  /**
   * Stops and closes the player.
   */
  public static void stopSound() {
    if (player != null) {
      try {
        // A failing stop still lets close run and player be cleared.
        player.stop();
      } catch (MediaException e) {
      }
      player.close();
      player = null;
    }
  }

  protected void paint(Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    int i = buttons.indexOf(highlighted());
    // Set before the paint so the label line shows the button highlighted now.
    label.text = i >= 0 && i < sounds.length ? sounds[i].getLabel() : "";
    root.paint(g, 0, 0);
  }

  protected void keyPressed(int keyCode) {
    int action = getGameAction(keyCode);
    if (root == slideshow) {
      if (action == FIRE) {
        new MenuCommand(1).execute();
      }
    } else if (action == FIRE || keyCode == KEY_NUM5) {
      run(highlighted());
    } else {
      // The codes that ColumnLayout and RowLayout take as their next and prev keys.
      int code = keyCode == KEY_NUM8 ? 221 : keyCode == KEY_NUM2 ? 222
        : keyCode == KEY_NUM6 ? 223 : keyCode == KEY_NUM4 ? 224
        : action == DOWN ? 202 : action == UP ? 208
        : action == RIGHT ? 204 : action == LEFT ? 206 : 0;
      // The root is the grid screen here, so highlighted is not null; unmapped keys send 0, which
      // the layouts pass on to their parents.
      highlighted().onKeyDown(code, 0);
    }
  }

  protected void pointerPressed(int x, int y) {
    if (root == menu) {
      run(grid.findAt(x, y));
      repaint();
    }
  }

  protected void showNotify() {
    // Runs each time the Canvas becomes current again, such as on return from the text Form.
    new MenuCommand(10).execute();
  }

  public void commandAction(Command c, Displayable d) {
    // Exit gives 499; any other command gives 11 from this Canvas and 300 from the text Form.
    new MenuCommand(c == exitCommand ? 499 : d == this ? 11 : 300).execute();
  }

  public void register(Widget w) {
    ticking.add(w);
  }

  public void invalidate(Widget w) {
    repaint();
  }

  public boolean isHighlighted(Widget w) {
    return w == highlighted();
  }
}
