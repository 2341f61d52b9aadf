/** Real bitmaps and canvas drawing for every test: the app computes on pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package tk.ixdenor.instacrop;

import org.robolectric.annotation.GraphicsMode;
