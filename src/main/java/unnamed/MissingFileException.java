package unnamed;

import expo.modules.kotlin.exception.CodedException;

/**
 * A file asked for by name that is not there. The kind names the lookup (9: a read).
 */
public final class MissingFileException extends CodedException {
    /**
     * The kind does not change the code or the message.
     */
    public MissingFileException(String name, int kind) {
        super("ERR_MISSING_FILE", "There is no file named " + name, null);
    }
}
