/*
 * Holds a table, filled once when the class loads, that maps each ImageDownloader.Scheme
 * constant's ordinal to a fixed number from 1 to 7. A switch on that number can then stand in for
 * a switch on the scheme itself.
 */
package kb;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

class SchemeSwitchMap {
  // Maps each scheme constant's ordinal to its switch case number
  static final int[] caseOfScheme = new int[ImageDownloader.Scheme.values().length];

  static {
    // Each entry sits in its own try, so a constant absent from the loaded enum raises
    // NoSuchFieldError only for that entry. That entry stays 0 while the rest are still filled.
    try {
      caseOfScheme[ImageDownloader.Scheme.HTTP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.HTTPS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.FILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.CONTENT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.ASSETS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.DRAWABLE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseOfScheme[ImageDownloader.Scheme.UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
