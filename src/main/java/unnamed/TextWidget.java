package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text, centred at the top of the Widget.
 */
public final class TextWidget extends SimpleWidget {
  /**
   * The text drawn.
   */
  String text = "";

  /**
   * Creates a new <code>TextWidget</code> showing no text.
   */
  public TextWidget() {
    super(new Container(false));
  }

  /**
   * Takes the size of the text.
   */
  public final void layout() {
    Font font = Font.getDefaultFont();
    // The width depends on the text when layout runs, so new text is measured only at the next
    // layout.
    width = font.stringWidth(text);
    height = font.getHeight();
  }

  protected final void paintActive(Graphics g, int x, int y) {
    g.setColor(0);
    // Centred on the width from the last layout.
    g.drawString(text, x + width / 2, y, Graphics.TOP | Graphics.HCENTER);
  }
}
