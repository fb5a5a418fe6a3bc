/*
 * Draws onto a DrawScope's canvas with a fresh Paint on each call, choosing the drawing by the id
 * fixed at construction. It returns UnitValue so it can stand in for a Kotlin lambda.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Draw actions by id: 20 draws PatternTable.PATTERN_GRID (the logo) in square cells filling the
 * smaller side; any other id draws the viewfinder grid, lines at the thirds.
 */
public final class DefaultLambdas implements UnaryAction {
    public final byte id;

    public DefaultLambdas(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object drawScope) {
        Drawing.DrawScope scope = (Drawing.DrawScope) drawScope;
        Paint paint = new Paint();
        if (this.id == 20) {
            ColorValue[][] grid = PatternTable.PATTERN_GRID;
            // Cells are sized from the smaller side over the row count, so they stay square and
            // may leave a strip on the longer side. For example, a 300×200 scope with 10 rows
            // gives 20-pixel cells.
            float cell = Math.min(scope.width, scope.height) / grid.length;
            for (int row = 0; row < grid.length; row++) {
                for (int col = 0; col < grid[row].length; col++) {
                    // Cells never filled stay empty.
                    if (grid[row][col] != null) {
                        // The upper 32 bits of a ColorValue hold ARGB 8888 (see
                        // FrameProcessor.colorOf), so the shift yields the int colour Paint takes.
                        paint.setColor((int) (grid[row][col].value >>> 32));
                        scope.canvas.drawRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, paint);
                    }
                }
            }
        } else {
            // Half-transparent white lines, two pixels wide.
            paint.setColor(0x80FFFFFF);
            paint.setStrokeWidth(2.0F);
            // i = 1 and 2 draw one vertical and one horizontal line at each third, four lines in
            // all.
            for (int i = 1; i < 3; i++) {
                scope.canvas.drawLine(scope.width * i / 3, 0.0F, scope.width * i / 3, scope.height, paint);
                scope.canvas.drawLine(0.0F, scope.height * i / 3, scope.width, scope.height * i / 3, paint);
            }
        }
        return UnitValue.INSTANCE;
    }
}
