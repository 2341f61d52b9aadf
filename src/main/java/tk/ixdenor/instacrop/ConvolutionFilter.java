package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Applies a 3*3 kernel to the red, green and blue channels, and copies alpha from the centre
 * pixel.
 */
public class ConvolutionFilter {

    //The 3*3 matrix - our magic square!
    public double[][] kernel;

    //What should our offset and divisor be?
    public double offset = 1.0;
    /**
     * Each weighted sum becomes sum / divisor + offset, then is clamped to 0..255. With an
     * all-ones kernel, divisor 9, offset 1 and nine reds of 90, the result is 810 / 9 + 1 = 91.
     */
    public double divisor = 1.0;

    public ConvolutionFilter(int size) {
        // Only the top-left 3*3 is ever read, so size must be at least 3.
        kernel = new double[size][size];
    }

    public void setKernel(double[][] mKernel) {
        // Copies values rather than keeping mKernel, which must be at least 3*3.
        for(int x = 0; x < 3; x++) {
            for(int y = 0; y < 3; y++) {
                kernel[x][y] = mKernel[x][y];
            }
        }
    }

    public static Bitmap applyFilter(Bitmap image, ConvolutionFilter filter) {

        //Get the image details
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();

        //Create a new bitmap for our results
        Bitmap results = Bitmap.createBitmap(imgWidth, imgHeight, image.getConfig());

        //Create our 3*3 grid of pixels
        int itemsGrabbed[][] = new int[3][3];

        //Put the current A, R, G and B in these variables
        int currentPixelA;
        int currentPixelR;
        int currentPixelG;
        int currentPixelB;

        // x walks rows and y walks columns, and both stop 2 short so the window stays inside. Only
        // inner pixels are written, so the one-pixel border stays as created. Images under 3 px on
        // either side get no pixels written.
        for (int x = 0; x < imgHeight - 2; x++) {
            for (int y = 0; y < imgWidth - 2; y++) {

                //Grab pixel items in a 3*3 square, one by one
                itemsGrabbed[0][0] = image.getPixel(y, x);
                itemsGrabbed[0][1] = image.getPixel(y, x + 1);
                itemsGrabbed[0][2] = image.getPixel(y, x + 2);
                itemsGrabbed[1][0] = image.getPixel(y + 1, x);
                itemsGrabbed[1][1] = image.getPixel(y + 1, x + 1);
                itemsGrabbed[1][2] = image.getPixel(y + 1, x + 2);
                itemsGrabbed[2][0] = image.getPixel(y + 2, x);
                itemsGrabbed[2][1] = image.getPixel(y + 2, x + 1);
                itemsGrabbed[2][2] = image.getPixel(y + 2, x + 2);

                //Keep the alpha of the centre pixel
                currentPixelA = Color.alpha(itemsGrabbed[1][1]);

                //Set total current pixels
                int sumR = 0;
                int sumG = 0;
                int sumB = 0;

                //Apply mask on the KERNEL magic square
                for (int a = 0; a < 3; a++) {
                    for (int b = 0; b < 3; b++) {
                        //Extract the current magic square pixel kernel
                        currentPixelR = Color.red(itemsGrabbed[a][b]);
                        currentPixelG = Color.green(itemsGrabbed[a][b]);
                        currentPixelB = Color.blue(itemsGrabbed[a][b]);

                        //Multiply kernel value with current pixel value
                        sumR += (currentPixelR * filter.kernel[a][b]);
                        sumG += (currentPixelG * filter.kernel[a][b]);
                        sumB += (currentPixelB * filter.kernel[a][b]);
                    }
                }

                //Finally apply the divisor rule on our totals

                //Red data
                sumR = (int)(sumR / filter.divisor + filter.offset);

                //Clamp to 0..255
                if(sumR < 0) {
                    sumR = 0;
                } else if(sumR > 255) {
                    sumR = 255;
                }

                //Green data
                sumG = (int)(sumG / filter.divisor + filter.offset);

                //Clamp to 0..255
                if(sumG < 0) {
                    sumG = 0;
                } else if(sumG > 255) {
                    sumG = 255;
                }

                //Blue data
                sumB = (int)(sumB / filter.divisor + filter.offset);

                //Clamp to 0..255
                if(sumB < 0) {
                    sumB = 0;
                } else if(sumB > 255) {
                    sumB = 255;
                }

                //Set new color pixel value to output bitmap
                results.setPixel(y + 1, x + 1, Color.argb(currentPixelA, sumR, sumG, sumB));
            }
        }
        return results;
    }
}
