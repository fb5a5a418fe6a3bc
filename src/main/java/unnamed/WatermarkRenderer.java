/*
 * Frames a bitmap and parses EXIF dates. drawWatermark can add a border holding rows of notched
 * rectangles and caption text, and can stamp a date in block glyphs taken from a character table.
 * parseExifDate turns the leading year:month:day of an EXIF string into a Calendar that
 * drawWatermark can take as its date.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WatermarkRenderer {
    // 3x5 pixel glyphs, read row by row, for the characters of the date stamp
    public static final Map DIGIT_PATTERNS;

    static {
        // Covers the ten digits, the apostrophe and the space, each as a fifteen-character
        // row-major string.
        Pair[] pairs = new Pair[]{new Pair('0', "111101101101111"), new Pair('1', "010110010010111"), new Pair('2', "111001111100111"), new Pair('3', "111001111001111"), new Pair('4', "101101111001001"), new Pair('5', "111100111001111"), new Pair('6', "111100111101111"), new Pair('7', "111001001001001"), new Pair('8', "111101111101111"), new Pair('9', "111101111001111"), new Pair('\'', "010010000000000"), new Pair(' ', "000000000000000")};
        // Insertion-ordered map, sized through MapCapacity for the twelve entries.
        Map map = new LinkedHashMap<>(MapCapacity.forSize(12));
        for (int i = 0; i < 12; i++) {
            Pair pair = pairs[i];
            map.put(pair.first, pair.second);
        }
        DIGIT_PATTERNS = map;
    }

    /**
     * Returns the input untouched when skipWatermark is set or both options are off; otherwise it
     * draws into a new bitmap and recycles the input, so the caller must switch to the returned
     * one.
     */
    public static Bitmap drawWatermark(Bitmap bitmap, Settings settings, boolean skipWatermark, Calendar calendar) {
        boolean showDate = settings.showDate;
        boolean showBorder = settings.showBorder;
        if (skipWatermark || (!showDate && !showBorder)) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each side border is 3% of the width and each top or bottom border 11% of the height; a
        // 1000×1500 image gets borderX 30 and borderY 165, so the result is 1060×1830.
        int borderX = showBorder ? FrameProcessor.roundToInt(width * 0.03d) : 0;
        int borderY = showBorder ? FrameProcessor.roundToInt(height * 0.11d) : 0;
        Bitmap result = Bitmap.createBitmap(width + (borderX << 1), height + (borderY << 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The whole canvas is filled first so the border area gets the background color, then the
        // image is drawn inset by the borders.
        canvas.drawColor(-16053493);
        float left = borderX;
        float top = borderY;
        canvas.drawBitmap(bitmap, left, top, null);
        if (showDate) {
            // A null calendar falls back to the current time.
            Calendar date = calendar == null ? Calendar.getInstance() : calendar;
            // The month is zero-based: a month index of 2 is printed as 3.
            String stamp = "'" + StringUtils.pad(String.valueOf(date.get(Calendar.YEAR) % 100)) + " " + (date.get(Calendar.MONTH) + 1) + " " + date.get(Calendar.DAY_OF_MONTH);
            // The cell size scales with the image width and is never below 2 pixels.
            float pixel = Math.max(2, FrameProcessor.roundToInt(width * 0.0055d));
            // Each character takes four cells, three for the glyph and one gap, so the stamp's
            // cells end 5% of the width inside the image's right edge, and its five rows end 6% of
            // the height above the image's bottom edge.
            float startX = borderX + width - width * 0.05f - (stamp.length() << 2) * pixel;
            float startY = borderY + height - height * 0.06f - 5.0f * pixel;
            Paint paint = new Paint();
            paint.setColor(-34278);
            // The shadow has a blur radius of three cells and no offset.
            paint.setShadowLayer(3.0f * pixel, 0.0f, 0.0f, -42496);
            // The same rectangles are drawn in two identical passes.
            for (int pass = 0; pass < 2; pass++) {
                int column = 0;
                int position = 0;
                while (position < stamp.length()) {
                    char ch = stamp.charAt(position);
                    int nextColumn = column + 1;
                    Map map = WatermarkRenderer.DIGIT_PATTERNS;
                    String glyph = (String) map.get(Character.valueOf(ch));
                    // A character missing from the table uses the space glyph, which fills no cell
                    // but still takes a column.
                    if (glyph == null) {
                        glyph = (String) map.get(' ');
                    }
                    // Each glyph is three cells wide; '1' marks a filled cell
                    int cell = 0;
                    for (int k = 0; k < glyph.length(); k++) {
                        char bit = glyph.charAt(k);
                        int nextCell = cell + 1;
                        if (bit == '1') {
                            // Cell k of a glyph sits in column k % 3 and row k / 3; for example, k
                            // = 7 lands in column 1, row 2.
                            float cellX = startX + ((column << 2) * pixel) + ((cell % 3) * pixel);
                            float cellY = startY + ((cell / 3) * pixel);
                            canvas.drawRect(cellX, cellY, cellX + pixel, cellY + pixel, paint);
                        }
                        cell = nextCell;
                    }
                    position++;
                    column = nextColumn;
                }
            }
        }
        if (borderY > 0) {
            // This part runs only when the border has height, which needs showBorder; top equals
            // borderY here. unit is at least 2, and every size below is scaled in unit steps
            // through roundFloat.
            float unit = Math.max(2, FrameProcessor.roundFloat(0.05f * top));
            float holeWidth = FrameProcessor.roundFloat((0.32f * top) / unit) * unit;
            float holeHeight = FrameProcessor.roundFloat((0.4f * top) / unit) * unit;
            float holeSpacing = FrameProcessor.roundFloat((2.1f * holeWidth) / unit) * unit;
            Paint holePaint = new Paint();
            holePaint.setColor(-1449264);
            holePaint.setAntiAlias(false);
            // holeTop is the gap above the top row of holes; the loop starts half a spacing in and
            // runs while x is below the result width minus one hole width.
            float holeTop = FrameProcessor.roundFloat((top * 0.12f) / unit) * unit;
            // Rows of rectangles with clipped corners along the top and bottom borders
            for (float x = FrameProcessor.roundFloat((0.5f * holeSpacing) / unit) * unit; x < result.getWidth() - holeWidth; x += holeSpacing) {
                // Each hole is two overlapping rectangles, one inset by unit at the sides and one
                // inset by unit at top and bottom, leaving unit-sized notches at the corners.
                float innerLeft = x + unit;
                float right = x + holeWidth;
                float innerRight = right - unit;
                float bottom = holeHeight + holeTop;
                canvas.drawRect(innerLeft, holeTop, innerRight, bottom, holePaint);
                canvas.drawRect(x, holeTop + unit, right, bottom - unit, holePaint);
                // The lower row sits holeTop above the bottom edge, mirroring the top row.
                float lowerTop = (result.getHeight() - holeTop) - holeHeight;
                float lowerBottom = holeHeight + lowerTop;
                canvas.drawRect(innerLeft, lowerTop, innerRight, lowerBottom, holePaint);
                canvas.drawRect(x, lowerTop + unit, right, lowerBottom - unit, holePaint);
            }
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(-1006016);
            textPaint.setTextSize(0.2f * top);
            textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
            // Because ascent is negative, this centers the text vertically on its y value; ascent
            // -20 and descent 5 give an offset of 7.5.
            float baselineOffset = -(textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent) / 2.0f;
            // The caption ends with the description of the preset chosen by settings.preset.
            String label = "NORTHFILM 400  " + ((FilmPreset) FilmPresets.presets.get(settings.preset)).description;
            float widthF = width;
            // The captions sit at 80% of the top border's height and, mirrored, the same distance
            // above the bottom edge; their x is 4% and 82% of the image width past the left
            // border.
            float textY = 0.8f * top;
            canvas.drawText(label, (0.04f * widthF) + left, textY + baselineOffset, textPaint);
            canvas.drawText("▶ 12A", (widthF * 0.82f) + left, (result.getHeight() - textY) + baselineOffset, textPaint);
        }
        // Only the drawing path recycles the input; the early return leaves it in use.
        bitmap.recycle();
        return result;
    }

    /**
     * Returns null for null input, for text without a leading yyyy:mm:dd, or for a year outside
     * 1900–2200, a month outside 1–12 or a day outside 1–31; otherwise returns a Calendar set to
     * that day.
     */
    public static Calendar parseExifDate(String value) {
        Pattern pattern = Pattern.compile("^(\\d{4}):(\\d{2}):(\\d{2})");
        Calendar calendar = null;
        if (value != null) {
            // Trim leading and trailing whitespace
            int end = value.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Moves start past leading whitespace, then moves end back past trailing whitespace;
            // an all-whitespace string leaves start past end, giving an empty string that can't
            // match.
            while (start <= end) {
                boolean whitespace = FrameProcessor.isWhitespace(value.charAt(!startFound ? start : end));
                if (!startFound) {
                    if (!whitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!whitespace) {
                        break;
                    }
                    end--;
                }
            }
            String trimmed = value.subSequence(start, end + 1).toString();
            Matcher matcher = pattern.matcher(trimmed);
            // With the ^ anchor, only a date at the very start of the trimmed text counts.
            RegexMatch match = !matcher.find(0) ? null : new RegexMatch(matcher, trimmed);
            if (match != null) {
                MatchGroups groups = (MatchGroups) match.groupsCache;
                if (groups == null) {
                    groups = new MatchGroups(match);
                    match.groupsCache = groups;
                }
                // Skips group 0, the whole match, leaving the three number groups; by default \d
                // matches ASCII digits only, so parseInt accepts each of them.
                SubListView numbers = new SubListView(groups, 1, groups.getSize());
                ArrayList parts = new ArrayList(CollectionHelper.sizeOrDefault(numbers));
                ViewIterator iterator = new ViewIterator(numbers, (byte) 0);
                while (iterator.hasNext()) {
                    parts.add(Integer.valueOf(Integer.parseInt((String) iterator.next())));
                }
                int year = ((Number) parts.get(0)).intValue();
                int month = ((Number) parts.get(1)).intValue();
                int day = ((Number) parts.get(2)).intValue();
                if (year >= 1900 && year <= 2200 && 1 <= month && month < 13 && 1 <= day && day < 32) {
                    calendar = Calendar.getInstance();
                    // Clearing first drops the current time-of-day fields, so the result holds
                    // only the date.
                    calendar.clear();
                    calendar.set(year, month - 1, day);
                }
            }
        }
        return calendar;
    }
}
