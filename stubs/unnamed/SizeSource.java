package unnamed;

/**
 * Stand-in for a Compose layout's size state: sizes holds its width and height, each measured on
 * demand.
 */
public final class SizeSource {
    public final Size sizes;

    public SizeSource(Size sizes) {
        this.sizes = sizes;
    }

    public static final class Size {
        public final Measure width;
        public final Measure height;

        public Size(Measure width, Measure height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Measure {
        int measure();
    }
}
