/*
 * Drives the sound board through the MIDlet running in a headless MicroEmulator, with one App
 * shared by every test. startMidlet boots it once, and backToStart puts the shared static sound
 * state back before each test. The helpers paint the canvas into an offscreen image, wait on the
 * display's event queue, and select buttons through the grid's findAt. FakePlayer records the
 * stop, close and volume calls that App makes on its player.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Control;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import Main.Application;

/**
 * The jobs of the app, through the MIDlet running in MicroEmulator; a15 closes it, so it runs last of the a-tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {
  /**
   * The colour that a04 finds at the centre of the highlighted button's image and nowhere else.
   */
  static final int HIGHLIGHT = 0xFFE600;

  /**
   * Set once by startMidlet from App.instance and shared by every test, so one test's screen and
   * selection carry into the next unless backToStart or select changes them.
   */
  static App app;

  /** A player that records what the app does with it. */
  static final class FakePlayer implements Player, VolumeControl {
    boolean stopped;
    boolean closed;
    /**
     * Stays -1 until App calls setLevel, so a09 can tell whether a volume change reached the
     * player.
     */
    int level = -1;

    public void realize() {}
    public void prefetch() {}
    public void start() {}
    public void stop() { stopped = true; }
    public void deallocate() {}
    public void close() { closed = true; }
    public long setMediaTime(long t) { return t; }
    public long getMediaTime() { return 0; }
    public int getState() { return STARTED; }
    public long getDuration() { return 0; }
    public String getContentType() { return "audio/amr"; }
    public void setLoopCount(int count) {}
    public void addPlayerListener(PlayerListener l) {}
    public void removePlayerListener(PlayerListener l) {}
    public Control[] getControls() { return new Control[] {this}; }
    /**
     * Answers only "VolumeControl", which is the name App.setVolume asks for, and returns this
     * same object so the level lands here.
     */
    public Control getControl(String type) { return type.equals("VolumeControl") ? this : null; }
    public void setMute(boolean mute) {}
    public boolean isMuted() { return false; }
    public int setLevel(int l) { return level = l; }
    public int getLevel() { return level; }
  }

  /** Starts the MIDlet once per test JVM. */
  static synchronized void startMidlet() throws Exception {
    // App.instance is static, so the emulator starts only when no App exists yet in this JVM.
    if (App.instance == null) {
      org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "Main.Application"});
    }
    app = App.instance;
  }

  @BeforeClass
  public static void start() throws Exception {
    startMidlet();
  }

  @Before
  public void backToStart() {
    // exit also stops the sound and resets and restarts the slideshow, so each test begins on the
    // start screen.
    if (app.root != app.slideshow) {
      app.exit();
    }
    App.soundOn = true;
    App.volume = 100;
    App.loopCount = 1;
    // Drops any recorded player without closing it, so a later stopSound has nothing to stop.
    App.player = null;
  }

  static Display display() {
    return Display.getDisplay(Application.current);
  }

  /** Waits for the display to show a screen of the given type, as setCurrent takes effect later. */
  static Displayable shown(Class type) throws InterruptedException {
    // Polls at most 20 times, 100 ms apart, and returns the current screen even if the type never
    // came, so the caller's cast or assertSame then fails.
    for (int k = 0; k < 20 && !type.isInstance(display().getCurrent()); k++) {
      Thread.sleep(100);
    }
    return display().getCurrent();
  }

  static Image paintApp() {
    Image image = Image.createImage(app.getWidth(), app.getHeight());
    // Painting also sets label.text from the highlighted button.
    app.paint(image.getGraphics());
    return image;
  }

  static int pixel(Image image, Widget w) {
    int[] rgb = new int[1];
    image.getRGB(rgb, 0, 1, w.getX() + w.width / 2, w.getY() + w.height / 2, 1, 1);
    // Samples the widget's centre; the mask removes the alpha byte so the value compares with
    // HIGHLIGHT.
    return rgb[0] & 0xFFFFFF;
  }

  static Widget button(int i) {
    return (Widget) app.buttons.elementAt(i);
  }

  /** Waits for the display's event thread to run what is queued, such as the showNotify after setCurrent. */
  static void settle() {
    final Object done = new Object();
    // The lock is taken before queuing, so the runnable cannot notify before this thread waits;
    // the wait gives up after 2 s.
    synchronized (done) {
      display().callSerially(new Runnable() {
        public void run() {
          synchronized (done) {
            done.notify();
          }
        }
      });
      try {
        done.wait(2000);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** Enters the grid if needed and highlights button i through the grid's findAt, once its layout has settled. */
  static void select(int i) {
    if (app.root == app.slideshow) {
      // -5 takes the FIRE branch of keyPressed, which leaves the slideshow for the grid.
      app.keyPressed(-5);
    }
    // Lets the showNotify queued by the screen change run before the grid is searched.
    settle();
    paintApp();
    // findAt sets the active child in each layout on the way down, which is what makes highlighted
    // return the button.
    assertSame(button(i), app.grid.findAt(button(i).getX(), button(i).getY()));
    assertSame(button(i), app.highlighted());
  }

  static Widget frameAfter(long millis) throws InterruptedException {
    Thread.sleep(millis);
    return app.slideshow.getActiveChild();
  }

  @Test
  public void a01StartShowsTheSlideshowAdvancingOnTimerTicks() throws Exception {
    assertSame(app, shown(App.class));
    assertSame(app.slideshow, app.root);
    assertEquals(app.strings.exitLabel, app.exitCommand.getLabel());
    // 2.5 s is two and a half frame times of 1000 ms, so a running slideshow must have moved on.
    assertNotSame(app.slideshow.getActiveChild(), frameAfter(2500));
  }

  @Test
  public void a02LocaleChoosesStringsByItsFirstTwoLettersElseEnglish() {
    // "de-DE" starts with "de", the code at index 1; "xx_XX" matches no code and falls back to
    // index 0.
    assertEquals("AUSGANG", App.chooseStrings("de-DE").exitLabel);
    assertEquals("SALIR", App.chooseStrings("es").exitLabel);
    assertEquals("EXIT", App.chooseStrings("xx_XX").exitLabel);
    assertEquals("EXIT", App.chooseStrings(null).exitLabel);
    // The in-process host gives no locale.
    assertEquals("EXIT", app.strings.exitLabel);
  }

  @Test
  public void a03FireEntersTheGridAndStopsTheSlideshow() throws Exception {
    app.keyPressed(-5);
    assertTrue(app.buttons.contains(app.highlighted()));
    assertEquals(app.strings.backLabel, app.backCommand.getLabel());
    // Once stopped, the picture stays put for longer than one frame time.
    assertSame(app.slideshow.getActiveChild(), frameAfter(1500));
  }

  @Test
  public void a04GridShowsTheLabelAndTheHighlightOfTheHighlightedButton() {
    // Button 3 is the fourth sound, "burp"; button 15 is a control, so its index is outside sounds
    // and the label is empty.
    select(3);
    Image image = paintApp();
    assertEquals("BURP", app.label.text);
    for (int i = 0; i < app.buttons.size(); i++) {
      assertEquals("button " + i, i == 3, pixel(image, button(i)) == HIGHLIGHT);
    }
    select(15);
    paintApp();
    assertEquals("", app.label.text);
  }

  @Test
  public void a05KeysMoveTheHighlightAndAPointerPressRunsTheButton() {
    // Each row keeps its own active child, so choosing 9 and 1 first makes the up and down moves
    // from 5 land in column one of those rows.
    select(9);
    select(1);
    select(5);
    int[] keys = {-4, -3, 54, 52, -2, -1, 56, 50};
    // From 5: right gives 6, left 5, key 6 gives 6, key 4 gives 5, down 9, up 5, key 8 gives 9,
    // key 2 gives 5.
    int[] expected = {6, 5, 6, 5, 9, 5, 9, 5};
    for (int k = 0; k < keys.length; k++) {
      app.keyPressed(keys[k]);
      assertSame("key " + keys[k], button(expected[k]), app.highlighted());
    }
    paintApp();
    // Button 13 is the second control; the press lands 2 pixels inside it and turns the sound off.
    app.pointerPressed(button(13).getX() + 2, button(13).getY() + 2);
    assertSame(button(13), app.highlighted());
    assertFalse(App.soundOn);
  }

  @Test
  public void a06FireOnASoundStopsTheCurrentPlayerAndPlaysTheResource() throws Exception {
    FakePlayer current = new FakePlayer();
    App.player = current;
    select(7);
    app.keyPressed(Canvas.KEY_NUM5);
    // KEY_NUM5 runs the highlighted button like FIRE, and playSound first stops and closes the
    // current player.
    assertTrue(current.stopped && current.closed);
    // MicroEmulator gives no AMR player; the sound resource is there for a phone.
    assertNull(App.player);
    assertNotNull(App.class.getResourceAsStream(app.sounds[7].getSoundPath()));
  }

  @Test
  public void a07StopClosesThePlayerAndCopesWithNone() {
    FakePlayer current = new FakePlayer();
    App.player = current;
    select(12);
    app.keyPressed(-5);
    assertTrue(current.closed);
    assertNull(App.player);
    // A second stop with no player left must not throw.
    app.keyPressed(-5);
  }

  @Test
  public void a08SoundOffStopsPlaybackAndSkipsPlaysUntilOnAgain() {
    FakePlayer current = new FakePlayer();
    App.player = current;
    // The first press turns the sound off; playSound then returns early, and only after the second
    // press turns it on does playSound close the player it finds.
    select(13);
    app.keyPressed(-5);
    assertFalse(App.soundOn);
    assertTrue(current.closed);
    FakePlayer later = new FakePlayer();
    App.player = later;
    App.playSound(0);
    assertFalse(later.closed);
    app.keyPressed(-5);
    App.playSound(0);
    assertTrue(later.closed);
  }

  @Test
  public void a09VolumeStepsUpAndWrapsToTheLowestOnTheCurrentPlayer() {
    FakePlayer current = new FakePlayer();
    App.player = current;
    select(14);
    // Starting from 100, the first step wraps to 25, then it climbs by 25 to 100 and wraps again.
    int[] expected = {25, 50, 75, 100, 25};
    for (int k = 0; k < expected.length; k++) {
      app.keyPressed(-5);
      assertEquals(expected[k], App.volume);
      assertEquals(expected[k], current.level);
    }
  }

  @Test
  public void a10RepeatButtonsSetTheLoopCountOfLaterPlays() {
    // Button 16 is the loop control, which sets -1; button 15 is once, which sets 1.
    select(16);
    app.keyPressed(-5);
    assertEquals(-1, App.loopCount);
    select(15);
    app.keyPressed(-5);
    assertEquals(1, App.loopCount);
  }

  @Test
  public void a11InfoShowsTheDescriptionWithBack() throws Exception {
    select(17);
    app.keyPressed(-5);
    Form form = (Form) shown(Form.class);
    assertEquals(app.strings.description, ((StringItem) form.get(0)).getText());
  }

  @Test
  public void a12BackOnTheTextShowsTheGrid() throws Exception {
    select(17);
    app.keyPressed(-5);
    Form form = (Form) shown(Form.class);
    // The form is not the canvas, so commandAction sends the code for leaving the text screen.
    app.commandAction(app.backCommand, form);
    assertSame(app, shown(App.class));
    // The grid keeps its selection while the form is shown.
    assertSame(button(17), app.highlighted());
  }

  @Test
  public void a13ShownAgainTheScreenIsLaidOutAgain() throws Exception {
    select(0);
    // Shrinks the layout so that only the showNotify after setCurrent can bring it back to the
    // canvas size.
    app.root.setSize(1, 1);
    display().setCurrent(new Form(null));
    display().setCurrent(app);
    for (int k = 0; k < 20 && app.root.width != app.getWidth(); k++) {
      Thread.sleep(100);
    }
    assertEquals(app.getWidth(), app.root.width);
    assertEquals(app.getHeight(), app.root.height);
  }

  @Test
  public void a14BackOnTheGridStopsTheSoundAndRestartsTheSlideshow() throws Exception {
    FakePlayer current = new FakePlayer();
    App.player = current;
    select(2);
    Thread.sleep(1200);
    // Back on the canvas itself takes the code that ends the grid and returns to the start screen.
    app.commandAction(app.backCommand, app);
    assertTrue(current.closed);
    assertSame(app.slideshow, app.root);
    // The restart resets the slideshow to its first picture before it runs on.
    assertSame(app.slideshow.children.get(0), app.slideshow.getActiveChild());
    assertNotSame(app.slideshow.children.get(0), frameAfter(2500));
  }

  @Test
  public void a15ExitOnTheStartScreenDestroysTheMidlet() throws Exception {
    Application midlet = Application.current;
    assertSame(midlet, MIDletBridge.getCurrentMIDlet());
    app.commandAction(app.exitCommand, app);
    // Destruction is asynchronous, so this polls for about 2 s until the emulator no longer
    // reports this MIDlet.
    for (int k = 0; k < 20 && MIDletBridge.getCurrentMIDlet() == midlet; k++) {
      Thread.sleep(100);
    }
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void eachLocaleHasItsStringsAtItsIndexWithTwelveSounds() {
    Object[] codes = LocalizedStrings.forLocale(true, null);
    // chooseStrings uses a code's position as the index of its strings, so this order fixes which
    // language each index means.
    assertArrayEquals(new Object[] {"en", "de", "fr", "it", "es", "pt"}, codes);
    for (int i = 0; i < codes.length; i++) {
      Object[] entries = LocalizedStrings.forLocale(false, (String) codes[i]);
      for (int j = 0; j < entries.length; j++) {
        // Each locale's array holds its strings only at its own index.
        assertEquals(i == j, entries[j] != null);
      }
      LocalizedStrings strings = (LocalizedStrings) entries[i];
      assertEquals(12, strings.soundNames.length);
      assertNotNull(strings.description + strings.exitLabel + strings.backLabel);
    }
    assertEquals("ZUR\u00DCCK", ((LocalizedStrings) LocalizedStrings.forLocale(false, "de")[1]).backLabel);
    // An unknown code yields six empty slots.
    assertArrayEquals(new Object[6], LocalizedStrings.forLocale(false, "xx"));
  }

  @Test
  public void resourceInfoBuildsItsPathsAndLabelAndTheResourcesExist() {
    ResourceInfo burp = app.sounds[3];
    // All four paths come from the sound name, and the label from soundNames at the same index.
    assertEquals("/img/m_burp.png", burp.getImagePath());
    assertEquals("/img/im_burp.png", burp.getIconPath());
    assertEquals("/img/im_burp_o.png", burp.getHighlightPath());
    assertEquals("/snd/burp.amr", burp.getSoundPath());
    assertEquals(app.strings.soundNames[3], burp.getLabel());
    for (int i = 0; i < app.sounds.length; i++) {
      String[] paths = {app.sounds[i].getImagePath(), app.sounds[i].getIconPath(),
        app.sounds[i].getHighlightPath(), app.sounds[i].getSoundPath()};
      for (int k = 0; k < paths.length; k++) {
        assertNotNull(paths[k], App.class.getResourceAsStream(paths[k]));
      }
    }
  }
}
