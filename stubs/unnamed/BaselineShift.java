package unnamed;

/**
 * Stand-in for Compose's BaselineShift (a fraction of the font size): one value, compared by content.
 */
public final class BaselineShift {
    public final float value;

    public BaselineShift(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaselineShift && Float.compare(((BaselineShift) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "BaselineShift(value=" + value + ")";
    }
}
