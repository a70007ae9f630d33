/*
 * Builds a preferences dialog that shows the fields of one DBConfig object in three tabs of check
 * boxes, text fields and a combo box, and writes the user's choices back into that same object. A
 * caller constructs the dialog, passes the config to setAppPref, which copies each value into its
 * control, and then shows it. setAppPref has to come before Finish is pressed, because
 * ReAssignValues writes straight into appPref. Finish parses the stock level and VAT first, then
 * copies every control back, sets canceled to false and hides the dialog; Cancel only sets
 * canceled to true and hides it. Key listeners strip disallowed characters from the numeric fields
 * as they are typed, and a directory chooser fills debugLocation for the debug option.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.util.ComboboxCellRenderer;
import garrotor.mivinem.util.Debugger;

import com.sun.java.swing.SwingUtilities2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Both buttons hide the dialog rather than dispose it, so after a modal setVisible(true) returns,
 * the caller can still read isCanceled and getAppPref from the same instance.
 */
public class ApplicationPreferences extends javax.swing.JDialog
{

    /**
     * Starts as true so that a dialog closed through the window frame, which runs neither button
     * handler, reads as canceled; only a successful Finish sets it to false.
     */
    private boolean canceled = true;
    /**
     * Kept for callers through getDebugger and setDebugger.
     */
    private Debugger debugger = null;
    /**
     * The one DBConfig this dialog edits in place: setAppPref copies from it into the controls and
     * ReAssignValues writes the controls back into it, so the caller sees the changes through its
     * own reference.
     */
    private DBConfig appPref = null;
    /**
     * Holds either a directory path with forward slashes picked in the chooser, or a "false" or
     * "FALSE" marker; ReAssignValues stores it in the config only while jCheckBoxDebugToLocation
     * is selected.
     */
    private String debugLocation = "";

    /**
     * The modal flag goes straight to JDialog; with true, setVisible(true) blocks the caller until
     * Finish or Cancel hides the dialog.
     */
    public ApplicationPreferences(final java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        // Must run before the client-property calls below, because every control field is still
        // null until initComponents assigns it.
        initComponents();
        // Comes after initComponents, whose pack gives the dialog its size, so centring over the
        // parent uses the real size; a null parent centres it on the screen.
        this.setLocationRelativeTo(parent);

        // Stores true under SwingUtilities2's anti-aliased text key on each button, check box,
        // label, text field, the combo box, the tab pane and the panels in turn.
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jButtonFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxDebugToLocation.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxPromptForDeleteActions.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxPropmtInternet.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxConfirmAoutoStockDistrebution.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxConfirmSyncCashClear.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxDebugToLocation.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxExplainAddRemove.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxExplainRecentlyAqquired.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxCheckDumpOnStartup.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxAutoStock.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxClearCache.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jCheckBoxpromptWalkthroughOnStartup.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel5.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel6.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel7.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel8.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel9.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel10.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel11.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel12.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel13.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel14.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel15.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabel16.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jTextFieldCurrencyDenominator.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jTextFieldVatCalculation.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jTextFieldStockWatchLevel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jComboBoxRecentlyAquiredRange.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jTabbedPane1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jPanel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jPanel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jPanel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jPanel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

        // The combo box items are painted by ComboboxCellRenderer instead of the default list
        // renderer.
        jComboBoxRecentlyAquiredRange.setRenderer(new ComboboxCellRenderer());

        //hide not in use controls
        jLabel4.setVisible(false);
        // With the debug label and check box hidden, the user cannot change the debug option here,
        // so its state comes only from setAppPref; ReAssignValues still reads the hidden box's
        // selection.
        jCheckBoxDebugToLocation.setVisible(false);

    }

    /**
     * Builds the whole control tree. jPanel1 uses absolute positioning and holds the logo, the
     * three-tab pane and the Cancel and Finish buttons, each placed with setBounds, while the
     * content pane's GroupLayout stretches jPanel1 to fill the dialog. The prompt and action tabs
     * use GridBagLayout for their label and check box rows, and the variables tab uses
     * GroupLayout.
     */
    private void initComponents()
    {

        // Every component is created before any is configured, so the layout code below can refer
        // to any of them whatever the order.
        jPanel1 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jCheckBoxPromptForDeleteActions = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        jCheckBoxPropmtInternet = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        jCheckBoxConfirmSyncCashClear = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        jCheckBoxConfirmAoutoStockDistrebution = new javax.swing.JCheckBox();
        jLabel10 = new javax.swing.JLabel();
        jCheckBoxExplainAddRemove = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        jCheckBoxExplainRecentlyAqquired = new javax.swing.JCheckBox();
        jLabel16 = new javax.swing.JLabel();
        jCheckBoxpromptWalkthroughOnStartup = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldCurrencyDenominator = new javax.swing.JTextField();
        jTextFieldVatCalculation = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxRecentlyAquiredRange = new javax.swing.JComboBox();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldStockWatchLevel = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jCheckBoxDebugToLocation = new javax.swing.JCheckBox();
        jLabel12 = new javax.swing.JLabel();
        jCheckBoxCheckDumpOnStartup = new javax.swing.JCheckBox();
        jLabel13 = new javax.swing.JLabel();
        jCheckBoxClearCache = new javax.swing.JCheckBox();
        jLabel14 = new javax.swing.JLabel();
        jCheckBoxAutoStock = new javax.swing.JCheckBox();
        jButtonFinish = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without calling either button
        // handler, so canceled keeps its last value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Application Preferences");
        // A fixed size suits jPanel1's absolute layout, whose children would not move if the
        // window grew.
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(400, 300));
        jPanel1.setMinimumSize(new java.awt.Dimension(400, 300));
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 300));
        // With a null layout, each child appears only after setBounds gives it a size and
        // position; the 400 by 300 size fixed above is what pack and the content pane's
        // GroupLayout work from.
        jPanel1.setLayout(null);

        // The logo image is looked up on the classpath at this path; getResource returns null when
        // it is absent.
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/logo.jpg")));
        jPanel1.add(jLabel6);
        // Spans x 100 to 390 and y 0 to 55, inside the 400 pixel width and above the tab pane that
        // starts at y 60.
        jLabel6.setBounds(100, 0, 290, 55);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setToolTipText("Cancel");
        jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonCancel);
        // Bottom left: y 260 plus its 24 pixel height ends at y 284, inside the 300 pixel panel.
        jButtonCancel.setBounds(10, 260, 80, 24);

        jTabbedPane1.setFont(new java.awt.Font("Arial", 0, 11));
        jTabbedPane1.setMinimumSize(new java.awt.Dimension(101, 60));
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(101, 60));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setFont(new java.awt.Font("Arial", 0, 11));
        // Two-column grid: each prompt label sits in column 0 with its check box beside it in
        // column 1, one row for each gridy value from 0 to 6.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel3.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel3.setText("Prompt me to confirm delete actions:");
        jLabel3.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel3.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel3.setPreferredSize(new java.awt.Dimension(320, 14));
        // A fresh GridBagConstraints is made for every component, so no setting from the previous
        // one carries over; the insets give 2 pixels above and below and 5 at each side.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel3, gridBagConstraints);

        jCheckBoxPromptForDeleteActions.setFont(new java.awt.Font("Arial", 0, 11));
        // These true defaults only stand until setAppPref is given a non-null config, which
        // overwrites every check box on this tab.
        jCheckBoxPromptForDeleteActions.setSelected(true);
        // The empty border and zero margin remove the padding around the box, keeping each row
        // close to the 14 pixel label height.
        jCheckBoxPromptForDeleteActions.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxPromptForDeleteActions.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxPromptForDeleteActions, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel2.setText("Prompt me to confirm internet connections:");
        jLabel2.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel2.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel2.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridx is left at RELATIVE; with gridy set, GridBagLayout puts the component in the first
        // free column of that row, so the label lands in column 0 and the check box added next in
        // column 1, matching row 0's explicit columns.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel2, gridBagConstraints);

        jCheckBoxPropmtInternet.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxPropmtInternet.setSelected(true);
        jCheckBoxPropmtInternet.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Unlike its neighbours, this box is set to left alignment with its text position to the
        // left of the icon, though no text is given to it.
        jCheckBoxPropmtInternet.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jCheckBoxPropmtInternet.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jCheckBoxPropmtInternet.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxPropmtInternet, gridBagConstraints);

        jLabel5.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel5.setText("Prompt me to confirm synchronization cache clearing:");
        jLabel5.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel5.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel5, gridBagConstraints);

        jCheckBoxConfirmSyncCashClear.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxConfirmSyncCashClear.setSelected(true);
        jCheckBoxConfirmSyncCashClear.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxConfirmSyncCashClear.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxConfirmSyncCashClear, gridBagConstraints);

        jLabel7.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel7.setText("Prompt me to confirm automatic stock deductions:");
        jLabel7.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel7.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel7.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel7, gridBagConstraints);

        jCheckBoxConfirmAoutoStockDistrebution.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxConfirmAoutoStockDistrebution.setSelected(true);
        jCheckBoxConfirmAoutoStockDistrebution.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxConfirmAoutoStockDistrebution.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxConfirmAoutoStockDistrebution, gridBagConstraints);

        jLabel10.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel10.setText("Prompt me to explain add and remove in stock distribution:");
        jLabel10.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel10.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel10.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel10, gridBagConstraints);

        jCheckBoxExplainAddRemove.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxExplainAddRemove.setSelected(true);
        jCheckBoxExplainAddRemove.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxExplainAddRemove.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxExplainAddRemove, gridBagConstraints);

        jLabel11.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel11.setText("Prompt me to explain recently acquired smart shelf:");
        jLabel11.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel11.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel11.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel11, gridBagConstraints);

        jCheckBoxExplainRecentlyAqquired.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxExplainRecentlyAqquired.setSelected(true);
        jCheckBoxExplainRecentlyAqquired.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxExplainRecentlyAqquired.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxExplainRecentlyAqquired, gridBagConstraints);

        jLabel16.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel16.setText("Prompt to inform me of the Guide");
        jLabel16.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel16.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel16.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jLabel16, gridBagConstraints);

        jCheckBoxpromptWalkthroughOnStartup.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxpromptWalkthroughOnStartup.setSelected(true);
        jCheckBoxpromptWalkthroughOnStartup.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxpromptWalkthroughOnStartup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel2.add(jCheckBoxpromptWalkthroughOnStartup, gridBagConstraints);

        // Tabs are added in order, giving System Prompts, System Variables and System Actions the
        // indices 0, 1 and 2.
        jTabbedPane1.addTab("System Prompts", jPanel2);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setFont(new java.awt.Font("Arial", 0, 11));

        jLabel9.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel9.setText("VAT (Value Added Tax)%:");

        jLabel8.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel8.setText("Currency denominator:");

        jTextFieldCurrencyDenominator.setMaximumSize(new java.awt.Dimension(50, 20));
        jTextFieldCurrencyDenominator.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextFieldCurrencyDenominator.setPreferredSize(new java.awt.Dimension(50, 20));
        // The currency field's key handler has an empty body, so any text is kept; an empty field
        // becomes "R" only when Finish runs.
        jTextFieldCurrencyDenominator.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldCurrencyDenominatorKeyReleased(evt);
            }
        });

        jTextFieldVatCalculation.setMaximumSize(new java.awt.Dimension(50, 20));
        jTextFieldVatCalculation.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextFieldVatCalculation.setPreferredSize(new java.awt.Dimension(50, 20));
        // Passes each key release to jTextFieldVatCalculationKeyReleased, which removes characters
        // other than digits and the point.
        jTextFieldVatCalculation.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldVatCalculationKeyReleased(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel1.setText("Recently acquired range:");

        jComboBoxRecentlyAquiredRange.setFont(new java.awt.Font("Arial", 0, 11));
        // The item order is what the index tests in ReAssignValues and setAppPref rely on: index 0
        // is 7 days, 1 is 31 and 2 is 365, so reordering or adding items means changing both
        // mappings.
        jComboBoxRecentlyAquiredRange.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]
        {
            "Last Week", "Last Month", "Last Year"
        }));

        jLabel15.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel15.setText("Stock level:");

        // Right alignment suits the whole number typed here.
        jTextFieldStockWatchLevel.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStockWatchLevel.setMaximumSize(new java.awt.Dimension(50, 20));
        jTextFieldStockWatchLevel.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextFieldStockWatchLevel.setPreferredSize(new java.awt.Dimension(50, 20));
        // Pressing Enter in the field fires this listener, whose handler has an empty body.
        jTextFieldStockWatchLevel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldStockWatchLevelActionPerformed(evt);
            }
        });
        // Passes each key release to jTextFieldStockWatchLevelKeyReleased, which removes any
        // character that is not a digit.
        jTextFieldStockWatchLevel.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldStockWatchLevelKeyReleased(evt);
            }
        });

        // GroupLayout from the org.jdesktop.layout package: horizontally, one column of labels at
        // the left and the inputs aligned right, with a stretchable gap of at least 92 pixels
        // between them; the stock-level row has its own gap of 221.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel1)
                            .add(jLabel9)
                            .add(jLabel8))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 92, Short.MAX_VALUE)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jComboBoxRecentlyAquiredRange, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 107, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jTextFieldCurrencyDenominator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jTextFieldVatCalculation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel15)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 221, Short.MAX_VALUE)
                        .add(jTextFieldStockWatchLevel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, four baseline-aligned label and input rows in the order currency, VAT,
        // range, stock level, with fixed 12 pixel gaps after the first two rows.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel8)
                    .add(jTextFieldCurrencyDenominator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(jTextFieldVatCalculation, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jComboBoxRecentlyAquiredRange, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel15)
                    .add(jTextFieldStockWatchLevel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("System Variables", jPanel3);

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        // The same label and check box grid as the System Prompts tab, here with rows 0 to 3.
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel4.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel4.setText("Debug logs to specified location:");
        jLabel4.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel4.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel4.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridx and gridy both stay RELATIVE here, which puts the label, and the check box added
        // after it, in the first row.
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jLabel4, gridBagConstraints);

        jCheckBoxDebugToLocation.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxDebugToLocation.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxDebugToLocation.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // A click flips the selection before action listeners run, so the handler sees the new
        // state.
        jCheckBoxDebugToLocation.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxDebugToLocationActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jCheckBoxDebugToLocation, gridBagConstraints);

        jLabel12.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel12.setText("Check for wine catalogue update on startup:");
        jLabel12.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel12.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel12.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jLabel12, gridBagConstraints);

        // No setSelected call here, so this box starts cleared until setAppPref sets it.
        jCheckBoxCheckDumpOnStartup.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxCheckDumpOnStartup.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxCheckDumpOnStartup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jCheckBoxCheckDumpOnStartup, gridBagConstraints);

        jLabel13.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel13.setText("Clear cache after update:");
        jLabel13.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel13.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel13.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jLabel13, gridBagConstraints);

        jCheckBoxClearCache.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxClearCache.setSelected(true);
        jCheckBoxClearCache.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxClearCache.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jCheckBoxClearCache, gridBagConstraints);

        jLabel14.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel14.setText("Auto deduct stock:");
        jLabel14.setMaximumSize(new java.awt.Dimension(320, 14));
        jLabel14.setMinimumSize(new java.awt.Dimension(320, 14));
        jLabel14.setPreferredSize(new java.awt.Dimension(320, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jLabel14, gridBagConstraints);

        jCheckBoxAutoStock.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxAutoStock.setSelected(true);
        jCheckBoxAutoStock.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxAutoStock.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jCheckBoxAutoStock, gridBagConstraints);

        jTabbedPane1.addTab("System Actions", jPanel4);

        jPanel1.add(jTabbedPane1);
        // The tab pane fills x 10 to 380 and y 60 to 250, between the logo and the button row at y
        // 260.
        jTabbedPane1.setBounds(10, 60, 370, 190);

        jButtonFinish.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonFinish.setText("Finish");
        jButtonFinish.setToolTipText("Finish");
        jButtonFinish.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonFinish.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonFinish.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonFinish.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonFinishActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonFinish);
        // Bottom right: x 300 plus 80 ends at 380, level with the right edge of the tab pane.
        jButtonFinish.setBounds(300, 260, 80, 24);

        // Content-pane layout: jPanel1 fills the pane in both directions, so the dialog's size
        // comes from jPanel1's fixed 400 by 300.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from those preferred sizes; the constructor centres it only after this.
        pack();
    }

    /**
     * Runs after each key release in the stock field and, when the key's character is not a digit,
     * removes every copy of that character from the text. Example: typing 12 then x gives "12x",
     * which becomes "12 " and then "12". Backspace gives '\b' and arrow keys give
     * KeyEvent.CHAR_UNDEFINED, neither of which is in the text, so nothing changes. Only the
     * released character is looked at, so a letter typed between digits, as in "1x2" turning into
     * "1 2", is left for Integer.parseInt in ReAssignValues, whose NumberFormatException makes
     * Finish show its error message.
     */
    private void jTextFieldStockWatchLevelKeyReleased(java.awt.event.KeyEvent evt)
    {
//INT CHECK
        if (!Character.isDigit(evt.getKeyChar()))
        {
            // String.replace(char, char) swaps every occurrence of the character, not just the one
            // typed.
            jTextFieldStockWatchLevel.setText(jTextFieldStockWatchLevel.getText().replace(evt.getKeyChar(), ' '));
            // trim drops the spaces the replacement left at either end; spaces left between digits
            // stay.
            jTextFieldStockWatchLevel.setText(jTextFieldStockWatchLevel.getText().trim());
        }
    }

    private void jTextFieldStockWatchLevelActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    private void jTextFieldCurrencyDenominatorKeyReleased(java.awt.event.KeyEvent evt)
    {
    }

    /**
     * Runs when the debug check box is clicked. Selecting it opens a directory-only chooser: a
     * choice that is not cancelled stores the folder's path in debugLocation and keeps the box
     * ticked, while cancelling clears the box and sets the "FALSE" marker. Clearing the box
     * directly sets the same marker.
     */
    private void jCheckBoxDebugToLocationActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (jCheckBoxDebugToLocation.isSelected())
        {
            final JFileChooser fileChooser = new JFileChooser();
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // MyActionListener moves the chooser's current directory to the selected folder on
            // approval, and getCurrentDirectory below reads that folder.
            fileChooser.addActionListener(new MyActionListener(fileChooser));
            // Any return other than CANCEL_OPTION, including JFileChooser.ERROR_OPTION, takes the
            // accepting branch.
            if (fileChooser.showOpenDialog(new JFrame()) != JFileChooser.CANCEL_OPTION)
            {
                final File directory = fileChooser.getCurrentDirectory();
                // Backslashes become forward slashes, so a chosen folder C:\logs\app is stored as
                // C:/logs/app.
                debugLocation = directory.getAbsolutePath().replace('\\', '/');
                jCheckBoxDebugToLocation.setSelected(true);
            }
            else
            {
                jCheckBoxDebugToLocation.setSelected(false);
                // Upper-case marker; setAppPref compares it ignoring case, and ReAssignValues
                // writes debugLocation only while the box is selected, which it is not after this
                // branch.
                debugLocation = "FALSE";
            }
        }
        else
        {
            jCheckBoxDebugToLocation.setSelected(false);
            debugLocation = "FALSE";
        }
    }

    /**
     * Same filtering as the stock field, except that the point is also allowed, so "14.5" is kept
     * as typed. Example: typing 1, 4, a comma and 5 gives "145", since the comma is removed as
     * soon as its key is released. More than one point is not blocked here: "1.2.3" reaches
     * Double.parseDouble, which throws, and Finish shows its error message.
     */
    private void jTextFieldVatCalculationKeyReleased(java.awt.event.KeyEvent evt)
    {
//DOUBLE CHECK
        if (!Character.isDigit(evt.getKeyChar()) && (evt.getKeyChar() != '.'))
        {
            jTextFieldVatCalculation.setText(jTextFieldVatCalculation.getText().replace(evt.getKeyChar(), ' '));
            jTextFieldVatCalculation.setText(jTextFieldVatCalculation.getText().trim());
        }
    }

    /**
     * Action listener attached to the directory chooser in
     * jCheckBoxDebugToLocationActionPerformed; as an inner class it keeps the chooser it was built
     * with.
     */
    public class MyActionListener implements ActionListener
    {

        /**
         * The chooser whose approval this listener handles.
         */
        JFileChooser fd;

        public MyActionListener(JFileChooser fdlg)
        {
            fd = fdlg;
        }

        public void actionPerformed(ActionEvent e)
        {
            final String actionCommand = e.getActionCommand();
            // Only APPROVE_SELECTION is acted on; a CANCEL_SELECTION event leaves the chooser's
            // current directory as it was.
            if (actionCommand.equals(JFileChooser.APPROVE_SELECTION))
            {
                // In DIRECTORIES_ONLY mode the selected file is the chosen folder, so it becomes
                // the current directory that the code after showOpenDialog reads.
                fd.setCurrentDirectory(fd.getSelectedFile());

            }
        }
    }

    /**
     * ReAssignValues runs first; if either number fails to parse, the error dialog is shown and
     * the method returns with the dialog still open and canceled unchanged, so the user can
     * correct the field and press Finish again.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            ReAssignValues();
        }
        catch (NumberFormatException ex)
        {
            javax.swing.JOptionPane.showMessageDialog(this, "Stock level and VAT must be valid numbers.", "Application Preferences", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        // canceled is set before hiding because hiding a modal dialog lets the code that showed it
        // continue, and that code reads isCanceled.
        setCanceled(false);
        setVisible(false);
    }

    /**
     * Leaves appPref as it is; only the flag and the visibility change.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        setCanceled(true);
        setVisible(false);
    }

    /**
     * Copies every control into appPref in place: the two numbers parsed first, then the check
     * boxes one to one, the range index turned into a day count, the debug value, the currency and
     * the VAT. appPref must already have been set through setAppPref, since every line after the
     * parsing calls into it.
     */
    private void ReAssignValues()
    {
        // Both numbers are parsed before anything is written, so a NumberFormatException (for
        // example on an empty stock level) leaves appPref unchanged. An empty VAT field gives 14.0.
        final int stockLevel = Integer.parseInt(jTextFieldStockWatchLevel.getText());
        final double vatAmount = jTextFieldVatCalculation.getText().equalsIgnoreCase("") ? 14 : Double.parseDouble(jTextFieldVatCalculation.getText());
        appPref.setConfirmConnection(jCheckBoxPropmtInternet.isSelected());
        appPref.setConfirmDelete(jCheckBoxPromptForDeleteActions.isSelected());
        appPref.setConfirmAutoStock(jCheckBoxConfirmAoutoStockDistrebution.isSelected());
        appPref.setConfirmSyncCashClear(jCheckBoxConfirmSyncCashClear.isSelected());
        appPref.setConfirmStartupDump(jCheckBoxCheckDumpOnStartup.isSelected());
        appPref.setExpalinAddRemove(jCheckBoxExplainAddRemove.isSelected());
        appPref.setClearCache(jCheckBoxClearCache.isSelected());
        appPref.setAutostock(jCheckBoxAutoStock.isSelected());
        appPref.setStockCriticalLevel(stockLevel);
        appPref.setPromptWalkthroughOnStartup(jCheckBoxpromptWalkthroughOnStartup.isSelected());
        appPref.setConfrimAcquisitionExplenation(jCheckBoxExplainRecentlyAqquired.isSelected());

        // Turns the combo index into a day count stored as a string: 0 gives "7", 1 gives "31", 2
        // gives "365", and any other index, such as -1 with nothing selected, gives "7".
        if (jComboBoxRecentlyAquiredRange.getSelectedIndex() == 0)//"week"
        {
            appPref.setAcquisitionRange("7");
        }
        else if (jComboBoxRecentlyAquiredRange.getSelectedIndex() == 1)//month
        {
            appPref.setAcquisitionRange("31");
        }
        else if (jComboBoxRecentlyAquiredRange.getSelectedIndex() == 2)//year
        {
            appPref.setAcquisitionRange("365");
        }
        else
        {//Default = week
            appPref.setAcquisitionRange("7");
        }

        // Example: with the box selected and debugLocation "C:/logs", the config gets "C:/logs";
        // with the box cleared it gets "false", whatever debugLocation holds.
        appPref.setDebug((jCheckBoxDebugToLocation.isSelected()) ? debugLocation : "false");
        // Only a truly empty field becomes "R"; text made only of spaces is stored as typed.
        appPref.setCurrencyDenominator(jTextFieldCurrencyDenominator.getText().equalsIgnoreCase("") ? "R" : jTextFieldCurrencyDenominator.getText());
        appPref.setVatAmount(vatAmount);
    }

    private void loadPreferences()
    {
    }

    /**
     * @return the canceled
     */
    public boolean isCanceled()
    {
        return canceled;
    }

    /**
     * @param canceled the canceled to set
     */
    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }

    private DBConfig getappPreference(String key)
    {
        return appPref;
    }

    /**
     * @return the debugger
     */
    public Debugger getDebugger()
    {
        return debugger;
    }

    /**
     * @param debugger the debugger to set
     */
    public void setDebugger(Debugger debugger)
    {
        this.debugger = debugger;
    }

    /**
     * @return the appPref
     */
    public DBConfig getAppPref()
    {
        return appPref;
    }

    /**
     * @param appPref the appPref to set
     */
    public void setAppPref(DBConfig appPref)
    {
        // Stores the config and, when it is not null, copies each of its values into the matching
        // control so the dialog opens showing the current settings; with null, the controls keep
        // their current state. Call it after construction and before the user can press Finish.
        this.appPref = appPref;
        if (appPref != null)
        {
            jCheckBoxPropmtInternet.setSelected(appPref.isConfirmConnection());
            jCheckBoxPromptForDeleteActions.setSelected(appPref.isConfirmDelete());
            // The debug value is either a path or a false marker: the box is ticked for anything
            // but "false" in any letter case. getDebug must return a non-null string here, since
            // equalsIgnoreCase is called on it.
            jCheckBoxDebugToLocation.setSelected(!appPref.getDebug().equalsIgnoreCase("FALSE"));
            // Example: "FALSE" or "False" becomes "false", while "C:/logs" is kept, so
            // debugLocation matches what ReAssignValues writes back if the box stays ticked.
            debugLocation = appPref.getDebug().equalsIgnoreCase("FALSE") ? "false" : appPref.getDebug();
            jCheckBoxConfirmSyncCashClear.setSelected(appPref.isConfirmSyncCashClear());
            jCheckBoxConfirmAoutoStockDistrebution.setSelected(appPref.isConfirmAutoStock());
            jCheckBoxExplainAddRemove.setSelected(appPref.isExpalinAddRemove());
            jCheckBoxExplainRecentlyAqquired.setSelected(appPref.isConfrimAcquisitionExplenation());
            jCheckBoxCheckDumpOnStartup.setSelected(appPref.isConfirmStartupDump());
            jCheckBoxAutoStock.setSelected(appPref.isAutostock());
            jCheckBoxClearCache.setSelected(appPref.isClearCache());
            jCheckBoxpromptWalkthroughOnStartup.setSelected(appPref.isPromptWalkthroughOnStartup());

            // String.valueOf turns the int into plain digits, so 5 becomes "5", which parses back
            // unchanged on Finish.
            jTextFieldStockWatchLevel.setText(String.valueOf(appPref.getStockCriticalLevel()));

            // The reverse of the mapping in ReAssignValues; a stored value outside 7, 31 and 365,
            // say "14", shows as Last Week, and pressing Finish then writes "7".
            if (appPref.getAcquisitionRange().equalsIgnoreCase("7"))
            {
                jComboBoxRecentlyAquiredRange.setSelectedIndex(0);
            }
            else if (appPref.getAcquisitionRange().equalsIgnoreCase("31"))
            {
                jComboBoxRecentlyAquiredRange.setSelectedIndex(1);
            }
            else if (appPref.getAcquisitionRange().equalsIgnoreCase("365"))
            {
                jComboBoxRecentlyAquiredRange.setSelectedIndex(2);
            }
            else
            {//Default = week
                jComboBoxRecentlyAquiredRange.setSelectedIndex(0);
            }
            jTextFieldCurrencyDenominator.setText(appPref.getCurrencyDenominator());
            // getVatAmount returns an object whose toString fills the field; for a Double of 14.0
            // the text is "14.0", which Double.parseDouble reads back as 14.0.
            jTextFieldVatCalculation.setText(appPref.getVatAmount().toString());
        }
    }
//////////////////////////////////////////////////////////// Variables Declaration ////////////////////////////////////////////////////////////
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JCheckBox jCheckBoxAutoStock;
    private javax.swing.JCheckBox jCheckBoxCheckDumpOnStartup;
    private javax.swing.JCheckBox jCheckBoxClearCache;
    private javax.swing.JCheckBox jCheckBoxConfirmAoutoStockDistrebution;
    private javax.swing.JCheckBox jCheckBoxConfirmSyncCashClear;
    /**
     * Hidden by the constructor, yet its selection still decides in ReAssignValues whether
     * debugLocation or "false" is written.
     */
    private javax.swing.JCheckBox jCheckBoxDebugToLocation;
    private javax.swing.JCheckBox jCheckBoxExplainAddRemove;
    private javax.swing.JCheckBox jCheckBoxExplainRecentlyAqquired;
    private javax.swing.JCheckBox jCheckBoxPromptForDeleteActions;
    private javax.swing.JCheckBox jCheckBoxPropmtInternet;
    private javax.swing.JCheckBox jCheckBoxpromptWalkthroughOnStartup;
    /**
     * Its three items map by index to 7, 31 and 365 days.
     */
    private javax.swing.JComboBox jComboBoxRecentlyAquiredRange;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * Empty text is saved as "R".
     */
    private javax.swing.JTextField jTextFieldCurrencyDenominator;
    /**
     * Parsed with Integer.parseInt on Finish, so an empty field makes Finish show its error
     * message.
     */
    private javax.swing.JTextField jTextFieldStockWatchLevel;
    /**
     * Parsed as a double on Finish, where text other than digits and one point makes Finish show
     * its error message.
     */
    private javax.swing.JTextField jTextFieldVatCalculation;
//////////////////////////////////////////////////////////// End variables declaration ////////////////////////////////////////////////////////////
}
