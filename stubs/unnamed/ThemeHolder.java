package unnamed;

/**
 * Stand-in for androidx.activity's SystemBarStyle: the style of one system bar, whose spec tells
 * from the resources whether the bar is dark.
 */
public class ThemeHolder {
    public final ByteBox spec;

    public ThemeHolder(ByteBox spec) {
        this.spec = spec;
    }
}
