/*
 * Returns one file per nextFile call. It first returns each direct child of the wrapped file,
 * listed lazily on the first call, then the wrapped file itself, and after that null.
 */
package unnamed;

import java.io.File;

public final class FileWalker extends FileBackedResource {
    public File[] children;
    public int index;
    public boolean listFailed;
    public boolean rootVisited;

    @Override
    public final File nextFile() {
        if (!this.listFailed && this.children == null) {
            this.children = this.file.listFiles();
            // listFiles returns null for a file that is not a directory or cannot be read.
            // listFailed stops the listing from being retried, and the walk then yields only the
            // root.
            if (this.children == null) {
                this.listFailed = true;
            }
        }
        File[] fileArr = this.children;
        if (fileArr != null && this.index < fileArr.length) {
            fileArr.getClass();
            File file = fileArr[this.index];
            this.index++;
            return file;
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.file;
        }
        return null;
    }

    public FileWalker(File file) {
        super(file);
    }
}
