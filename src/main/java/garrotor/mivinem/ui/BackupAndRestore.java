/*
 * Runs a three-step Swing wizard that lets the user either back up or restore the user
 * environment. Three fixed-size panels sit at the same position in one layered pane, and the
 * handlers switch which one is visible. The start panel's Next button picks the backup or restore
 * panel and records that mode in wasBackup. The backup panel builds a target path from a chosen
 * folder plus a name ending in .mbf, and the restore panel takes a file picked in a FileDialog.
 * Either one hands its path, Globals.getUserEnv(), the debugger and the DAO to a
 * BackupAndRestoreProcess dialog, then hides this dialog and leaves the cancel flag, and after a
 * restore the successful flag, to be read through the getters.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A JDialog whose results are read through getters once it has hidden itself: isCancel,
 * isSuccessful, wasBackup and the two path getters. Whatever debugger and DAO are set when a
 * Backup or Restore button is pressed are what the process dialog receives, and both start as
 * null.
 */
public class BackupAndRestore extends JDialog {

    /**
     * Holds the folder picked with Brows.., with forward slashes, until the Backup button appends
     * the separator, name and extension; from then on it holds the full file path. An empty value
     * means no folder is chosen, and the Backup handler then returns without doing anything.
     */
    private String backupFilePath = "";
    /**
     * Full path of the file chosen for restore, with backslashes turned into forward slashes; it
     * is reset to empty when the file dialog is dismissed without a choice.
     */
    private String restoreFilePath = "";
    private String userFolder = "";
    /**
     * Mode flag set by Next: true for backup, false for restore, and passed as the mode argument
     * to BackupAndRestoreProcess. It starts true, matching the backup radio button being
     * preselected.
     */
    private boolean wasBackup = true;
    /**
     * Starts true, so closing the window with its close decoration, which only disposes the
     * dialog, reads as a cancel. Within this class only a completed Backup or Restore run sets it
     * to false.
     */
    private boolean cancel = true;
    /**
     * Within this class it is set only by the Restore handler, from the process dialog's result; a
     * backup run leaves it false and reports its outcome through message boxes instead.
     */
    private boolean successful = false;
    /**
     * Passed unchanged to each BackupAndRestoreProcess; null until setDebugger is called.
     */
    private Debugger debugger = null;
    /**
     * Passed unchanged to each BackupAndRestoreProcess; null until setDao is called.
     */
    private JavaDBDao dao = null;

    /**
     *
     * Creates new form BackupAndRestore
     */
    public BackupAndRestore(java.awt.Frame parent, boolean modal) {
        // The super call must come first, and initComponents must run before any line below,
        // because every component touched afterwards is created there; setLocationRelativeTo then
        // centers the dialog over its parent using the size that pack computed.
        super(parent, modal);
        initComponents();
        this.setLocationRelativeTo(parent);
        // Each component gets the SwingUtilities2 antialiased-text client property set to TRUE so
        // its text is drawn smoothed; a component added to the form later needs the same line to
        // match the others.
        jButtonBackRestore.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonBackToStart.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonBackupFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonBrows.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonBrowsForRestore.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancelBackup.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancelRestore.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancelStart.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNext.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonRestore.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel10.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel11.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel5.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel7.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel8.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel9.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel12.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLayeredPane1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jPanelBackup.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jPanelRestore.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jPanelStart.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jRadioButtonBackupUserEnv.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jRadioButtonRestoreUserEnv.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jScrollPane3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaRestorePath.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextFieldBackupName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextFieldBackupPath.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

        // Initial state: only the start panel shows, and the restore notice is hidden because the
        // backup radio button starts selected. The three panels overlap exactly, so showing more
        // than one at once would draw them over each other.
        jLabel12.setVisible(false);
        jPanelStart.setVisible(true);
        jPanelRestore.setVisible(false);
        jPanelBackup.setVisible(false);


    }

    public String getRestoreFilePath() {
        return restoreFilePath;
    }

    /**
     * Called by the restore file dialog handler; the Restore button's enabled state is changed
     * only in that handler, not here.
     */
    public void setRestoreFilePath(String restoreFilePath) {
        this.restoreFilePath = restoreFilePath;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first and configured afterwards, so the listeners and layouts
        // below can refer to any of them.
        buttonGroupBackupOrRestore = new ButtonGroup();
        jLayeredPane1 = new JLayeredPane();
        jPanelStart = new JPanel();
        jRadioButtonBackupUserEnv = new JRadioButton();
        jRadioButtonRestoreUserEnv = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButtonNext = new JButton();
        jButtonCancelStart = new JButton();
        jLabel7 = new JLabel();
        jLabel12 = new JLabel();
        jPanelBackup = new JPanel();
        jTextFieldBackupPath = new JTextField();
        jLabel3 = new JLabel();
        jButtonBrows = new JButton();
        jButtonCancelBackup = new JButton();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextFieldBackupName = new JTextField();
        jButtonBackupFinish = new JButton();
        jButtonBackToStart = new JButton();
        jLabel8 = new JLabel();
        jPanelRestore = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jButtonBrowsForRestore = new JButton();
        jButtonRestore = new JButton();
        jButtonCancelRestore = new JButton();
        jButtonBackRestore = new JButton();
        jScrollPane3 = new JScrollPane();
        jTextAreaRestorePath = new JTextArea();

        // Closing the window disposes the dialog without touching cancel, which therefore keeps
        // its initial true; resizing is off because every panel is fixed at 400 by 300 pixels.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Backup and Restore");
        setResizable(false);

        // The layered pane is made opaque so its white background actually paints around the
        // panels.
        jLayeredPane1.setBackground(new Color(255, 255, 255));
        jLayeredPane1.setOpaque(true);

        jPanelStart.setBackground(new Color(255, 255, 255));
        jPanelStart.setMaximumSize(new Dimension(400, 300));
        jPanelStart.setMinimumSize(new Dimension(400, 300));
        jPanelStart.setPreferredSize(new Dimension(400, 300));

        jRadioButtonBackupUserEnv.setBackground(new Color(255, 255, 255));
        // Both radio buttons join one ButtonGroup, so selecting one clears the other; with backup
        // preselected, the user cannot clear both from the UI, and the Next handler reads
        // whichever is selected.
        buttonGroupBackupOrRestore.add(jRadioButtonBackupUserEnv);
        jRadioButtonBackupUserEnv.setFont(new Font("Arial", 0, 11));
        jRadioButtonBackupUserEnv.setSelected(true);
        jRadioButtonBackupUserEnv.setText("I want to back up my user environment.");
        jRadioButtonBackupUserEnv.setToolTipText("Select this option if you would like to make a backup of your current user environment");
        jRadioButtonBackupUserEnv.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonBackupUserEnv.setMargin(new Insets(0, 0, 0, 0));
        // Choosing backup hides the restore notice in jLabel12; the restore button's listener
        // below shows it again.
        jRadioButtonBackupUserEnv.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonBackupUserEnvActionPerformed(evt);
            }
        });

        jRadioButtonRestoreUserEnv.setBackground(new Color(255, 255, 255));
        buttonGroupBackupOrRestore.add(jRadioButtonRestoreUserEnv);
        jRadioButtonRestoreUserEnv.setFont(new Font("Arial", 0, 11));
        jRadioButtonRestoreUserEnv.setText("I want to restore my user environment.");
        jRadioButtonRestoreUserEnv.setToolTipText("Select this option if you want to restore your user environment from a valid mi-vine(m) backup file");
        jRadioButtonRestoreUserEnv.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRestoreUserEnv.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonRestoreUserEnv.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonRestoreUserEnvActionPerformed(evt);
            }
        });

        // Style 1 is Font.BOLD and 0 is Font.PLAIN, so headings are bold 12-point and other text
        // is plain 11-point throughout the form.
        jLabel1.setFont(new Font("Arial", 1, 12));
        jLabel1.setText("mi-vine(m) Backup and Restore.");

        jLabel2.setFont(new Font("Arial", 0, 11));
        jLabel2.setText("What do you want to do ?");

        jButtonNext.setFont(new Font("Arial", 0, 11));
        jButtonNext.setText("Next");
        jButtonNext.setMaximumSize(new Dimension(80, 24));
        jButtonNext.setMinimumSize(new Dimension(80, 24));
        jButtonNext.setPreferredSize(new Dimension(80, 24));
        jButtonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        jButtonCancelStart.setFont(new Font("Arial", 0, 11));
        jButtonCancelStart.setText("Cancel");
        jButtonCancelStart.setMaximumSize(new Dimension(80, 24));
        jButtonCancelStart.setMinimumSize(new Dimension(80, 24));
        jButtonCancelStart.setPreferredSize(new Dimension(80, 24));
        jButtonCancelStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelStartActionPerformed(evt);
            }
        });

        // The logo is loaded from the classpath; if the resource is missing, getResource returns
        // null and constructing the ImageIcon from it throws, so the dialog cannot be built.
        jLabel7.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/logo.jpg")));

        jLabel12.setFont(new Font("Arial", 0, 11));
        jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
        // The html wrapper lets the label wrap its sentence over several lines inside the
        // 77-pixel-high slot the vertical layout gives it.
        jLabel12.setText("<html>After you have completed the restore of your user environment the application will be closed for the restore to take effect.</html>");
        jLabel12.setToolTipText("");
        jLabel12.setVerticalAlignment(SwingConstants.TOP);

        // The numbers in these groups are pixel sizes and gaps; for example, Cancel and Next are
        // separated by a gap preferring 221 pixels that may grow up to Short.MAX_VALUE, which
        // pushes Next to the right edge.
        GroupLayout jPanelStartLayout = new GroupLayout(jPanelStart);
        jPanelStart.setLayout(jPanelStartLayout);
        jPanelStartLayout.setHorizontalGroup(
            jPanelStartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelStartLayout.createSequentialGroup()
            .addContainerGap()
            .add(jPanelStartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelStartLayout.createSequentialGroup()
            .add(jLabel12, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
            .addContainerGap())
            .add(GroupLayout.TRAILING, jPanelStartLayout.createSequentialGroup()
            .add(jButtonCancelStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 221, Short.MAX_VALUE)
            .add(jButtonNext, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
            .add(jPanelStartLayout.createSequentialGroup()
            .add(jLabel1)
            .addContainerGap(206, Short.MAX_VALUE))
            .add(jPanelStartLayout.createSequentialGroup()
            .add(jPanelStartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel2)
            .add(jPanelStartLayout.createSequentialGroup()
            .add(10, 10, 10)
            .add(jPanelStartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jRadioButtonRestoreUserEnv)
            .add(jRadioButtonBackupUserEnv))))
            .addContainerGap(166, Short.MAX_VALUE))
            .add(GroupLayout.TRAILING, jLabel7)))
        );
        jPanelStartLayout.setVerticalGroup(
            jPanelStartLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelStartLayout.createSequentialGroup()
            .add(jLabel7, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel1)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel2)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jRadioButtonBackupUserEnv)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jRadioButtonRestoreUserEnv)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel12, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 35, Short.MAX_VALUE)
            .add(jPanelStartLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jButtonNext, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonCancelStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );

        // Every panel is placed at (0,0) with size 400 by 300 in the same layer of the layered
        // pane, which positions children by their bounds; which panel shows is decided only by the
        // setVisible calls in the handlers.
        jPanelStart.setBounds(0, 0, 400, 300);
        jLayeredPane1.add(jPanelStart, JLayeredPane.DEFAULT_LAYER);

        jPanelBackup.setBackground(new Color(255, 255, 255));
        jPanelBackup.setMaximumSize(new Dimension(400, 300));
        jPanelBackup.setMinimumSize(new Dimension(400, 300));
        jPanelBackup.setPreferredSize(new Dimension(400, 300));

        // Not editable, so the folder can only come from the Brows.. chooser, which keeps this
        // field and backupFilePath in step.
        jTextFieldBackupPath.setEditable(false);
        jTextFieldBackupPath.setFont(new Font("Arial", 0, 11));

        jLabel3.setFont(new Font("Arial", 1, 12));
        jLabel3.setText("mi-vine(m) Backup Creator:");

        jButtonBrows.setFont(new Font("Arial", 0, 11));
        jButtonBrows.setText("Brows..");
        jButtonBrows.setMaximumSize(new Dimension(80, 24));
        jButtonBrows.setMinimumSize(new Dimension(80, 24));
        jButtonBrows.setPreferredSize(new Dimension(80, 24));
        jButtonBrows.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBrowsActionPerformed(evt);
            }
        });

        jButtonCancelBackup.setFont(new Font("Arial", 0, 11));
        jButtonCancelBackup.setText("Cancel");
        jButtonCancelBackup.setMaximumSize(new Dimension(80, 24));
        jButtonCancelBackup.setMinimumSize(new Dimension(80, 24));
        jButtonCancelBackup.setPreferredSize(new Dimension(80, 24));
        jButtonCancelBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelBackupActionPerformed(evt);
            }
        });

        jLabel4.setFont(new Font("Arial", 0, 11));
        jLabel4.setText("Select a backup location:");

        jLabel5.setFont(new Font("Arial", 0, 11));
        jLabel5.setText("Backup name:");

        jTextFieldBackupName.setFont(new Font("Arial", 0, 11));
        // Runs after every key release in the name field, so it sees the text including the key
        // just typed.
        jTextFieldBackupName.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldBackupNameKeyReleased(evt);
            }
        });

        jButtonBackupFinish.setFont(new Font("Arial", 0, 11));
        jButtonBackupFinish.setText("Backup");
        jButtonBackupFinish.setMaximumSize(new Dimension(80, 24));
        jButtonBackupFinish.setMinimumSize(new Dimension(80, 24));
        jButtonBackupFinish.setPreferredSize(new Dimension(80, 24));
        jButtonBackupFinish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackupFinishActionPerformed(evt);
            }
        });

        jButtonBackToStart.setFont(new Font("Arial", 0, 11));
        jButtonBackToStart.setText("Back");
        jButtonBackToStart.setMaximumSize(new Dimension(80, 24));
        jButtonBackToStart.setMinimumSize(new Dimension(80, 24));
        jButtonBackToStart.setPreferredSize(new Dimension(80, 24));
        jButtonBackToStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackToStartActionPerformed(evt);
            }
        });

        jLabel8.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/logo.jpg")));

        GroupLayout jPanelBackupLayout = new GroupLayout(jPanelBackup);
        jPanelBackup.setLayout(jPanelBackupLayout);
        jPanelBackupLayout.setHorizontalGroup(
            jPanelBackupLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelBackupLayout.createSequentialGroup()
            .addContainerGap()
            .add(jPanelBackupLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jLabel8)
            .add(GroupLayout.TRAILING, jPanelBackupLayout.createSequentialGroup()
            .add(jPanelBackupLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(GroupLayout.LEADING, jTextFieldBackupName, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
            .add(jPanelBackupLayout.createSequentialGroup()
            .add(jButtonBackToStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jButtonCancelBackup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jButtonBackupFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.LEADING, jLabel5)
            .add(GroupLayout.LEADING, jTextFieldBackupPath, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
            .add(GroupLayout.LEADING, jPanelBackupLayout.createSequentialGroup()
            .add(jLabel4)
            .addPreferredGap(LayoutStyle.RELATED, 177, Short.MAX_VALUE)
            .add(jButtonBrows, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.LEADING, jLabel3))
            .addContainerGap())))
        );
        jPanelBackupLayout.setVerticalGroup(
            jPanelBackupLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanelBackupLayout.createSequentialGroup()
            .add(jLabel8, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jLabel3)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelBackupLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel4)
            .add(jButtonBrows, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jTextFieldBackupPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel5)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jTextFieldBackupName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(82, 82, 82)
            .add(jPanelBackupLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jButtonBackupFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonCancelBackup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonBackToStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );

        jPanelBackup.setBounds(0, 0, 400, 300);
        jLayeredPane1.add(jPanelBackup, JLayeredPane.DEFAULT_LAYER);

        jPanelRestore.setBackground(new Color(255, 255, 255));
        jPanelRestore.setMaximumSize(new Dimension(400, 300));
        jPanelRestore.setMinimumSize(new Dimension(400, 300));
        jPanelRestore.setPreferredSize(new Dimension(400, 300));

        jLabel9.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/logo.jpg")));

        jLabel10.setFont(new Font("Arial", 1, 12));
        jLabel10.setText("mi-vine(m) Backup Restorer:");

        jLabel11.setFont(new Font("Arial", 0, 11));
        jLabel11.setText("Restoring from file:");

        jButtonBrowsForRestore.setFont(new Font("Arial", 0, 11));
        jButtonBrowsForRestore.setText("Brows..");
        jButtonBrowsForRestore.setMaximumSize(new Dimension(80, 24));
        jButtonBrowsForRestore.setMinimumSize(new Dimension(80, 24));
        jButtonBrowsForRestore.setPreferredSize(new Dimension(80, 24));
        jButtonBrowsForRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBrowsForRestoreActionPerformed(evt);
            }
        });

        jButtonRestore.setFont(new Font("Arial", 0, 11));
        jButtonRestore.setText("Restore");
        // Restore starts disabled and is enabled only once the file dialog returns a file, so
        // through the UI the Restore handler never runs without a chosen file.
        jButtonRestore.setEnabled(false);
        jButtonRestore.setMaximumSize(new Dimension(80, 24));
        jButtonRestore.setMinimumSize(new Dimension(80, 24));
        jButtonRestore.setPreferredSize(new Dimension(80, 24));
        jButtonRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRestoreActionPerformed(evt);
            }
        });

        jButtonCancelRestore.setFont(new Font("Arial", 0, 11));
        jButtonCancelRestore.setText("Cancel");
        jButtonCancelRestore.setMaximumSize(new Dimension(80, 24));
        jButtonCancelRestore.setMinimumSize(new Dimension(80, 24));
        jButtonCancelRestore.setPreferredSize(new Dimension(80, 24));
        jButtonCancelRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelRestoreActionPerformed(evt);
            }
        });

        jButtonBackRestore.setFont(new Font("Arial", 0, 11));
        jButtonBackRestore.setText("Back");
        jButtonBackRestore.setMaximumSize(new Dimension(80, 24));
        jButtonBackRestore.setMinimumSize(new Dimension(80, 24));
        jButtonBackRestore.setPreferredSize(new Dimension(80, 24));
        jButtonBackRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackRestoreActionPerformed(evt);
            }
        });

        // The path area is read-only, monospaced and word-wrapped, so a long restore path breaks
        // across its five rows instead of scrolling sideways.
        jTextAreaRestorePath.setColumns(20);
        jTextAreaRestorePath.setEditable(false);
        jTextAreaRestorePath.setFont(new Font("Courier", 0, 11));
        jTextAreaRestorePath.setLineWrap(true);
        jTextAreaRestorePath.setRows(5);
        jTextAreaRestorePath.setWrapStyleWord(true);
        jScrollPane3.setViewportView(jTextAreaRestorePath);

        GroupLayout jPanelRestoreLayout = new GroupLayout(jPanelRestore);
        jPanelRestore.setLayout(jPanelRestoreLayout);
        jPanelRestoreLayout.setHorizontalGroup(
            jPanelRestoreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelRestoreLayout.createSequentialGroup()
            .addContainerGap()
            .add(jPanelRestoreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelRestoreLayout.createSequentialGroup()
            .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
            .addContainerGap())
            .add(jPanelRestoreLayout.createSequentialGroup()
            .add(jPanelRestoreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelRestoreLayout.createSequentialGroup()
            .add(jLabel10)
            .addPreferredGap(LayoutStyle.RELATED, 119, Short.MAX_VALUE))
            .add(jLabel11)
            .add(GroupLayout.TRAILING, jPanelRestoreLayout.createSequentialGroup()
            .add(jButtonBackRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jButtonCancelRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(6, 6, 6)))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelRestoreLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(jButtonRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonBrowsForRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
            .add(GroupLayout.TRAILING, jLabel9)))
        );
        jPanelRestoreLayout.setVerticalGroup(
            jPanelRestoreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelRestoreLayout.createSequentialGroup()
            .add(jLabel9, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
            .add(0, 0, 0)
            .add(jLabel10)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelRestoreLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel11)
            .add(jButtonBrowsForRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanelRestoreLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jButtonRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonCancelRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jButtonBackRestore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );

        jPanelRestore.setBounds(0, 0, 400, 300);
        jLayeredPane1.add(jPanelRestore, JLayeredPane.DEFAULT_LAYER);

        // The content pane holds only the layered pane at 400 by 300, and pack sizes the dialog to
        // that before the constructor centers it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the notice that the application is closed after a restore, while the restore option is
     * selected.
     */
    private void jRadioButtonRestoreUserEnvActionPerformed(ActionEvent evt) {
        jLabel12.setVisible(true);
    }

    private void jRadioButtonBackupUserEnvActionPerformed(ActionEvent evt) {
        jLabel12.setVisible(false);
    }

    /**
     * Computes the part of the typed name before its first dot, e.g. "home.v1.mbf" gives "home";
     * text with no dot is taken whole. The field's own text is left as typed, and the Backup
     * handler does the trimming that changes it.
     */
    private void jTextFieldBackupNameKeyReleased(KeyEvent evt) {
        String backupName = "";

        if (jTextFieldBackupName.getText().indexOf(".") != -1) {
            backupName = jTextFieldBackupName.getText().substring(0, jTextFieldBackupName.getText().indexOf("."));
        } else {
            backupName = jTextFieldBackupName.getText();
        }
    }

    /**
     * Completes a backup: trims the name, builds the full path, confirms replacement or creates
     * the target file, runs the process dialog and reports the outcome in a message box before
     * hiding this dialog.
     */
    private void jButtonBackupFinishActionPerformed(ActionEvent evt) {
        //makin user can just enter a name so we do the next couple of lines to

        //just clean up what ever we might have to account for now.
        if (jTextFieldBackupName.getText().indexOf(".") != -1) {
            // Everything from the first dot on is dropped, which also removes the .mbf on the name
            // suggested by Brows.., so the extension is not doubled when it is appended below;
            // "home.v2.mbf" becomes "home".
            jTextFieldBackupName.setText(jTextFieldBackupName.getText().substring(0, jTextFieldBackupName.getText().indexOf(".")));
        }

        // The full path is location + "/" + name + ".mbf", e.g. location "C:/data" and name "home"
        // give "C:/data/home.mbf". If Brows was never used or the name is empty, nothing is done.
        if (this.getBackupFilePath().length() == 0 || jTextFieldBackupName.getText().length() == 0) {
            return;
        }
        // These two calls turn backupFilePath from the folder into the full file path, and the
        // field keeps that full path afterwards.
        this.setBackupFilePath(this.getBackupFilePath() + "/" + jTextFieldBackupName.getText());
        this.setBackupFilePath(this.getBackupFilePath() + ".mbf");
        this.getDebugger();
        Debugger.debugFormNoWrappers("~~Backup File Path is: " + this.getBackupFilePath());


        // The process dialog is created before the existence check so both branches share it.
        // wasBackup() is true here because the backup panel is only reached through Next with the
        // backup option. The parent is cast to JFrame, so this dialog must have been built with a
        // JFrame as its parent.
        BackupAndRestoreProcess barp = new BackupAndRestoreProcess((JFrame) this.getParent(), true, this.wasBackup(), Globals.getUserEnv(), this.getBackupFilePath(), this.getDebugger(), this.getDao());

        // An existing regular file at the path is only overwritten if the user answers the
        // confirmation with YES. Any other answer leaves barp unshown and cancels the dialog.
        if (new File(this.getBackupFilePath()).exists() && new File(this.getBackupFilePath()).isFile()) {

            // Only an answer equal to GarroTorOptionPane.YES runs the process; every other answer
            // falls to the else branch.
            if (new GarroTorOptionPane((JFrame) this.getParent(), true,
                    "The backup file already exists do you want to replace the existing file?",
                    "mi-vine(m)",
                    GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.WARNING_MESSAGE).getSelectedOption() == GarroTorOptionPane.YES) {

                barp.setVisible(true);
            } else {
                // Declining disposes barp without ever showing it, then the Cancel handler sets
                // cancel to true and hides this dialog; the return keeps the success and failure
                // messages from appearing.
                barp.dispose();
                jButtonCancelBackupActionPerformed(evt);
                return;
            }




        } else {
            try {
                // createNewFile makes an empty file when nothing exists at the path. A path that
                // exists as a directory also reaches this branch, and createNewFile then returns
                // false without throwing. If it does throw, the error is printed and logged and
                // the process dialog is still shown.
                new File(this.getBackupFilePath()).createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                this.getDebugger();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }
            barp.setVisible(true);
        }

        // The outcome is read from barp after its setVisible(true) call has returned; only the
        // message differs between the branches, and each message box is disposed as soon as its
        // constructor returns.
        if (barp.isSucessfull()) {
            new GarroTorOptionPane((java.awt.Frame) this.getParent(), true,
                    "The system has successfully backed-up your user environment under the path :\n\n" + this.getBackupFilePath(),
                    "mi-vine(m)",
                    GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE).dispose();
        } else {

            new GarroTorOptionPane((java.awt.Frame) this.getParent(), true,
                    "The system was unable to backup your user environment please try again if the problem " + " contact the mi-vine(m) support team on: support@vendor.example!",
                    "mi-vine(m)",
                    GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE).dispose();
        }
        // cancel is set to false whether the backup succeeded or failed, so isCancel only tells
        // the caller that a run took place. This dialog is hidden, not disposed, so its getters
        // stay readable.
        barp.dispose();
        this.setCancel(false);
        this.setVisible(false);
    }

    /**
     * Back returns to the start panel; the chosen backup folder, the name and the chosen restore
     * file are all kept, so going forward again shows them as they were left.
     */
    private void jButtonBackRestoreActionPerformed(ActionEvent evt) {
        jPanelStart.setVisible(true);
        jPanelRestore.setVisible(false);
        jPanelBackup.setVisible(false);
    }

    /**
     * Same panel switch as the restore Back button, also keeping every entered value.
     */
    private void jButtonBackToStartActionPerformed(ActionEvent evt) {
        jPanelStart.setVisible(true);
        jPanelRestore.setVisible(false);
        jPanelBackup.setVisible(false);
    }

    /**
     * Each of the three Cancel handlers sets cancel to true and hides the dialog without disposing
     * it, so the caller can still read its state.
     */
    private void jButtonCancelStartActionPerformed(ActionEvent evt) {
        this.setCancel(true);
        this.setVisible(false);
    }

    private void jButtonCancelBackupActionPerformed(ActionEvent evt) {
        this.setCancel(true);
        this.setVisible(false);
    }

    private void jButtonCancelRestoreActionPerformed(ActionEvent evt) {
        this.setCancel(true);
        this.setVisible(false);
    }

    /**
     * Runs the restore with the chosen file; wasBackup() is false here because the restore panel
     * is only reached through Next with the restore option. The result is copied into successful
     * before barp is disposed, so it stays readable through isSuccessful afterwards.
     */
    private void jButtonRestoreActionPerformed(ActionEvent evt) {
        BackupAndRestoreProcess barp = new BackupAndRestoreProcess((JFrame) this.getParent(), true, this.wasBackup(), Globals.getUserEnv(), this.getRestoreFilePath(), this.getDebugger(), this.getDao());
        barp.setVisible(true);
        this.setSuccessful(barp.isSucessfull());
        barp.dispose();
        this.setCancel(false);
        this.setVisible(false);
    }

    private void jButtonBrowsForRestoreActionPerformed(ActionEvent evt) {
        // FileDialog is the platform's native dialog and is modal, so setVisible(true) below
        // returns only once the user picks a file or dismisses it.
        FileDialog fileDialog = new FileDialog(this, "Select File", FileDialog.LOAD);
        if (fileDialog != null) {
            // The initial file name is set to the *.mbf pattern, which some platform dialogs apply
            // as a filter; no FilenameFilter is installed here.
            fileDialog.setFile("*.mbf");
            fileDialog.setLocationRelativeTo(null);

            fileDialog.setVisible(true);

            // getFile() is null when the dialog is dismissed; the path is then cleared and Restore
            // disabled. Otherwise directory and file name are concatenated with no separator added
            // and backslashes become forward slashes, e.g. a directory of C:\data\ and a file
            // home.mbf give C:/data/home.mbf.
            if (fileDialog.getFile() != null) {
                this.setRestoreFilePath(fileDialog.getDirectory() + fileDialog.getFile());
                this.setRestoreFilePath(getRestoreFilePath().replace('\\', '/'));
                jButtonRestore.setEnabled(true);
            } else {
                this.setRestoreFilePath("");
                jButtonRestore.setEnabled(false);
            }
            // The text area mirrors the stored path, so it shows empty text after a dismissal.
            jTextAreaRestorePath.setText(this.getRestoreFilePath());
        }
    }

    /**
     * Moves the file chooser's current directory to the selected folder when the selection is approved.
     */
    public class MyActionListener implements ActionListener {

        /**
         * The chooser whose current directory is moved; it is the same chooser this listener is
         * registered on.
         */
        JFileChooser fd;

        public MyActionListener(JFileChooser fdlg) {
            this.fd = fdlg;
        }

        /**
         * JFileChooser fires an action event with the command "ApproveSelection" when the user
         * accepts, before showOpenDialog returns. In DIRECTORIES_ONLY mode the selected file is
         * the chosen folder, so making it the current directory lets the Brows.. handler read that
         * folder through getCurrentDirectory instead of its parent. Other commands, such as
         * cancel, change nothing.
         */
        public void actionPerformed(ActionEvent e) {
            String actionCommand = e.getActionCommand();
            JFileChooser fd = this.fd;
            if (actionCommand.equals("ApproveSelection")) {
                this.fd.setCurrentDirectory(this.fd.getSelectedFile());
            }
        }
    }
    

    /**
     * Picks the backup folder: the chooser allows a single directory only, and MyActionListener
     * turns the approved selection into the current directory that is read below.
     */
    private void jButtonBrowsActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();

        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.addActionListener(new MyActionListener(fileChooser));

        // Every return value other than CANCEL_OPTION, which includes APPROVE_OPTION and
        // ERROR_OPTION, takes the accepting branch.
        if (fileChooser.showOpenDialog(this) != JFileChooser.CANCEL_OPTION) {
            File directory = fileChooser.getCurrentDirectory();
            
            // Backslashes are turned into forward slashes, e.g. C:\data becomes C:/data, so the
            // path matches the "/" the Backup handler appends before the name.
            this.setBackupFilePath(directory.getAbsolutePath().replace('\\', '/'));
           
            jTextFieldBackupPath.setText(this.getBackupFilePath());
            // Suggests a name made of a fixed prefix, today's date from getDateAsString and the
            // .mbf extension; the Backup handler later cuts it at the first dot, which leaves the
            // prefix and date.
            jTextFieldBackupName.setText("mi-vine(m)_backup_" + this.getDateAsString() + ".mbf");
            
        } else {
            // Cancelling clears both fields and the stored folder, so the Backup button then
            // returns without doing anything until a folder is chosen again.
            jTextFieldBackupPath.setText("");
            jTextFieldBackupName.setText("");
            this.setBackupFilePath("");
        }

    }

    /**
     * Switches to the panel for the selected option and records the mode, which is what
     * BackupAndRestoreProcess later receives as its mode argument. If neither option were
     * selected, nothing would change.
     */
    private void jButtonNextActionPerformed(ActionEvent evt) {
        if (jRadioButtonBackupUserEnv.isSelected()) {
            jPanelStart.setVisible(false);
            jPanelRestore.setVisible(false);
            jPanelBackup.setVisible(true);
            this.isBackup(true);
        } else if (jRadioButtonRestoreUserEnv.isSelected()) {
            jPanelStart.setVisible(false);
            jPanelBackup.setVisible(false);
            jPanelRestore.setVisible(true);
            this.isBackup(false);
        }
    }

    /**
     * Formats the current date as eight digits, four for the year then two each for month and day,
     * in the JVM's default time zone.
     */
    private String getDateAsString() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public String getBackupFilePath() {
        return backupFilePath;
    }

    public void setBackupFilePath(String backupFilePath) {
        this.backupFilePath = backupFilePath;
    }

    public String getUserFolder() {
        return userFolder;
    }

    public void setUserFolder(String userFolder) {
        this.userFolder = userFolder;
    }

    /**
     * Reads the mode flag; it is written through isBackup, which takes the new value.
     */
    public boolean wasBackup() {
        return wasBackup;
    }

    /**
     * Stores the mode flag read by wasBackup(); called by the Next handler with true for backup
     * and false for restore.
     */
    public void isBackup(boolean wasBackup) {
        this.wasBackup = wasBackup;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public Debugger getDebugger() {
        return debugger;
    }

    /**
     * The debugger set here reaches the process dialog only; this class's own log calls go through
     * static Debugger methods and do not depend on it.
     */
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public JavaDBDao getDao() {
        return dao;
    }

    /**
     * This dialog does not call the DAO itself; it forwards it to each BackupAndRestoreProcess
     * created by the Backup and Restore handlers.
     */
    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroupBackupOrRestore;
    private JButton jButtonBackRestore;
    private JButton jButtonBackToStart;
    private JButton jButtonBackupFinish;
    private JButton jButtonBrows;
    private JButton jButtonBrowsForRestore;
    private JButton jButtonCancelBackup;
    private JButton jButtonCancelRestore;
    private JButton jButtonCancelStart;
    private JButton jButtonNext;
    /**
     * Enabled only after a restore file has been chosen, and disabled again if a later file dialog
     * is dismissed.
     */
    private JButton jButtonRestore;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    /**
     * Restore notice, visible only while the restore option is selected.
     */
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLayeredPane jLayeredPane1;
    private JPanel jPanelBackup;
    private JPanel jPanelRestore;
    private JPanel jPanelStart;
    /**
     * Preselected at startup; together with its group partner it decides which panel Next shows.
     */
    private JRadioButton jRadioButtonBackupUserEnv;
    private JRadioButton jRadioButtonRestoreUserEnv;
    private JScrollPane jScrollPane3;
    private JTextArea jTextAreaRestorePath;
    /**
     * Holds the typed or suggested backup name, trimmed at its first dot when Backup is pressed.
     */
    private JTextField jTextFieldBackupName;
    /**
     * Read-only display of the chosen backup folder, cleared when the folder chooser is cancelled.
     */
    private JTextField jTextFieldBackupPath;
    // End of variables declaration//GEN-END:variables
}
