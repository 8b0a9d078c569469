package kb;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

class a_2 {
  // Maps each scheme constant's ordinal to its switch case number
  static final int[] $SwitchMap$kb$c_2$a_2 = new int[ImageDownloader.Scheme.values().length];

  static {
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.HTTP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.HTTPS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.FILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.CONTENT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.ASSETS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.DRAWABLE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[ImageDownloader.Scheme.UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
