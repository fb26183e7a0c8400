package camera;

import app.core.r1_2;

public final class ConfigPair {

    /**
     * Both fields are final, so a pair never changes after it is built.
     */
    public final r1_2 a;
    public final r1_2 b;

    /**
     * a: extended config, b: camera config.
     */
    public ConfigPair(r1_2 first, r1_2 second) {
      this.a = first;
      this.b = second;
    }
}
