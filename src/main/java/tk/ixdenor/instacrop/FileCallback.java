/*
 * Delivers a File once it is ready, through its one onFileReady method.
 */
package tk.ixdenor.instacrop;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);

}
