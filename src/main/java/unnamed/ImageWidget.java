package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws an image, centred in the Widget.
 */
public final class ImageWidget extends SimpleWidget {
  private Image image;

  /**
   * Creates a new <code>ImageWidget</code> from an image resource.
   *
   * @param path the resource path of the image.
   * @throws IOException when the image cannot be read.
   */
  public ImageWidget(String path) throws IOException {
    super(new Container(false));
    // Read once, when the widget is built; a missing image fails the whole App constructor.
    image = Image.createImage(path);
  }

  /**
   * Takes the size of the image.
   */
  public final void layout() {
    // The size always comes from the image, whatever size was set before.
    width = image.getWidth();
    height = image.getHeight();
  }

  protected final void paintActive(Graphics g, int x, int y) {
    // Centred on the current size, so an image given a larger size is drawn in its middle.
    g.drawImage(image, x + width / 2, y + height / 2, Graphics.HCENTER | Graphics.VCENTER);
  }
}
