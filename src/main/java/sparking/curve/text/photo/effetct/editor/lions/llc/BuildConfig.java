package sparking.curve.text.photo.effetct.editor.lions.llc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
