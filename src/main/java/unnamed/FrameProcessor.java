/*
 * Builds the camera screen through direct Compose runtime calls. content looks up the
 * CameraViewModel and lays out a padded column whose two parts run through FrameActionAdapter with
 * ids 0 and 1, the same adapters that process and processOther register as their update blocks.
 * Each part is a restart group: it reads the model's flows, may skip when its changed flags allow,
 * and registers a block that reruns it with the same model. The buttons' lambdas only write to the
 * model. The static helpers copy Kotlin standard-library behaviour for callers that expect it.
 */
package unnamed;

/**
 * The app's screen (content, process, processOther) and the small Kotlin text and math helpers
 * that the app calls under this name.
 */
public final class FrameProcessor {
    // Kotlin's Char.isWhitespace.
    public static boolean isWhitespace(char ch) {
        // Character.isWhitespace leaves out no-break spaces such as U+00A0, and isSpaceChar covers
        // them, so both tests are needed.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    // Compose's Color(red, green, blue, alpha, colorSpace) for sRGB, the only space defined here:
    // ARGB 8888 in the upper 32 bits, colour space id 0 below.
    public static long colorOf(float red, float green, float blue, float alpha, ColorSpaces space) {
        // Each channel is scaled to 0..255 and rounded. For example, red 1, green 0.5, blue 0 and
        // alpha 1 give 0xFFFF8000, since 127.5 rounds to 128. Channels must lie in 0..1, because a
        // larger value would carry into the next channel's bits.
        int argb = Math.round(alpha * 255.0f) << 24 | Math.round(red * 255.0f) << 16
                | Math.round(green * 255.0f) << 8 | Math.round(blue * 255.0f);
        // The widening cast copies the sign into the upper bits, but the shift pushes those bits
        // out, so the low 32 bits hold only the space id.
        return (long) argb << 32 | space.id;
    }
    // Kotlin's Double.roundToInt: half rounds up.
    public static int roundToInt(double value) {
        // Math.round breaks ties toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    // Kotlin's round(Float): half rounds to even.
    public static float roundFloat(float value) {
        // Math.rint picks the even neighbour on a tie, so 2.5 gives 2 and 3.5 gives 4.
        return (float) Math.rint(value);
    }
    // The screen: the CameraViewModel of the ContentView's activity, got by the default key as
    // MainActivity gets it, and a dark column of the viewfinder part (id 0) and the status part (id 1).
    public static final ComposeContent content = new ComposeContent(-985533309, (composer, changed) -> {
        Frame frame = (Frame) composer;
        // The local context must be a BaseActivity, or the cast throws.
        BaseActivity activity = (BaseActivity) frame.currentLocalMap().context;
        SuspendEngine provider = new SuspendEngine(activity.getModelStore(), Owners.defaultFactory(activity), Owners.defaultExtras(activity));
        ClassKey key = ClassKeys.of(CameraViewModel.class);
        // Using the same store and key returns the one stored model, not a second instance, and it
        // outlives recomposition and configuration changes.
        CameraViewModel model = (CameraViewModel) provider.get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key.qualifiedName());
        UiModifier screen = CommonUi.background(new AlignmentElement(LayoutNodes.defaultAlignment, true), -68382927393652736L, 0L, false, 0.0F, 0);
        // The column places children in call order, so the viewfinder part must be invoked before
        // the status part.
        BoxKit.layout(frame, ComposeUtils.padding(screen, 16.0F), BoxKit.column, () -> {
            new FrameActionAdapter(model, 0, (byte) 0).invoke(frame, 0);
            new FrameActionAdapter(model, 0, (byte) 1).invoke(frame, 0);
        });
        return UnitValue.INSTANCE;
    });

    // Id 0: the logo and the film's name, then the viewfinder: a constraints box (the screen's
    // width, the preview at most half its height) with the preview, and the grid over the photo
    // (inside the preview's 5 dp padding) when it is on.
    public static final void process(CameraViewModel model, Frame frame, int changed) {
        frame.startRestartGroup(-1646462171);
        // When changed & 3 equals 2 the part may be skipped through skipToGroupEnd; the frame
        // makes the final decision.
        if (frame.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Settings settings = model.getSettings();
            // settings.preset must be a valid index into presets, or get throws.
            FilmPreset film = (FilmPreset) FilmPresets.presets.get(settings.preset);
            BoxKit.layout(frame, EmptyModifier.INSTANCE, BoxKit.row, () -> {
                // The logo is a fixed 40 dp square to the left of the title.
                PatternTable.drawPattern(LayoutHelpers.size(EmptyModifier.INSTANCE, 40.0F, 40.0F), frame, 6);
                CommonUi.text(film.name, ComposeUtils.padding(EmptyModifier.INSTANCE, 8.0F), -4294967296L, TextUnits.sp(20), null, null, false, 0, frame, 0, 0xf0);
            });
            // The photo and the grid flag are read once per execution, before layout, so both
            // lambdas below see the same values.
            android.content.res.Configuration screen = frame.currentLocalMap().context.getResources().getConfiguration();
            BitmapImage image = (BitmapImage) model.lastShotFlow.getValue();
            boolean grid = (Boolean) model.gridEnabledFlow.getValue();
            BoxKit.layout(frame, EmptyModifier.INSTANCE, BoxKit.measurePolicy(LayoutNodes.centerAlignment), () -> {
                // The preview gets the screen width minus 32 dp, which is content's 16 dp padding
                // on each side, and a height cap of half the screen.
                new PreviewImageLambda(image, new Dimension(screen.screenHeightDp * 0.5F), model, film, settings)
                        .invoke(new ConstraintsScope(screen.screenWidthDp - 32.0F, screen.screenHeightDp), frame, 0);
                if (grid) {
                    // Each branch opens and closes a replace group with its own key, even the
                    // empty one, so the slot table stays aligned whether or not the grid is drawn.
                    frame.startReplaceGroup(1402213398);
                    Drawing.canvas(ComposeUtils.padding(new AlignmentElement(LayoutNodes.centerAlignment, true), 5.0F), new DefaultLambdas((byte) 21), frame, 0);
                    frame.endGroup(false);
                } else {
                    frame.startReplaceGroup(1402502345);
                    frame.endGroup(false);
                }
            });
        } else {
            // A skipped part keeps its previous output.
            frame.skipToGroupEnd();
        }
        // When its group is invalidated, the update block reruns this part with the same model and
        // the same changed flags.
        frame.endRestartGroup().updateBlock = new FrameActionAdapter(model, changed, (byte) 0);
    }

    // Id 1: the error (a tap clears it) else the notice, then the buttons: save, a new roll (a new
    // seed and the next roll number, 99 followed by 1), the grid on or off, and contact.
    public static final void processOther(CameraViewModel model, Frame frame, int changed) {
        frame.startRestartGroup(1183216541);
        if (frame.shouldExecute(changed & 1, (changed & 3) != 2)) {
            UiModifier status = ComposeUtils.padding(EmptyModifier.INSTANCE, 8.0F);
            String error = (String) model.errorFlow.getValue();
            // An error takes the place of the notice; the notice shows only while no error is set.
            if (error != null) {
                frame.startReplaceGroup(-200781372);
                NullaryAction clear = () -> {
                    model.setErrorMessage(null);
                    return UnitValue.INSTANCE;
                };
                CommonUi.text(error, PointerInputModifiers.clickable(status, clear, false), -6681534593499136L, 0L, null, null, false, 0, frame, 0, 0xf8);
                frame.endGroup(false);
            } else {
                frame.startReplaceGroup(-200492219);
                String notice = (String) model.noticeFlow.getValue();
                // A null notice becomes an empty string, so the text call always gets a string.
                CommonUi.text(notice == null ? "" : notice, status, -28533791324635136L, 0L, null, null, false, 0, frame, 0, 0xf8);
                frame.endGroup(false);
            }
            android.content.Context context = frame.currentLocalMap().context;
            BoxKit.layout(frame, EmptyModifier.INSTANCE, BoxKit.row, () -> {
                button(frame, "存檔", () -> {
                    model.saveShot(false, null);
                    return UnitValue.INSTANCE;
                });
                button(frame, "換一卷", () -> {
                    Settings settings = model.getSettings();
                    // Mask 4095 keeps bits 0–11, preset through showBorder, from settings, so only
                    // seed and rollNo come from the arguments; the zeros and null are
                    // placeholders. rollNo % 99 + 1 runs 1..99: 98 gives 99 and 99 gives 1.
                    model.setSettings(Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, 0d, 0, null, 0d, false, false, Math.random(), settings.rollNo % 99 + 1, 4095));
                    return UnitValue.INSTANCE;
                });
                button(frame, "格線", () -> {
                    // The flag is read at click time, not taken from the value captured during
                    // composition.
                    model.setGridEnabled(!(Boolean) model.gridEnabledFlow.getValue());
                    return UnitValue.INSTANCE;
                });
                button(frame, "聯絡", new ContactOrLinkAction(context, context.getString(tw.zenvifen.graincam.R.string.app_name), (byte) 0));
            });
        } else {
            frame.skipToGroupEnd();
        }
        frame.endRestartGroup().updateBlock = new FrameActionAdapter(model, changed, (byte) 1);
    }

    // A button: a text with the button role that runs action on a click.
    private static void button(Frame frame, String label, NullaryAction action) {
        CommonUi.text(label, PointerInputModifiers.clickable(ComposeUtils.padding(EmptyModifier.INSTANCE, 4.0F), action, true), 0L, 0L, null, null, false, 0, frame, 0, 0xfc);
    }

}
