package unnamed;

/**
 * Stand-in for the SystemBarStyle that androidx.activity's automatic style makes: a bar that is
 * dark when the resources are in night mode.
 */
public final class Cell extends ThemeHolder {
    public Cell(ByteBox spec) {
        super(spec);
    }
}
