/*
 * Stand-in for the licence server that a full registration would ask for a serial. The real service
 * cannot be had, so this stand-in always refuses: no serial is ever issued, and a copy stays a demo copy.
 */
package licenceserver;

public class LicenceServer {

    /**
     * Asks for a serial for the named user.
     *
     * @return always null: the request is refused
     */
    public static String requestSerial(String firstName, String surname) {
        return null;
    }
}
