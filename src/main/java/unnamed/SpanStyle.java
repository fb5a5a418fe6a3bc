/*
 * Immutable value describing how a text span is styled. The mask constructor substitutes defaults
 * for each parameter whose bit is set, then delegates to the packed-colour constructor. That
 * constructor wraps the colour as a ForegroundStyle and calls the full constructor with a null
 * draw style. Equality is split in two: equalsStyle checks the font, spacing, transform, locale
 * and background fields, and equalsDecoration checks foreground, decoration, shadow and draw
 * style; equals requires both. hashCode folds every field in with factor 31, and toString formats
 * colours and text units through helper classes.
 */
package unnamed;

public final class SpanStyle implements Style {
    /**
     * hashCode and toString read this without a null check, so it must be non-null whenever they
     * are called.
     */
    public final ForegroundStyle foreground;
    /**
     * This is a packed colour long, compared with PackedColors.equal and printed through
     * Colors.format.
     */
    public final long background;
    /**
     * fontSize and letterSpacing are packed text-unit longs, compared with TextUnits.equal rather
     * than ==.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    /**
     * Both packed-colour constructors leave this null, so only the full constructor can set one.
     */
    public final DrawStyle drawStyle;

    /**
     * Bit k of defaultMask, counting parameters from 0, replaces parameter k with its default. The
     * two colours get a transparent sRGB colour, the two sizes get a text unit built from 0L and
     * NaN, and every other parameter becomes null. For example, mask 2049 (bits 1 and 2048) resets
     * color and background and keeps everything else.
     */
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
                                     FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                                     long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                                     LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow,
                                     int defaultMask) {
        this(
                (defaultMask & 1) != 0 ? FrameProcessor.colorOf(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.SRGB) : color,
                (defaultMask & 2) != 0 ? TextUnitFactory.create(0L, Float.NaN) : fontSize,
                (defaultMask & 4) != 0 ? null : fontWeight,
                (defaultMask & 8) != 0 ? null : fontStyle,
                (defaultMask & 16) != 0 ? null : fontSynthesis,
                (defaultMask & 32) != 0 ? null : fontFamily,
                (defaultMask & 64) != 0 ? null : fontFeatureSettings,
                (defaultMask & 128) != 0 ? TextUnitFactory.create(0L, Float.NaN) : letterSpacing,
                (defaultMask & 256) != 0 ? null : baselineShift,
                (defaultMask & 512) != 0 ? null : textGeometricTransform,
                (defaultMask & 1024) != 0 ? null : localeList,
                (defaultMask & 2048) != 0 ? FrameProcessor.colorOf(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.SRGB) : background,
                (defaultMask & 4096) != 0 ? null : textDecoration,
                (defaultMask & 8192) != 0 ? null : shadow
        );
    }

    /**
     * Any colour other than 16L is wrapped in a new SolidColor, and the draw style is passed on as
     * null.
     */
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
                                     FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                                     long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                                     LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow) {
        this(
                // 16L is the packed unspecified color
                (color != 16L) ? new SolidColor(color) : BrushDefaults.Unspecified,
                fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, baselineShift, textGeometricTransform, localeList, background,
                textDecoration, shadow, null);
    }

    /**
     * Stores each argument exactly as given, with no defaulting or checks.
     */
    public SpanStyle(ForegroundStyle style, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
                     FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                     long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                     LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow,
                     DrawStyle drawStyle) {
        this.foreground = style;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.drawStyle = drawStyle;
    }

    /**
     * After the identity shortcut, each check returns false at the first field that differs;
     * foreground, textDecoration, shadow and drawStyle are left to equalsDecoration.
     */
    public final boolean equalsStyle(SpanStyle spanStyle) {
        if (this == spanStyle) return true;
        if (!TextUnits.equal(this.fontSize, spanStyle.fontSize)) return false;
        if (!Preconditions.equal(this.fontWeight, spanStyle.fontWeight)) return false;
        if (!Preconditions.equal(this.fontStyle, spanStyle.fontStyle)) return false;
        if (!Preconditions.equal(this.fontSynthesis, spanStyle.fontSynthesis)) return false;
        if (!Preconditions.equal(this.fontFamily, spanStyle.fontFamily)) return false;
        if (!Preconditions.equal(this.fontFeatureSettings, spanStyle.fontFeatureSettings)) return false;
        if (!TextUnits.equal(this.letterSpacing, spanStyle.letterSpacing)) return false;
        if (!Preconditions.equal(this.baselineShift, spanStyle.baselineShift)) return false;
        if (!Preconditions.equal(this.textGeometricTransform, spanStyle.textGeometricTransform)) return false;
        if (!Preconditions.equal(this.localeList, spanStyle.localeList)) return false;
        if (!PackedColors.equal(this.background, spanStyle.background)) return false;
        return true;
    }

    /**
     * There is no identity shortcut here, and all four fields go through Preconditions.equal.
     */
    public final boolean equalsDecoration(SpanStyle spanStyle) {
        if (!Preconditions.equal(this.foreground, spanStyle.foreground)) return false;
        if (!Preconditions.equal(this.textDecoration, spanStyle.textDecoration)) return false;
        if (!Preconditions.equal(this.shadow, spanStyle.shadow)) return false;
        if (!Preconditions.equal(this.drawStyle, spanStyle.drawStyle)) return false;
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpanStyle)) return false;
        SpanStyle that = (SpanStyle) o;
        return equalsStyle(that) && equalsDecoration(that);
    }

    @Override
    public final int hashCode() {
        // The hash is seeded from the foreground's colour and then its alpha. Each later step adds
        // a field hash h to the running value r as (r + h) × 31.
        ForegroundStyle foreground = this.foreground;
        int result = Long.hashCode(foreground.color()) * 31;
        foreground.brush();
        result = (Float.hashCode(foreground.alpha()) + result * 31) * 31;
        result = StringUtils.hashCombine(fontSize, result, 31);
        // Null fields add 0, and fontWeight adds its int value directly instead of a boxed hash.
        result = (result + (fontWeight != null ? fontWeight.value : 0)) * 31;
        result = (result + (fontStyle != null ? Integer.hashCode(fontStyle.value) : 0)) * 31;
        result = (result + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.value) : 0)) * 31;
        result = (result + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        result = (result + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31;
        result = StringUtils.hashCombine(letterSpacing, result, 31);
        result = (result + (baselineShift != null ? Float.hashCode(baselineShift.value) : 0)) * 31;
        result = (result + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        result = (result + (localeList != null ? localeList.locales.hashCode() : 0)) * 31;
        result = StringUtils.hashCombine(background, result, 31);
        result = (result + (textDecoration != null ? textDecoration.mask : 0)) * 31;
        // The always-null platform style adds an extra factor of 31
        result = (result + (shadow != null ? shadow.hashCode() : 0)) * 961;
        // drawStyle is added last, with no trailing multiply.
        return result + (drawStyle != null ? drawStyle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Colours and text units are formatted through helpers rather than printed as raw longs.
        String colorStr = Colors.format(foreground.color());
        Brush brush = foreground.brush();
        float alpha = foreground.alpha();
        String fontSizeStr = TextUnits.format(fontSize);
        String letterSpacingStr = TextUnits.format(letterSpacing);
        String bgColorStr = Colors.format(background);
        // The output always includes platformStyle=null, even though the class has no field of
        // that name.
        return "SpanStyle(color=" + colorStr + ", brush=" + brush + ", alpha=" + alpha +
                ", fontSize=" + fontSizeStr + ", fontWeight=" + fontWeight +
                ", fontStyle=" + fontStyle + ", fontSynthesis=" + fontSynthesis +
                ", fontFamily=" + fontFamily + ", fontFeatureSettings=" + this.fontFeatureSettings +
                ", letterSpacing=" + letterSpacingStr + ", baselineShift=" + baselineShift +
                ", textGeometricTransform=" + textGeometricTransform + ", localeList=" + localeList +
                ", background=" + bgColorStr + ", textDecoration=" + textDecoration +
                ", shadow=" + shadow + ", platformStyle=null, drawStyle=" + this.drawStyle + ")";
    }
}
