/*
 * Builds a fixed 24 by 24 colour grid once at class load and draws it. The initialiser paints
 * filled rectangles in order, overlays nested discs centred on the point x=12, y=13, and then sets
 * four single cells. Later steps overwrite earlier ones, so the order decides the picture, and
 * cells never painted stay null. drawPattern runs inside a restartable composer group, remembering
 * one drawing lambda on first run and reusing it afterwards.
 */
package unnamed;

public abstract class PatternTable {
    private static final int PATTERN_SIZE = 24;
    public static final ColorValue[][] PATTERN_GRID;

    static {
        ColorValue[][] grid = new ColorValue[PATTERN_SIZE][];
        for (int row = 0; row < PATTERN_SIZE; row++) {
            grid[row] = new ColorValue[PATTERN_SIZE];
        }

        // fillRect takes x, y, width and height, so this call covers columns 4 to 9 and rows 3 to
        // 6.
        fillRect(grid, 4, 3, 6, 4, -67253754721730560L);
        fillRect(grid, 5, 4, 4, 3, -3961677833830400L);
        fillRect(grid, 15, 4, 5, 3, -67253754721730560L);
        fillRect(grid, 16, 4, 3, 2, -6681534593499136L);
        // Largest block: columns 1 to 22 and rows 6 to 19, all inside the 24-cell bounds.
        fillRect(grid, 1, 6, 22, 14, -67253754721730560L);
        fillRect(grid, 2, 7, 20, 12, -3961677833830400L);
        fillRect(grid, 2, 11, 20, 7, -59903360576258048L);
        fillRect(grid, 3, 8, 3, 2, -43662637531136L);
        fillRect(grid, 19, 8, 2, 1, -6681534593499136L);

        // Concentric rings around the cell (12, 13).
        for (int row = 0; row < PATTERN_SIZE; row++) {
            for (int col = 0; col < PATTERN_SIZE; col++) {
                // Distance from a cell's centre to the point (12, 13). For example, column 12, row
                // 13 gives hypot(0.5, 0.5) ≈ 0.71, which is inside every threshold.
                double distance = Math.hypot(col + 0.5 - PATTERN_SIZE * 0.5, row + 0.5 - 13.0);
                // The thresholds shrink and each later test overwrites the cell, so a cell ends
                // with the colour of the smallest disc that contains it.
                if (distance <= 6.2) {
                    grid[row][col] = new ColorValue(-67253754721730560L);
                }

                if (distance <= 5.2) {
                    grid[row][col] = new ColorValue(-28533791324635136L);
                }

                if (distance <= 3.6) {
                    grid[row][col] = new ColorValue(-63847145576333312L);
                }

                if (distance <= 1.4) {
                    grid[row][col] = new ColorValue(-54787942857572352L);
                }
            }
        }

        // The row index comes first, so grid[10][11] is row 10, column 11.
        grid[10][10] = new ColorValue(-4294967296L);
        grid[10][11] = new ColorValue(-4294967296L);
        grid[11][10] = new ColorValue(-4294967296L);
        grid[15][14] = new ColorValue(-111892487995392L);
        PATTERN_GRID = grid;
    }

    public static final void drawPattern(UiModifier modifier, Frame frame, int changed) {
        frame.startRestartGroup(1261123959);
        // Passes bit 0 of changed and whether the low two bits differ from 2. When the frame
        // declines, the group is skipped to its end and the canvas is not reissued.
        if (frame.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object remembered = frame.rememberedValue();
            // Before the first run the slot holds EmptyMarker.INSTANCE, so the lambda is created
            // once and then reused.
            if (remembered == EmptyMarker.INSTANCE) {
                remembered = new DefaultLambdas((byte) 20);
                frame.updateRememberedValue(remembered);
            }

            Drawing.canvas(modifier, (UnaryAction) remembered, frame, 54);
        } else {
            frame.skipToGroupEnd();
        }

        RecomposeScope scope = frame.endRestartGroup();
        if (scope != null) {
            // Stores a block that captures the same modifier and flags for when the scope
            // restarts.
            scope.updateBlock = new RestartLambdas(modifier, changed, (byte) 1);
        }
    }

    /**
     * There are no bounds checks, so a rectangle reaching past index 23 throws
     * ArrayIndexOutOfBoundsException. Each cell gets its own ColorValue.
     */
    public static final void fillRect(ColorValue[][] grid, int x, int y, int width, int height, long color) {
        for (int row = y; row < y + height; ++row) {
            for (int col = x; col < x + width; ++col) {
                grid[row][col] = new ColorValue(color);
            }
        }
    }
}
