/*
 * Abstract base that passes its File unchanged to FileEntry.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedResource extends FileEntry {
    public FileBackedResource(File file) {
        super(file);
    }
}
