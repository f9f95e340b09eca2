package unnamed;

import expo.modules.kotlin.exception.CodedException;

/**
 * A folder that could not be read.
 */
public final class FileReadException extends CodedException {
    public FileReadException(String path, Throwable cause) {
        // The message names the path; the cause keeps the underlying failure.
        super("ERR_READ", "Could not read " + path, cause);
    }
}
