package garrotor.mivinem;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;

import java.io.File;
import java.nio.file.Files;

/**
 * Test helper: one fresh user home for the whole test run, and the database the program opens in it.
 */
public final class TestCellar {

    public static final File HOME;
    private static JavaDBDao dao;

    static {
        try {
            HOME = Files.createTempDirectory("mivinem-home").toFile();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        System.setProperty("user.home", HOME.getPath());
    }

    private TestCellar() {
    }

    public static User demoUser() {
        User user = new User();
        user.setFirstName("Anna");
        user.setSurname("Vigneron");
        user.setBasn_number("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787");
        return user;
    }

    /** The DAO as Mivinem builds it; the first call creates the database. */
    public static synchronized JavaDBDao dao() {
        if (dao == null) {
            dao = new JavaDBDao("mivinem", new Debugger(), demoUser(), new DBConfig("mivinem"), null);
        }
        return dao;
    }
}
