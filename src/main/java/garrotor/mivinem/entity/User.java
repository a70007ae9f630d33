package garrotor.mivinem.entity;

/**
 * The registered user, read from user.xml with XMLDecoder and written by Globals.saveUser.
 * A null basn_number (the serial) means the copy is not registered yet.
 */
public class User {

    private String firstName;
    private String surname;
    private String basn_number = null;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getBasn_number() {
        return basn_number;
    }

    public void setBasn_number(String basn_number) {
        this.basn_number = basn_number;
    }
}
