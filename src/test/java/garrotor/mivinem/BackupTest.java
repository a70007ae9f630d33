/*
 * Drives backup and restore through BackupAndRestoreProcess and the BackupAndRestore dialog, then
 * checks the database and the backup file by SQL counts and file contents. The run helper builds a
 * modal process dialog for either direction, shows it on the event thread and reads its success
 * flag once it has closed. Each test takes its cellar from TestCellar. The restore test works in a
 * set order: it backs up, changes stock and a preference, restores, and then opens a new JavaDBDao
 * to find the backed-up values again.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.ui.BackupAndRestore;
import garrotor.mivinem.ui.BackupAndRestoreProcess;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Backup and restore through BackupAndRestoreProcess, as the Backup and Restore dialog runs it. */
class BackupTest {

    /**
     * Passes backup true for a backup and false for a restore, with the file's path as the backup
     * file. setVisible blocks on the modal dialog until the process closes it, so isSucessfull is
     * read only after the work has ended.
     */
    static boolean run(boolean backup, String userFolder, File file, JavaDBDao dao) {
        BackupAndRestoreProcess process = new BackupAndRestoreProcess(new JFrame(), true, backup, userFolder, file.getPath(), new Debugger(), dao);
        onEdt(() -> process.setVisible(true));
        process.dispose();
        return process.isSucessfull();
    }

    @Test
    void aBackupThatCannotReadTheUserFolderFailsAndKeepsTheDatabase() throws Exception {
        // The user folder "missing" under HOME is expected not to exist, so the backup must report
        // failure. The LOCATION count of 0 shows the database still answers queries afterwards.
        assertFalse(run(true, new File(TestCellar.HOME, "missing").getPath(), new File(TestCellar.HOME, "partial.mbf"), TestCellar.dao()));
        assertEquals(0, TestCellar.count("SELECT COUNT(*) FROM LOCATION"));
    }

    @Test
    void decliningToReplaceAnOldBackupCancelsTheBackup() throws Exception {
        // A backup file cellar.mbf already holds the text old, so choosing the name cellar leads
        // the dialog to the question of replacing it.
        File folder = Files.createTempDirectory("backups").toFile();
        Files.write(new File(folder, "cellar.mbf").toPath(), "old".getBytes());
        BackupAndRestore dialog = new BackupAndRestore(new JFrame(), true);
        dialog.setDebugger(new Debugger());
        dialog.setDao(TestCellar.dao());
        dialog.setUserFolder(Globals.getUserEnv());
        // The answering thread presses No on that question. It is interrupted once the dialog has
        // closed so it answers nothing in later tests.
        Thread answers = answerMessages("jButtonNo");
        whenShown(BackupAndRestore.class, w -> {
            dialog.setBackupFilePath(folder.getPath());
            ((JTextField) field(w, "jTextFieldBackupName")).setText("cellar");
            click(w, "jButtonBackupFinish");
        });
        onEdt(() -> dialog.setVisible(true));
        answers.interrupt();
        dialog.dispose();
        // Declining leaves the dialog cancelled and the old file's contents untouched.
        assertTrue(dialog.isCancel());
        assertEquals("old", Files.readString(new File(folder, "cellar.mbf").toPath()));
    }

    @Test
    void aRestoreBringsBackTheCellarOfTheBackup() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        TestCellar.seedCatalogue();
        TestCellar.addStock(1, 6, 250, "2026-12-01");
        // createNewFile makes an empty file, so the length check below shows the backup wrote into
        // it.
        File file = new File(TestCellar.HOME, "cellar.mbf");
        file.createNewFile();

        assertTrue(run(true, Globals.getUserEnv(), file, dao));
        assertTrue(file.length() > 0);
        // the program goes on with its database after a backup
        TestCellar.run(dao.getDbConnection(), "UPDATE STOCK SET TOTAL = ? WHERE FK_BOTTLE = 1", 2);
        DBConfig.updatePreference("Currency Denominator", "$", dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());

        // Restores from the same file: the total of 2 and the currency $ set after the backup
        // should come back as 6 and R.
        assertTrue(run(false, Globals.getUserEnv(), file, dao));
        // the program closes after a restore; the next start finds the cellar of the backup
        TestCellar.use(new JavaDBDao("mivinem", new Debugger(), TestCellar.demoUser(), new DBConfig("mivinem"), null));
        // The new JavaDBDao handed to TestCellar reads the restored database, so count sees the
        // backed-up stock total.
        assertEquals(6, TestCellar.count("SELECT TOTAL FROM STOCK WHERE FK_BOTTLE = 1"));
        DBConfig prefs = new DBConfig("GARROTOR_MIVINEM");
        prefs.setConn(TestCellar.dao().getDbConnection());
        prefs.loadFromDB(new Debugger());
        assertEquals("R", prefs.getCurrencyDenominator());
    }
}
