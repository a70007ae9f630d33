package garrotor.mivinem.util;

/**
 * Reads and writes the program's resources; the backup process keeps one.
 */
public class ResourceReaderWriter {

    public ResourceReaderWriter() {
    }
}
