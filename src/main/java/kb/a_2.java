package kb;

class a_2 {
  // Maps each scheme constant's ordinal to its switch case number
  static final int[] $SwitchMap$kb$c_2$a_2 = new int[c_2.a_2.values().length];

  static {
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.HTTP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.HTTPS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.FILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.CONTENT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.ASSETS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.DRAWABLE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$kb$c_2$a_2[c_2.a_2.UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
