/*
 * Builds the filter preview box for Compose. It fits a frame to the image's aspect ratio, adds a
 * shadow and a remembered pointer handler, and then emits a layout node. That node holds the image
 * or a placeholder text, an aligned empty overlay box, and a corner badge when the model reports
 * the original image. Change flags decide whether the body runs or the previous output is kept,
 * and every branch opens and closes its own group so the group structure matches between runs.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Content lambda for the image preview box. The composer calls it with a constraints scope and
 * change flags, and it always returns UnitValue.INSTANCE.
 */
public final class PreviewImageLambda implements TriFunction {

    // The image to preview, or null while it is still being developed.
    public final BitmapImage image;

    /**
     * When present, its value replaces the box's maximum height as the height limit.
     */
    public final Dimension dimension;

    /**
     * Supplies the pointer handler's target and the showsOriginal check for the badge.
     */
    public final CameraViewModel model;

    // The active filter, named in the image description.
    public final FilmPreset film;

    /**
     * Only columns is read, to choose the image mode passed to ComposeUtils.image.
     */
    public final Settings settings;

    public PreviewImageLambda(BitmapImage image,
                              Dimension dimension,
                              CameraViewModel model,
                              FilmPreset film,
                              Settings settings) {

        this.image = image;
        this.dimension = dimension;
        this.model = model;
        this.film = film;
        this.settings = settings;

    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object bitFlag) {

        ConstraintsScope box = (ConstraintsScope) scope;

        ComposeContext composer = (ComposeContext) composerObject;

        int flag = (Integer) bitFlag;

        box.getClass();

        // Bits 0x6 carry no change info for the scope, so the composer is asked and the result is
        // recorded as 4 for changed or 2 for unchanged.
        if((flag & 0x6) == 0x0) {
            flag = flag | (
                composer.changed(box)
                    ? 0x4
                    : 0x2
                );
        }

        // The body runs when shouldExecute allows it. Otherwise skipToGroupEnd keeps the previous
        // output.
        if(composer.shouldExecute(flag & 0x1, (flag & 0x13) != 0x12)) {

            float padding = 10.0F;

            BitmapImage bitmap = this.image;

            float aspect;

            if(bitmap != null) {
                Bitmap realBitmap = bitmap.bitmap;

                // Width over height as a float. For example, 1000 by 500 gives 2.0.
                aspect = realBitmap.getWidth() / (float) realBitmap.getHeight();
            } else {
                // Without an image, this fixed ratio sizes the frame.
                aspect = 1.3333334F;
            }

            // Fit the image's aspect ratio into the available space.
            float availableHeight = (this.dimension != null
                ? this.dimension.value
                : box.maxHeight()
            ) - padding + 0.0F;

            float availableWidth = box.maxWidth() - padding + 0.0F;

            // Example: maxWidth 410, maxHeight 310 and no dimension leave 400 by 300 available.
            // Aspect 2.0 fits at 400 by 200. Aspect 0.5 wants a height of 800, which is too tall,
            // so the width shrinks to 0.5 * 300 = 150.
            float fittedHeight = availableWidth / aspect + 0.0F;

            if(Dimension.compare(fittedHeight, availableHeight) > 0) {
                availableWidth = aspect * availableHeight + 0.0F;
            } else {
                availableHeight = fittedHeight;
            }

            // The 10 taken out for padding is added back, so the 2.0 case makes a 410 by 210 box.
            UiModifier modifier = LayoutHelpers.size(EmptyModifier.INSTANCE,
                availableWidth + padding + 0.0F,
                availableHeight + padding + 0.0F);

            modifier = ComposeUtils.then(modifier, new ShadowElement(3.0F, false, -68382927393652736L, -68382927393652736L, false));

            // Remember the pointer handler until the model instance changes.
            CameraViewModel model = this.model;

            boolean modelChanged = composer.changedInstance(model);

            Object handler = composer.rememberedValue();

            // A new handler is made only when the model instance changed or nothing is remembered
            // yet, so later recompositions pass the same handler.
            if(modelChanged || handler == EmptyMarker.INSTANCE) {
                handler = new PreviewPointerHandler(model, (byte) 0);
                composer.updateRememberedValue(handler);
            }

            modifier = PointerInputModifiers.pointerInput(modifier, (PointerInputEventHandler) handler);

            // Inner padding inside the sized, shadowed frame. The layout node below receives this
            // modifier chain.
            UiModifier canvasContainer = ComposeUtils.padding(modifier, 5.0F);

            BoxAlignment alignment = LayoutNodes.defaultAlignment;

            LayoutPolicy measurePolicy = BoxKit.measurePolicy(alignment);

            int keyHash = Long.hashCode(composer.compoundKeyHash);

            LocalValueMap localMap = composer.currentLocalMap();

            UiModifier materialized = ModifierMaterializer.materialize(composer, canvasContainer);

            // Reuses the current node when recomposing and creates one from factory only while
            // inserting. The setters below then update that node.
            composer.startReusableNode();

            NodeFactory factory = NodeConstructors.layoutNode;

            if(!composer.inserting) {
                composer.useNode();
            } else {
                composer.createNode(factory);
            }

            NodeSetter setPolicy = LayoutNodes.setMeasurePolicy;

            // update the node
            NodeUpdater.set(setPolicy, composer, measurePolicy);

            NodeSetter setLocals = LayoutNodes.setLocalMap;

            NodeUpdater.set(setLocals, composer, localMap);

            NodeSetter setKeyHash = LayoutNodes.setKeyHash;

            NodeUpdater.set(setKeyHash, composer, keyHash);

            NodeUpdater.finishUpdate(composer);

            NodeSetter setModifier = LayoutNodes.setModifier;

            NodeUpdater.set(setModifier, composer, materialized);

            LayoutNodes boxScope = LayoutNodes.boxScope;

            if(bitmap != null) {
                // Separate group keys for the image and placeholder branches let the composer swap
                // them when image changes between null and non-null.
                composer.startReplaceGroup(925935842);

                String description = "濾鏡預覽：" + this.film.name;

                // imageMode is 0 when settings.columns is positive, otherwise 1.
                int imageMode = this.settings.columns > 0
                    ? 0
                    : 1;


                ComposeUtils.image(bitmap, description, LayoutHelpers.fitScale, ImageDefaults.DEFAULT, imageMode, composer, 0x6180, 0x68);

                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(926317049);

                // Placeholder text while no image is available.
                long textColor = -30204950214606848L;

                CommonUi.text("顯影中…", boxScope.align(LayoutNodes.centerAlignment), textColor, 0L, null, null, false, 0, composer, 0x6, 0xf8);

                composer.endGroup(false);
            }

            AlignmentElement alignElement = new AlignmentElement(LayoutNodes.centerAlignment, true);

            OverlaySpec spec = new OverlaySpec(6, 4);

            UiModifier overlay = ComposeUtils.withSpec(alignElement, spec);

            // Emits an empty box with the centered alignment element and the overlay spec.
            BoxKit.emptyBox(overlay, composer, 0);

            // Corner badge shown when the model reports the original image.
            if(this.model.showsOriginal()) {
                composer.startReplaceGroup(926596204);

                // The badge is padded, aligned to the corner and placed on a background, as its
                // own layout node built the same way as the container.
                UiModifier badgeCorner = ComposeUtils.padding(boxScope.align(LayoutNodes.cornerAlignment), 10.0F);

                UiModifier badgeBackground = CommonUi.background(badgeCorner, -6681534593499136L, 0L, false, 2.0F, 18);

                UiModifier badgePadding = ComposeUtils.paddingSymmetric(badgeBackground, 8.0F, 2.0F);

                LayoutPolicy badgePolicy = BoxKit.measurePolicy(alignment);

                int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);

                LocalValueMap badgeLocalMap = composer.currentLocalMap();

                UiModifier badgeMaterialized = ModifierMaterializer.materialize(composer, badgePadding);

                composer.startReusableNode();

                if(!composer.inserting) {
                    composer.useNode();
                } else {
                    composer.createNode(factory);
                }

                NodeUpdater.set(setPolicy, composer, badgePolicy);

                NodeUpdater.set(setLocals, composer, badgeLocalMap);

                KeyHashUpdater.update(badgeKeyHash, composer, setKeyHash, composer);

                NodeUpdater.set(setModifier, composer, badgeMaterialized);

                CommonUi.text("原圖", null, 0L, TextUnits.sp(12), null, null, false, 0, composer, 1575942, 0xb6);

                // Closes the badge node, then its replace group.
                composer.endGroup(true);

                composer.endGroup(false);
            } else {
                // An empty group keeps the group structure the same when the badge is absent.
                composer.startReplaceGroup(926896997);

                composer.endGroup(false);
            }

            // Closes the container node opened by the first startReusableNode.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
