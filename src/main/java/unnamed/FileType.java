/*
 * Enumerates two entry kinds, FILE and DIRECTORY, with no other state.
 */
package unnamed;

public enum FileType {
    FILE, DIRECTORY;
}
