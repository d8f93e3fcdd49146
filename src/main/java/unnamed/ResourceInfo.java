/*
 * Derives resource paths from one name; for example, name "kiss" gives "/img/m_kiss.png",
 * "/img/im_kiss_o.png" and "/snd/kiss.amr".
 */
package unnamed;

/**
 * Contains information about an application resource (e.g a sound or
 * an image).
 */
public final class ResourceInfo {
  private int index;

  private String name;

  private int width;
  private int height;

  public ResourceInfo(int indexVal, String nameVal, int widthVal,
    int heightVal) {
    index = indexVal;
    name = nameVal;
    width = widthVal;
    height = heightVal;
  }

  public final String getImagePath() {
    return "/img/m_" + name + ".png";
  }
  
  public final String getIconPath() {
    return "/img/im_" + name + ".png";
  }
  
  public final String getHighlightPath() {
    return "/img/im_" + name + "_o.png";
  }
  
  public final int getWidth() {
    return width;
  }
  
  public final int getHeight() {
    return height;
  }
  
  public final String getSoundPath() {
    return "/snd/" + name + ".amr";
  }
  
  public final String getLabel() {
    // index selects from the sound names of the current locale, so it must be below their count,
    // which is twelve in every shown list.
    return App.instance.strings.soundNames[index];
  }
}
