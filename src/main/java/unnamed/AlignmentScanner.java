/*
 * Confirms candidate centers of a three-run pattern, first found on a row scan of a BitGrid, by
 * scanning again vertically through the candidate column. crossCheckVertical derives the center
 * column from the row run lengths. It then measures the set run through the center and the unset
 * runs above and below, and checks them against the row runs and moduleSize. Accepted centers stay
 * in possibleCenters between calls. The first sighting of a center is stored and yields null, and
 * a later nearby sighting of similar size returns their average.
 */
package unnamed;

import java.util.ArrayList;

public final class AlignmentScanner {

    public final BitGrid image;

    public final ArrayList possibleCenters;

    public final int startX;

    public final int startY;

    public final int width;

    public final int height;

    public final float moduleSize;

    public final int[] stateCount;

    public AlignmentScanner(BitGrid image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
    }

    /**
     * True when each of the three counts differs from moduleSize by less than half of it; with
     * moduleSize 4, counts 3, 5 and 4 pass, but a count of 6 fails because its difference equals
     * the tolerance 2.
     */
    public final boolean isNearModuleSize(int[] counts) {
        float size = this.moduleSize;
        float tolerance = size / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(size - counts[i]) >= tolerance) {
                return false;
            }
        }
        return true;
    }

    public final AlignmentMark crossCheckVertical(int row, int endColumn, int[] counts) {
        int total = counts[0] + counts[1] + counts[2];
        // Center of the middle run: for endColumn 20 and counts 3, 4, 3 this gives 20 - 3 - 2 =
        // 15.
        float centerX = endColumn - counts[2] - (counts[1] / 2.0f);
        int column = (int) centerX;
        // No vertical run may be longer than twice the middle row run, or the candidate is
        // rejected.
        int maxCount = counts[1] * 2;
        BitGrid grid = this.image;
        int maxRow = grid.height;
        int[] state = this.stateCount;
        state[0] = 0;
        state[1] = 0;
        state[2] = 0;
        int y = row;
        while (y >= 0 && grid.get(column, y) && state[1] <= maxCount) {
            state[1] = state[1] + 1;
            y--;
        }
        float centerY = Float.NaN;
        // Reaching the top edge, or a middle run that is too long, leaves centerY at NaN, and the
        // method then returns null.
        if (y >= 0 && state[1] <= maxCount) {
            while (y >= 0 && !grid.get(column, y) && state[0] <= maxCount) {
                state[0] = state[0] + 1;
                y--;
            }
            int above = state[0];
            if (above > maxCount) {
                return null;
            }
            int below = row + 1;
            while (below < maxRow && grid.get(column, below) && state[1] <= maxCount) {
                state[1] = state[1] + 1;
                below++;
            }
            int middle = state[1];
            // Running off the bottom edge leaves no room for the lower unset run, so the candidate
            // is rejected.
            if (below == maxRow || middle > maxCount) {
                return null;
            }
            while (below < maxRow && !grid.get(column, below) && state[2] <= maxCount) {
                state[2] = state[2] + 1;
                below++;
            }
            int tail = state[2];
            // Rejects when the vertical total differs from the row total by 40 percent or more:
            // for a total of 10, a vertical sum of 14 gives 20 >= 20 and fails, while 13 passes.
            if (tail > maxCount || Math.abs((above + middle) + tail - total) * 5 >= total * 2 || !isNearModuleSize(state)) {
                return null;
            }
            centerY = below - state[2] - (state[1] / 2.0f);
        }
        if (Float.isNaN(centerY)) {
            return null;
        }
        float estimatedSize = (counts[0] + counts[1] + counts[2]) / 3.0f;
        ArrayList centers = this.possibleCenters;
        int size = centers.size();
        int index = 0;
        while (index < size) {
            Object obj = centers.get(index);
            index++;
            AlignmentMark mark = (AlignmentMark) obj;
            float markSize = mark.estimatedModuleSize;
            // A stored candidate matches when it lies within one estimated module on both axes and
            // its size differs by at most 1 or by at most its own size.
            if (Math.abs(centerY - mark.y) <= estimatedSize && Math.abs(centerX - mark.x) <= estimatedSize) {
                float sizeDiff = Math.abs(estimatedSize - markSize);
                if (sizeDiff <= 1.0f || sizeDiff <= markSize) {
                    return new AlignmentMark((centerX + mark.x) / 2.0f, (centerY + mark.y) / 2.0f, (estimatedSize + mark.estimatedModuleSize) / 2.0f);
                }
            }
        }
        // With no match, this center is kept for a later row and nothing is reported yet.
        centers.add(new AlignmentMark(centerX, centerY, estimatedSize));
        return null;
    }
}
