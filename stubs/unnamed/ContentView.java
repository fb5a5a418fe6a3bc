package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for Compose's ComposeView: composes its content once attached (the view-tree owner tags
 * are set by then), shows the recorded tree as plain Android views, composes again on the main
 * looper when a MutableStateFlow it read changes, and hands each touch gesture that starts on a
 * pointerInput node to that node's handler.
 */
public final class ContentView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashSet<MutableStateFlow> watched = new HashSet<>();
    private final LinkedHashMap<View, PointerInputEventHandler> handlers = new LinkedHashMap<>();
    // A detached view (its activity gone) composes no more, as a disposed composition.
    private final Callback recompose = (value, continuation) -> main.post(() -> {
        if (isAttachedToWindow()) {
            compose();
        }
    });
    private final UnaryAction observer = flow -> {
        if (watched.add((MutableStateFlow) flow)) {
            ((MutableStateFlow) flow).subscribe(recompose);
        }
        return UnitValue.INSTANCE;
    };
    private ComposeContent content;
    private Frame frame;
    private PointerInputEventHandler target;

    public ContentView(Context context) {
        super(context);
    }

    // Only null is passed: this view's composition has no parent.
    public void setParentCompositionContext(ComposeContext parent) {
    }

    public void setContent(ComposeContent content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        compose();
    }

    // The flows outlive this view (the model is kept across recreation): let go of them.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (MutableStateFlow flow : watched) {
            flow.unsubscribe(recompose);
        }
        watched.clear();
    }

    private void compose() {
        if (frame == null) {
            frame = new Frame(new LocalValueMap(getContext()));
        }
        MutableStateFlow.READ_OBSERVER.set(observer);
        List<UiNode> nodes = frame.compose(content);
        MutableStateFlow.READ_OBSERVER.set(null);
        // Compose keeps its layout nodes across recompositions; here every view is dropped and
        // built anew, so any state the old views held does not carry over.
        removeAllViews();
        handlers.clear();
        for (UiNode node : nodes) {
            addView(build(node, this, LayoutNodes.defaultAlignment.gravity));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            target = null;
            Rect bounds = new Rect();
            // Compose hit-tests every pointerInput node under the pointer and lets each one see
            // the event; here only one handler takes the whole gesture. It is the last one put
            // whose bounds hold the down point, and build puts a node's children before the node
            // itself, so an outer node wins over an inner one.
            for (View view : handlers.keySet()) {
                bounds.set(0, 0, view.getWidth(), view.getHeight());
                offsetDescendantRectToMyCoords(view, bounds);
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    target = handlers.get(view);
                }
            }
        }
        PointerInputEventHandler handler = target;
        if (handler == null) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            target = null;
        }
        handler.invoke(event);
        return true;
    }

    // The view for node, with layout params for parent; gravity is where the parent puts children.
    private View build(UiNode node, ViewGroup parent, int gravity) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        ArrayList<UiModifier> chain = new ArrayList<>();
        node.modifier.collect(chain);
        boolean button = false;
        for (UiModifier element : chain) {
            button |= element instanceof UiModifier.Clickable && ((UiModifier.Clickable) element).button;
        }
        View view;
        if (node.text != null) {
            TextView text = button ? new Button(context) : new TextView(context);
            // A button is as wide as its label needs.
            text.setMinWidth(0);
            text.setMinimumWidth(0);
            text.setText(node.text);
            if (node.color != 0L) {
                text.setTextColor((int) (node.color >>> 32));
            }
            if (node.fontSize != 0L) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.intBitsToFloat((int) node.fontSize));
            }
            view = text;
        } else if (node.image != null) {
            ImageView image = new ImageView(context);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), node.image);
            drawable.setFilterBitmap(node.filter);
            image.setImageDrawable(drawable);
            image.setScaleType(node.scale);
            image.setContentDescription(node.description);
            view = image;
        } else if (node.draw != null) {
            UnaryAction draw = node.draw;
            view = new View(context) {
                // A canvas takes only the size it is given (a fixed or the parent's).
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    draw.invoke(new Drawing.DrawScope(canvas, getWidth(), getHeight()));
                }
            };
        } else {
            ViewGroup group;
            int inner = node.policy != null ? node.policy.alignment.gravity : gravity;
            if (node.policy != null && node.policy.orientation >= 0) {
                LinearLayout line = new LinearLayout(context);
                line.setOrientation(node.policy.orientation);
                line.setGravity(inner);
                group = line;
            } else {
                group = new FrameLayout(context) {
                    // As in a Compose box, a child that takes the box's size gets it once the others sized the box.
                    @Override
                    protected void onMeasure(int widthSpec, int heightSpec) {
                        super.onMeasure(widthSpec, heightSpec);
                        for (int i = 0; i < getChildCount(); i++) {
                            LayoutParams childParams = (LayoutParams) getChildAt(i).getLayoutParams();
                            if (childParams.width == LayoutParams.MATCH_PARENT) {
                                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * childParams.leftMargin, MeasureSpec.EXACTLY),
                                        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - 2 * childParams.topMargin, MeasureSpec.EXACTLY));
                            }
                        }
                    }
                };
            }
            for (UiNode child : node.children) {
                group.addView(build(child, group, inner));
            }
            view = group;
        }
        // A padding before any size or background is outside the view (a margin), else inside.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int[] margin = new int[2];
        int[] padding = new int[2];
        boolean inside = false;
        for (UiModifier element : chain) {
            if (element instanceof UiModifier.Size) {
                width = Math.round(((UiModifier.Size) element).width * density);
                height = Math.round(((UiModifier.Size) element).height * density);
                inside = true;
            } else if (element instanceof UiModifier.Padding) {
                int[] into = inside ? padding : margin;
                into[0] += Math.round(((UiModifier.Padding) element).horizontal * density);
                into[1] += Math.round(((UiModifier.Padding) element).vertical * density);
            } else if (element instanceof UiModifier.Background) {
                GradientDrawable background = new GradientDrawable();
                background.setColor((int) (((UiModifier.Background) element).color >>> 32));
                background.setCornerRadius(((UiModifier.Background) element).radius * density);
                view.setBackground(background);
                inside = true;
            } else if (element instanceof AlignmentElement) {
                AlignmentElement align = (AlignmentElement) element;
                gravity = align.alignment.gravity;
                if (align.matchParentSize) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else if (element instanceof UiModifier.PointerInput) {
                handlers.put(view, ((UiModifier.PointerInput) element).handler);
            } else if (element instanceof UiModifier.Clickable) {
                NullaryAction action = ((UiModifier.Clickable) element).action;
                view.setOnClickListener(clicked -> action.invoke());
            }
        }
        if (padding[0] != 0 || padding[1] != 0) {
            view.setPadding(padding[0], padding[1], padding[0], padding[1]);
        }
        ViewGroup.MarginLayoutParams params;
        if (parent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(width, height);
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else {
            params = new FrameLayout.LayoutParams(width, height, gravity);
        }
        params.setMargins(margin[0], margin[1], margin[0], margin[1]);
        view.setLayoutParams(params);
        return view;
    }
}
