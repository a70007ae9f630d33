package garrotor.mivinem.util;

import java.util.UUID;

/**
 * A random identifier.
 */
public class RandomGUID {

    private final UUID value = UUID.randomUUID();

    /**
     * The identifier as 32 hexadecimal digits, without dashes.
     */
    public String toShortString() {
        return value.toString().replace("-", "");
    }
}
