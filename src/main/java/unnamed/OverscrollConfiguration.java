/*
 * Value class whose only state is a draw padding created as zero by zero. The glow colour is a
 * constant packed colour that appears in equals and toString.
 */
package unnamed;

public final class OverscrollConfiguration {

    public final Padding drawPadding;

    public OverscrollConfiguration() {
        this.drawPadding = new Padding(0.0f, 0.0f);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!OverscrollConfiguration.class.equals(other != null ? other.getClass() : null))
            return false;
        OverscrollConfiguration that = (OverscrollConfiguration) other;
        // The constant compared with itself is always equal, so equality reduces to comparing the
        // padding.
        return UnsignedLongs.areEqual(-43234558140743680L, -43234558140743680L) && this.drawPadding.equals(that.drawPadding);
    }

    @Override
    public final int hashCode() {
        // Subtracts a fixed offset from the padding hash, so equal paddings still give equal
        // hashes.
        return drawPadding.hashCode() - 312056230;
    }

    @Override
    public final String toString() {
        return "OverscrollConfiguration(glowColor=" + ColorValue.format(-43234558140743680L) + ", drawPadding=" + this.drawPadding + ")";
    }
}
