/*
 * Stack-blur worker that blurs a shared ARGB pixel array in place, one band of rows or columns per
 * task. Each worker gets its band by integer division of the height or width by threadCount, so
 * workers in the same pass write to different pixels. Pass 1 blurs along each row and pass 2 along
 * each column; any other pass value does nothing. For a full two-dimensional blur, every pass-1
 * band must finish before any pass-2 band starts, because each column reads every row. call always
 * returns null.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class BlurWorker implements Callable<Object> {
    public final int[] pixels;
    public final int width;
    public final int height;
    public final int radius;
    public final int threadCount;
    public final int threadIndex;
    public final int pass;

    public BlurWorker(int width, int height, int radius, int threadCount, int[] pixels, int threadIndex, int pass) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.threadCount = threadCount;
        this.threadIndex = threadIndex;
        this.pass = pass;
    }

    // Stack blur over this worker's band of rows (pass 1) or columns (pass 2).
    @Override
    public final Object call() {
        final int wm = width - 1;
        final int hm = height - 1;
        // div is the window length: radius pixels on each side plus the centre, so radius 2 gives
        // 5 stack slots.
        final int div = radius + radius + 1;
        // Each weighted channel sum is multiplied by mulSum, shifted right by shrValue (both
        // looked up by radius) and masked to 8 bits. The window weights add up to (radius+1)^2,
        // for example 9 for radius 2.
        final int mulSum = BlurTables.mul[radius];
        final int shrValue = BlurTables.shift[radius];
        int[] stack = new int[div];
        if (pass == 1) {
            // Band bounds: with height 100 and threadCount 3, thread 1 gets rows 33 to 65, since
            // 1*100/3 is 33 and 2*100/3 is 66 (exclusive). The last band ends exactly at height.
            final int end = (threadIndex + 1) * height / threadCount;
            for (int y = threadIndex * height / threadCount; y < end; y++) {
                int yi = width * y;
                long rsum = 0L;
                long gsum = 0L;
                long bsum = 0L;
                long routsum = 0L;
                long goutsum = 0L;
                long boutsum = 0L;
                int i = 0;
                // Left half of the window: the row's first pixel is repeated radius+1 times to
                // stand in for pixels before the edge, with weights 1 to radius+1. The out-sums
                // hold these same values unweighted.
                while (i <= radius) {
                    stack[i] = pixels[yi];
                    int p = pixels[yi];
                    int r = p >>> 16 & 0xff;
                    i++;
                    rsum += r * i;
                    int g = p >>> 8 & 0xff;
                    gsum += g * i;
                    int b = p & 0xff;
                    bsum += b * i;
                    routsum += r;
                    goutsum += g;
                    boutsum += b;
                }
                int src = yi;
                long rinsum = 0L;
                long ginsum = 0L;
                long binsum = 0L;
                // Right half: the next radius pixels get weights radius down to 1. Once src
                // reaches the last column (wm) it stops advancing, so rows shorter than the radius
                // repeat the edge pixel.
                for (i = 1; i <= radius; i++) {
                    if (i <= wm) {
                        src++;
                    }
                    stack[i + radius] = pixels[src];
                    int p = pixels[src];
                    int r = p >>> 16 & 0xff;
                    int rbs = radius + 1 - i;
                    rsum += r * rbs;
                    int g = p >>> 8 & 0xff;
                    gsum += g * rbs;
                    int b = p & 0xff;
                    bsum += rbs * b;
                    rinsum += r;
                    ginsum += g;
                    binsum += b;
                }
                // xp and inIndex mark the next pixel to enter the window, clamped to the row's
                // end.
                int xp = radius > wm ? wm : radius;
                int inIndex = xp + yi;
                int stackpointer = radius;
                for (int x = 0; x < width; x++) {
                    // Alpha is kept from the original pixel and only RGB is blurred. Writing in
                    // place works because pixels leaving the window are taken from the stack
                    // copies, not re-read from the array.
                    pixels[yi] = (int) ((pixels[yi] & 0xff000000) | (rsum * mulSum >>> shrValue & 0xffL) << 16
                            | (gsum * mulSum >>> shrValue & 0xffL) << 8
                            | mulSum * bsum >>> shrValue & 0xffL);
                    yi++;
                    // Slide the window one step: drop the outgoing half's sum, free the oldest
                    // stack slot, add the incoming pixel, then move the centre pointer around the
                    // ring of div slots.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    // stackstart is the slot radius positions behind the centre, wrapped into
                    // 0..div-1. It holds the oldest pixel, and the newcomer reuses it.
                    int stackstart = stackpointer + div - radius;
                    if (stackstart >= div) {
                        stackstart -= div;
                    }
                    int sir = stack[stackstart];
                    routsum -= sir >>> 16 & 0xff;
                    goutsum -= sir >>> 8 & 0xff;
                    boutsum -= sir & 0xff;
                    if (xp < wm) {
                        inIndex++;
                        xp++;
                    }
                    stack[stackstart] = pixels[inIndex];
                    sir = pixels[inIndex];
                    rinsum += sir >>> 16 & 0xff;
                    ginsum += sir >>> 8 & 0xff;
                    binsum += sir & 0xff;
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    if (++stackpointer >= div) {
                        stackpointer = 0;
                    }
                    // The pixel now at the centre moves from the incoming half's sums to the
                    // outgoing half's sums.
                    sir = stack[stackpointer];
                    long rout = sir >>> 16 & 0xff;
                    routsum += rout;
                    long gout = sir >>> 8 & 0xff;
                    goutsum += gout;
                    long bout = sir & 0xff;
                    boutsum += bout;
                    rinsum -= rout;
                    binsum -= bout;
                    ginsum -= gout;
                }
            }
        } else if (pass == 2) {
            final int end = (threadIndex + 1) * width / threadCount;
            // This is the same algorithm run down each column, with indices stepping by width
            // instead of 1.
            for (int x = threadIndex * width / threadCount; x < end; x++) {
                long rsum = 0L;
                long gsum = 0L;
                long bsum = 0L;
                long routsum = 0L;
                long goutsum = 0L;
                long boutsum = 0L;
                int i = 0;
                while (i <= radius) {
                    stack[i] = pixels[x];
                    int p = pixels[x];
                    int r = p >>> 16 & 0xff;
                    i++;
                    int g = p >>> 8 & 0xff;
                    gsum += g * i;
                    int b = p & 0xff;
                    bsum += b * i;
                    routsum += r;
                    goutsum += g;
                    boutsum += b;
                    rsum += r * i;
                }
                int yp = x;
                long rinsum = 0L;
                long ginsum = 0L;
                long binsum = 0L;
                for (i = 1; i <= radius; i++) {
                    // As in pass 1, yp stops at the last row (hm), so the edge pixel repeats.
                    if (i <= hm) {
                        yp += width;
                    }
                    stack[i + radius] = pixels[yp];
                    int p = pixels[yp];
                    int r = p >>> 16 & 0xff;
                    int rbs = radius + 1 - i;
                    rsum += r * rbs;
                    int g = p >>> 8 & 0xff;
                    gsum += g * rbs;
                    int b = p & 0xff;
                    bsum += rbs * b;
                    rinsum += r;
                    ginsum += g;
                    binsum += b;
                }
                int ypos = radius > hm ? hm : radius;
                int inIndex = ypos * width + x;
                int stackpointer = radius;
                int yi = x;
                for (int y = 0; y < height; y++) {
                    int old = pixels[yi];
                    // The packing matches pass 1, with alpha taken from old; only the operand
                    // order differs.
                    pixels[yi] = (int) (mulSum * bsum >>> shrValue & 0xffL
                            | ((old & 0xff000000) | (rsum * mulSum >>> shrValue & 0xffL) << 16
                            | (gsum * mulSum >>> shrValue & 0xffL) << 8));
                    yi += width;
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int stackstart = stackpointer + div - radius;
                    if (stackstart >= div) {
                        stackstart -= div;
                    }
                    int sir = stack[stackstart];
                    routsum -= sir >>> 16 & 0xff;
                    goutsum -= sir >>> 8 & 0xff;
                    boutsum -= sir & 0xff;
                    if (ypos < hm) {
                        ypos++;
                        inIndex += width;
                    }
                    stack[stackstart] = pixels[inIndex];
                    sir = pixels[inIndex];
                    rinsum += sir >>> 16 & 0xff;
                    ginsum += sir >>> 8 & 0xff;
                    binsum += sir & 0xff;
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    if (++stackpointer >= div) {
                        stackpointer = 0;
                    }
                    sir = stack[stackpointer];
                    long rout = sir >>> 16 & 0xff;
                    routsum += rout;
                    long gout = sir >>> 8 & 0xff;
                    goutsum += gout;
                    long bout = sir & 0xff;
                    boutsum += bout;
                    rinsum -= rout;
                    ginsum -= gout;
                    binsum -= bout;
                }
            }
        }
        return null;
    }
}
