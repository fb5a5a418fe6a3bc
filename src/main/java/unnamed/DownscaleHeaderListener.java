/*
 * Serves as ImageDecoder's header callback, which runs before any pixels are decoded. It writes
 * the original width and height into the caller's IntRefs and, only when needed, asks the decoder
 * for a smaller target size.
 */
package unnamed;

import android.graphics.ImageDecoder;

/**
 * Records the source size of a decode and scales the decode down, keeping the aspect, so its longer
 * side is at most maxDimension. Smaller sources keep their size.
 */
public final class DownscaleHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final IntRef width;
    public final IntRef height;
    public final int maxDimension;

    public DownscaleHeaderListener(IntRef width, IntRef height, int maxDimension) {
        this.width = width;
        this.height = height;
        this.maxDimension = maxDimension;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        width.value = info.getSize().getWidth();
        height.value = info.getSize().getHeight();
        int longer = Math.max(width.value, height.value);
        if (longer > maxDimension) {
            // For example, 4000×3000 with maxDimension 2000 gives scale 0.5 and target 2000×1500.
            // Math.max(1, …) keeps a very thin side from rounding to zero.
            double scale = maxDimension / (double) longer;
            decoder.setTargetSize(Math.max(1, (int) Math.round(width.value * scale)),
                    Math.max(1, (int) Math.round(height.value * scale)));
        }
    }
}
