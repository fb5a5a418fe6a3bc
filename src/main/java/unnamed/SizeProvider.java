/*
 * Task that measures one dimension of the size source and returns it as a boxed Float.
 */
package unnamed;

public final class SizeProvider implements Task {

    public final byte type;

    public final SizeSource sizes;

    public SizeProvider(SizeSource sizes, byte type) {
        this.type = type;
        this.sizes = sizes;
    }

    @Override
    public final Object call() {
        // type 0 measures the width; every other value measures the height.
        switch (type) {
            case 0:
                return (float)this.sizes.sizes.width.measure();
            default:
                return (float)this.sizes.sizes.height.measure();
        }
    }
}
