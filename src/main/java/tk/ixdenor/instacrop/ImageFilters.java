package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

public class ImageFilters {
	public static Bitmap sharpen(Bitmap src, double weight) {
		// The kernel taps sum to weight - 8, which is also the divisor, so flat areas keep their
		// value. Weight 11 gives divisor 3; weight 8 makes the divisor zero.
		double[][] sharpenKernel = new double[][]{
			{0, -2, 0},
			{-2, weight, -2},
			{0, -2, 0}
		};
		
		ConvolutionFilter convMatrix = new ConvolutionFilter(3);
		convMatrix.setKernel(sharpenKernel);
		convMatrix.divisor = weight - 8;
		
		return ConvolutionFilter.applyFilter(src, convMatrix);
	}
	public static Bitmap adjustGamma(Bitmap src, double red, double green, double blue) {
		// create output bitmap
		Bitmap bmOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
		// get image size
		int width = src.getWidth();
		int height = src.getHeight();
		// color information
		int A, R, G, B;
		// constant value curve
		final int MAX_SIZE = 256;
		final double MAX_VALUE_DBL = 255.0;
		final int MAX_VALUE_INT = 255;
		final double REVERSE = 1.0;

		// gamma arrays
		int[] gammaR = new int[MAX_SIZE];
		int[] gammaG = new int[MAX_SIZE];
		int[] gammaB = new int[MAX_SIZE];

		// setting values for every gamma channels
		for (int i = 0; i < MAX_SIZE; ++i) {
			// Each table entry is 255 * (i/255)^(1/gamma), rounded. With gamma 2.2, 128 maps to
			// 186; gamma 1 is identity. Values above 1 brighten midtones.
			gammaR[i] = (int) Math.min(MAX_VALUE_INT,
					(int) ((MAX_VALUE_DBL * Math.pow(i / MAX_VALUE_DBL, REVERSE / red)) + 0.5));
			gammaG[i] = (int) Math.min(MAX_VALUE_INT,
					(int) ((MAX_VALUE_DBL * Math.pow(i / MAX_VALUE_DBL, REVERSE / green)) + 0.5));
			gammaB[i] = (int) Math.min(MAX_VALUE_INT,
					(int) ((MAX_VALUE_DBL * Math.pow(i / MAX_VALUE_DBL, REVERSE / blue)) + 0.5));
		}

		// apply gamma table
		for(int x = 0; x < width; ++x) {
			for(int y = 0; y < height; ++y) {
				// get pixel color
				int pixel = src.getPixel(x, y);
				A = Color.alpha(pixel);
				// look up gamma
				R = gammaR[Color.red(pixel)];
				G = gammaG[Color.green(pixel)];
				B = gammaB[Color.blue(pixel)];
				// set new color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final bitmap
		return bmOut;
	}
	public static Bitmap adjustBrightness(Bitmap src, int value) {
		int width = src.getWidth();
		int height = src.getHeight();
		int A, R, G, B;
		int pixel;


		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());

		// scan through every single pixel
		for(int x = 0; x < width; ++x) {
			for(int y = 0; y < height; ++y) {
				// get one pixel color
				pixel = src.getPixel(x, y);
				// retrieve color of all channels
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);
				// increase/decrease each channel
				R += value;
				// Each channel is clamped to 0..255, so 240 + 30 gives 255 and 10 - 30 gives 0.
				// Alpha is copied unchanged.
				if(R > 255) { R = 255; }
                else if(R < 0) { R = 0; }

				G += value;
				if(G > 255) { G = 255; }
                else if(G < 0) { G = 0; }

				B += value;
				if(B > 255) { B = 255; }
                else if(B < 0) { B = 0; }

				// apply new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}
    public static Bitmap flip(Bitmap image, int direction) {
        Matrix m = new Matrix();
        // Direction 1 negates y (vertical flip) and 2 negates x (horizontal flip). Any other value
        // returns null, so callers must check the result.
        if (direction == 1) {
            m.preScale(1, -1);
        } else if(direction == 2){
            m.preScale(-1, 1);
        } else {
            return null;
        }
        // Passing true enables filtering while the flipped copy is drawn.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
    }
}
