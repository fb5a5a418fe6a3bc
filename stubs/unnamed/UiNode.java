package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Compose's LayoutNode: one node of the tree the composer records, holding what the
 * node setters and the text, image and canvas composables put in it. ContentView shows it.
 */
public final class UiNode {
    public LayoutPolicy policy;
    public UiModifier modifier = EmptyModifier.INSTANCE;
    public String text;
    public long color;
    public long fontSize;
    public Bitmap image;
    public String description;
    public ImageView.ScaleType scale;
    public boolean filter;
    public UnaryAction draw;
    public List<UiNode> children = List.of();
}
