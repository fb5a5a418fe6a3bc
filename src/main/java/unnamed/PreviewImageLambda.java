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

    public final Dimension dimension;

    public final CameraViewModel state;

    // The active filter, named in the image description.
    public final FilmPreset info;

    public final Settings config;

    public PreviewImageLambda(BitmapImage image,
                              Dimension dimension,
                              CameraViewModel state,
                              FilmPreset info,
                              Settings config) {

        this.image = image;
        this.dimension = dimension;
        this.state = state;
        this.info = info;
        this.config = config;

    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object bitFlag) {

        ConstraintsScope box = (ConstraintsScope) scope;

        ComposeContext composer = (ComposeContext) composerObject;

        int flag = (Integer) bitFlag;

        // Throws NullPointerException when the scope is null.
        box.getClass();

        // When bits 0x6 are unset, this records whether the scope changed: 0x4 if it did, 0x2 if
        // not.
        if((flag & 0x6) == 0x0) {
            flag = flag | (
                composer.changed(box)
                    ? 0x4
                    : 0x2
                );
        }

        // Runs the body unless the flags report the inputs unchanged; otherwise the group is
        // skipped below.
        if(composer.shouldExecute(flag & 0x1, (flag & 0x13) != 0x12)) {

            // Taken off both dimensions for fitting and added back to the final size.
            float padding = 10.0F;

            BitmapImage bitmap = this.image;

            float aspect;

            if(bitmap != null) {
                Bitmap realBitmap = bitmap.bitmap;

                aspect = realBitmap.getWidth() / (float) realBitmap.getHeight();
            } else {
                // A 4:3 ratio while no bitmap is available.
                aspect = 1.3333334F;
            }

            // Fit the image's aspect ratio into the available space.
            float availableHeight = (this.dimension != null
                ? this.dimension.value
                : box.maxHeight()
            ) - padding + 0.0F;

            float availableWidth = box.maxWidth() - padding + 0.0F;

            float fittedHeight = availableWidth / aspect + 0.0F;

            // If the image is too tall at full width, it is fitted to the height instead. For
            // example, 400 wide at 4:3 gives 300 high; with only 250 available, the width becomes
            // 333.3 and the height 250.
            if(Dimension.compare(fittedHeight, availableHeight) > 0) {
                availableWidth = aspect * availableHeight + 0.0F;
            } else {
                availableHeight = fittedHeight;
            }

            UiModifier d = LayoutHelpers.size(EmptyModifier.INSTANCE,
                availableWidth + padding + 0.0F,
                availableHeight + padding + 0.0F);

            d = ComposeUtils.then(d, new ShadowElement(3.0F, false, -68382927393652736L, -68382927393652736L, false));

            // Remember the pointer handler until the state instance changes.
            CameraViewModel state = this.state;

            boolean stateChanged = composer.changedInstance(state);

            Object handler = composer.rememberedValue();

            // A new handler is made only when the state instance changed or nothing is remembered
            // yet, so later recompositions pass the same handler.
            if(stateChanged || handler == EmptyMarker.INSTANCE) {
                handler = new PreviewPointerHandler(state, (byte) 0);
                composer.updateRememberedValue(handler);
            }

            d = PointerInputModifiers.pointerInput(d, (PointerInputEventHandler) handler);

            UiModifier canvasContainer = ComposeUtils.padding(d, 5.0F);

            BoxAlignment builder = LayoutNodes.defaultAlignment;

            LayoutPolicy materialSkinThemeColor = BoxKit.measurePolicy(builder);

            int remembered = Long.hashCode(composer.compoundKeyHash);

            LocalValueMap invokeSuspend = composer.currentLocalMap();

            UiModifier materialized = ModifierMaterializer.materialize(composer, canvasContainer);

            composer.startReusableNode();

            boolean inserting = composer.inserting;

            NodeFactory value = NodeConstructors.layoutNode;

            // Reuses the existing node while recomposing and creates one only when inserting.
            if(!inserting) {
                composer.useNode();
            } else {
                composer.createNode(value);
            }

            NodeSetter setPolicy = LayoutNodes.setMeasurePolicy;

            // update the node
            NodeUpdater.set(setPolicy, composer, materialSkinThemeColor);

            NodeSetter setLocals = LayoutNodes.setLocalMap;

            NodeUpdater.set(setLocals, composer, invokeSuspend);

            NodeSetter setKeyHash = LayoutNodes.setKeyHash;

            Integer value2 = remembered;

            NodeUpdater.set(setKeyHash, composer, value2);

            NodeUpdater.finishUpdate(composer);

            NodeSetter setModifier = LayoutNodes.setModifier;

            NodeUpdater.set(setModifier, composer, materialized);

            LayoutNodes s = LayoutNodes.boxScope;

            if(bitmap != null) {
                // Each branch uses its own group key so the image and the placeholder never share
                // slots.
                composer.startReplaceGroup(925935842);

                String clamp = "濾鏡預覽：" + this.info.name;

                int imageMode = this.config.columns > 0
                    ? 0
                    : 1;


                ComposeUtils.image(bitmap, clamp, LayoutHelpers.fitScale, ImageDefaults.DEFAULT, imageMode, composer, 0x6180, 0x68);

                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(926317049);

                // Placeholder text while no image is available.
                String string = "顯影中…";

                long textColor = -30204950214606848L;

                CommonUi.text(string, s.align(LayoutNodes.centerAlignment), textColor, 0L, null, null, false, 0, composer, 0x6, 0xf8);

                composer.endGroup(false);
            }

            AlignmentElement alignElement = new AlignmentElement(LayoutNodes.centerAlignment, true);

            OverlaySpec spec = new OverlaySpec(6, 4);

            UiModifier middleOverlayCursorStripe = ComposeUtils.withSpec(alignElement, spec);

            int i = 0;

            BoxKit.emptyBox(middleOverlayCursorStripe, composer, i);

            // Corner badge shown when the state reports the original image.
            if(this.state.showsOriginal()) {
                composer.startReplaceGroup(926596204);

                UiModifier paddingValues1 = ComposeUtils.padding(s.align(LayoutNodes.cornerAlignment), 10.0F);

                UiModifier badgeBackground = CommonUi.background(paddingValues1, -6681534593499136L, 0L, false, 2.0F, 18);

                UiModifier paddingValues2 = ComposeUtils.paddingSymmetric(badgeBackground, 8.0F, 2.0F);

                LayoutPolicy materialSkinThemeColor2 = BoxKit.measurePolicy(builder);

                int remembered2 = Long.hashCode(composer.compoundKeyHash);

                LocalValueMap invokeSuspend2 = composer.currentLocalMap();

                UiModifier materialized2 = ModifierMaterializer.materialize(composer, paddingValues2);

                composer.startReusableNode();

                boolean inserting2 = composer.inserting;

                if(!inserting2) {
                    composer.useNode();
                } else {
                    composer.createNode(value);
                }

                NodeUpdater.set(setPolicy, composer, materialSkinThemeColor2);

                NodeUpdater.set(setLocals, composer, invokeSuspend2);

                KeyHashUpdater.update(remembered2, composer, setKeyHash, composer);

                NodeUpdater.set(setModifier, composer, materialized2);

                long j = 0x0;

                CommonUi.text("原圖", null, j, TextUnits.sp(12), null, null, false, 0, composer, 1575942, 0xb6);

                // Closes the badge node, then its replace group.
                composer.endGroup(true);

                composer.endGroup(false);
            } else {
                // An empty group keeps the group sequence the same whichever branch runs.
                composer.startReplaceGroup(926896997);

                composer.endGroup(false);
            }

            // Closes the node started for the preview container.
            composer.endGroup(true);
        } else {
            // Nothing changed, so the previous output is kept.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
