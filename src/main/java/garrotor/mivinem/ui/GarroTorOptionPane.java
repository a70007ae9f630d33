/*
 * Builds and shows a message dialog with an icon, a heading, a wrapped message, an optional
 * don't-show-again checkbox and a row of buttons, then records which button the user chose. Each
 * constructor builds the components in initComponents and adds antialiasing hints and text. It
 * then picks the visible buttons with showRequiredButtons and sets the heading and icon from the
 * message type. It ends by calling showMessageDialog. When modal is true that call blocks until a
 * button or key handler hides the dialog, so the caller reads the answer afterwards with
 * getSelectedOption and, if the checkbox was shown, with getSettingValue. The selectedOption and
 * settingValue fields are the only state the handlers share with those getters.
 */
package garrotor.mivinem.ui;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Results share one int space: OK and Yes both yield 0, Escape on any button yields CANCEL (2),
 * and closing from the title bar leaves CLOSED_OPTION (-1).
 */
public class GarroTorOptionPane extends JDialog {

    /**
     * Type of option available like OK, YES_NO_OPTION,YES_NO_CANCEL_OPTION,
     * DEFAULT_OPTION
     */
    public static final int DEFAULT_OPTION = -1;
    /**
     * These values pick the buttons in showRequiredButtons. DEFAULT_OPTION, like any other
     * unlisted value, matches no case there and so leaves all four buttons visible.
     */
    public static final int OK_OPTION = 0;
    public static final int YES_NO_OPTION = 1;
    public static final int YES_NO_CANCEL_OPTION = 2;
    /**
     * OPTIONS
     *
     */
    public static final int SHOW_SWITCH = 1;

    /**
     * SHOW_SWITCH is what the constructor with an int flag compares against, and this value suits
     * the constructor with a boolean flag; either makes the checkbox visible.
     */
    public static final boolean SHOW_SWITCH_OPTION = true;
    
    /**
     * Possible return options selected
     */
    public static final int YES = 0;
    /**
     * YES equals OK_OPTION and the 0 that the OK button stores, so a caller cannot tell OK from
     * Yes by the result alone.
     */
    public static final int NO = 1;
    /**
     * Stored by the Cancel button and by Escape pressed while any of the four buttons has focus.
     */
    public static final int CANCEL = 2;
    /**
     * error
     */
    public static final int CLOSED_OPTION = -1;
    /**
     * Mesasage level
     */
    public static final int ERROR_MESSAGE = 0;
    /**
     * Message types pick the heading text and the icon; PLAIN_MESSAGE and unknown values leave
     * both empty.
     */
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;
    public static final int QUESTION_MESSAGE = 3;
    public static final int PLAIN_MESSAGE = -1;
    /**
     * Stays CLOSED_OPTION when the window is closed from its title bar, or when a non-modal dialog
     * is read before any button is used.
     */
    private int selectedOption = CLOSED_OPTION;
    /**
     * Starts as upper-case "TRUE", but the checkbox handler writes lower-case "true" or "false",
     * so a case-sensitive comparison sees different strings depending on whether the box was ever
     * toggled.
     */
    private String settingValue = "TRUE";
    private JButton jButtonCancel;
    private JButton jButtonNo;
    private JButton jButtonOK;
    private JButton jButtonyes;
    /**
     * Hidden by default; only the two constructors that take a show flag can make it visible.
     */
    private JCheckBox jCheckBoxShowInFuture;
    private JLabel jLabelImageIcon;
    private JLabel jLabelMessageKey;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaMessage;

    /**
     * Creates new form GarroTorOptionPane
     */
    public GarroTorOptionPane(java.awt.Frame parent, boolean modal, String message, String title,
            int optionType, int messageType) {
        // Builds and shows the dialog with no checkbox and no focused default button. Unlike the
        // other constructors it does not call pack(), so the dialog keeps the 416 by 336 size set
        // in initComponents.
        super(parent, modal);
        initComponents();
        jCheckBoxShowInFuture.setVisible(false);
        /*Setting Anti Aliasing*/
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // Each component gets the client property that asks the look and feel to draw its text
        // antialiased; the key comes from an internal JDK class.
        jButtonNo.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonOK.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonyes.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelImageIcon.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelMessageKey.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaMessage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jCheckBoxShowInFuture.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        /*Setting Components */
        setTitle(title);
        // The message goes into a non-focusable, word-wrapped text area, so long text wraps and
        // scrolls instead of widening the dialog.
        jTextAreaMessage.setText(message);
        // Runs after initComponents, which leaves all four buttons visible, so only the supported
        // option types hide any of them.
        showRequiredButtons(optionType);
        // Centres on the parent, or on the screen when parent is null, replacing the
        // screen-centred position set in initComponents.
        setLocationRelativeTo(parent);
        setMessageToLabel(messageType);
        setImageToLabel(messageType);
        // The heading and icon changed after the window was built, so a repaint is requested
        // before showing.
        repaint();
        // With modal true, setVisible(true) inside this call blocks until a handler hides the
        // dialog, so the constructor returns only after the user has answered. With modal false it
        // returns at once and selectedOption is still CLOSED_OPTION.
        showMessageDialog();
    }

    /**
     * Constractruer to manually select default button.
     * 
     * @param parent
     * @param modal
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     * @param defaultSelection 
     */
    public GarroTorOptionPane(java.awt.Frame parent, boolean modal, String message, String title,
            int optionType, int messageType, int defaultSelection) {
        // Same as the first constructor, but it packs the dialog to its preferred size and moves
        // focus to the button named by defaultSelection before showing.
        super(parent, modal);
        initComponents();
        jCheckBoxShowInFuture.setVisible(false);
        /*Setting Anti Aliasing*/
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNo.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonyes.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelImageIcon.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaMessage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelMessageKey.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonOK.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jCheckBoxShowInFuture.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        /*Setting Components */
        setTitle(title);
        jTextAreaMessage.setText(message);
        showRequiredButtons(optionType);
        setLocationRelativeTo(parent);
        setMessageToLabel(messageType);
        setImageToLabel(messageType);
        // pack() sizes the window from the layouts and makes it displayable; it runs before
        // setDefaultSelection, so the focus request targets buttons of a displayable window.
        pack();
        setDefaultSelection(optionType, defaultSelection);
        // The key handlers are attached to the buttons, so the focused button decides what Enter
        // does. For example, defaultSelection NO with YES_NO_CANCEL_OPTION lets Enter answer NO.
        showMessageDialog();
    }

    /**
     * construcntruer that have option need to add and selection existing
     * @param parent
     * @param modal
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     * @param showSwitchOption 
     */
    public GarroTorOptionPane(java.awt.Frame parent, boolean modal, String message, String title,
            int optionType, int messageType, int defaultSelection, int showSwitchOption) {
        // Adds an int flag for the checkbox. The box is shown only when showSwitchOption equals
        // SHOW_SWITCH (1), so 0 or any other value hides it.
        super(parent, modal);
        initComponents();
        jCheckBoxShowInFuture.setVisible(false);
        /*Setting Anti Aliasing*/
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNo.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonyes.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelImageIcon.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaMessage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelMessageKey.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonOK.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jCheckBoxShowInFuture.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        /*Setting Components */
        setTitle(title);
        jTextAreaMessage.setText(message);
        showRequiredButtons(optionType);
        if(showSwitchOption == SHOW_SWITCH){
            jCheckBoxShowInFuture.setVisible(true);
        }else{
            jCheckBoxShowInFuture.setVisible(false);
        }
        setLocationRelativeTo(parent);
        setMessageToLabel(messageType);
        setImageToLabel(messageType);
        // Packing here, after all visibility choices are made, sizes the window from the final set
        // of components.
        pack();
        setDefaultSelection(optionType, defaultSelection);
        showMessageDialog();
    }
    
    
    /**
     * Create a new option panel with the selected settings.
     *
     * @param parent
     * @param modal
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     *
     */
    public GarroTorOptionPane(java.awt.Frame parent, boolean modal, String message, String title,
            int optionType, int messageType, boolean showSwitchOption) {
        // Boolean variant of the checkbox constructor. It packs but never calls
        // setDefaultSelection, so no button is given focus explicitly.
        super(parent, modal);
        initComponents();
        jCheckBoxShowInFuture.setVisible(false);
        /*Setting Anti Aliasing*/
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNo.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonyes.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelImageIcon.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaMessage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelMessageKey.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonOK.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jCheckBoxShowInFuture.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        /*Setting Components */
        setTitle(title);
        jTextAreaMessage.setText(message);
        showRequiredButtons(optionType);
        if (showSwitchOption) {
            jCheckBoxShowInFuture.setVisible(true);
        }else{
            jCheckBoxShowInFuture.setVisible(false);
        }
        setLocationRelativeTo(parent);
        setMessageToLabel(messageType);
        setImageToLabel(messageType);
        pack();
        // When the checkbox was shown, read getSettingValue after this returns to learn whether
        // the user ticked it.
        showMessageDialog();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new JPanel();
        jCheckBoxShowInFuture = new JCheckBox();
        jLabelImageIcon = new JLabel();
        jLabelMessageKey = new JLabel();
        jPanel1 = new JPanel();
        jButtonCancel = new JButton();
        jButtonNo = new JButton();
        jButtonyes = new JButton();
        jButtonOK = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextAreaMessage = new JTextArea();

        // Closing from the title bar disposes the window without touching selectedOption, which
        // therefore stays CLOSED_OPTION.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Keeps the dialog above other windows and at a fixed size.
        setAlwaysOnTop(true);
        setResizable(false);

        // The panel holding everything is white and fixed at 400 by 300, matching the white
        // backgrounds given to the other components.
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setMaximumSize(new Dimension(400, 300));
        jPanel2.setMinimumSize(new Dimension(400, 300));
        jPanel2.setPreferredSize(new Dimension(400, 300));

        jCheckBoxShowInFuture.setBackground(new Color(255, 255, 255));
        jCheckBoxShowInFuture.setFont(new Font("Arial", 0, 11)); // NOI18N
        jCheckBoxShowInFuture.setText("Do not show this message again in the future.\n");
        jCheckBoxShowInFuture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxShowInFuture.setHorizontalAlignment(SwingConstants.CENTER);
        jCheckBoxShowInFuture.setMargin(new Insets(0, 0, 0, 0));
        // Each toggle rewrites settingValue through jCheckBoxShowInFutureActionPerformed.
        jCheckBoxShowInFuture.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxShowInFutureActionPerformed(evt);
            }
        });

        jLabelImageIcon.setBackground(new Color(255, 255, 255));
        // The icon label, the heading and the message text are not focusable, so keyboard focus
        // does not rest on them and reaches the buttons, where the key handlers live.
        jLabelImageIcon.setFocusable(false);
        jLabelImageIcon.setMaximumSize(new Dimension(48, 48));
        jLabelImageIcon.setMinimumSize(new Dimension(48, 48));
        jLabelImageIcon.setPreferredSize(new Dimension(48, 48));

        jLabelMessageKey.setBackground(new Color(255, 255, 255));
        jLabelMessageKey.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabelMessageKey.setFocusable(false);

        // The buttons sit in one GridBagLayout row. Cancel, No and Yes take columns 0, 1 and 2, so
        // with all three visible they read Cancel, No, Yes from left to right.
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(255, 255, 255));

        jButtonCancel.setFont(new Font("Arial", 0, 11)); // NOI18N
        jButtonCancel.setText("Cancel");
        // setDefaultCapable(false) keeps Cancel and No from being made the root pane's default
        // button; Yes and OK keep the JButton default.
        jButtonCancel.setDefaultCapable(false);
        jButtonCancel.setMaximumSize(new Dimension(80, 24));
        jButtonCancel.setMinimumSize(new Dimension(80, 24));
        jButtonCancel.setPreferredSize(new Dimension(80, 24));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        // Key presses while this button has focus go to jButtonCancelKeyPressed.
        jButtonCancel.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonCancelKeyPressed(evt);
            }
        });
        // Each button gets a fresh constraints object with 2-pixel vertical and 5-pixel horizontal
        // insets, which gives 10 pixels between neighbouring buttons.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        jPanel1.add(jButtonCancel, gridBagConstraints);

        jButtonNo.setFont(new Font("Arial", 0, 11)); // NOI18N
        jButtonNo.setText("No");
        jButtonNo.setDefaultCapable(false);
        jButtonNo.setMaximumSize(new Dimension(80, 24));
        jButtonNo.setMinimumSize(new Dimension(80, 24));
        jButtonNo.setPreferredSize(new Dimension(80, 24));
        jButtonNo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNoActionPerformed(evt);
            }
        });
        jButtonNo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonNoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        jPanel1.add(jButtonNo, gridBagConstraints);

        jButtonyes.setFont(new Font("Arial", 0, 11)); // NOI18N
        jButtonyes.setText("Yes");
        jButtonyes.setMaximumSize(new Dimension(80, 24));
        jButtonyes.setMinimumSize(new Dimension(80, 24));
        jButtonyes.setPreferredSize(new Dimension(80, 24));
        jButtonyes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonyesActionPerformed(evt);
            }
        });
        jButtonyes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonyesKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        jPanel1.add(jButtonyes, gridBagConstraints);

        jButtonOK.setFont(new Font("Arial", 0, 11)); // NOI18N
        jButtonOK.setText("OK");
        jButtonOK.setMaximumSize(new Dimension(80, 24));
        jButtonOK.setMinimumSize(new Dimension(80, 24));
        jButtonOK.setPreferredSize(new Dimension(80, 24));
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });
        jButtonOK.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonOKKeyPressed(evt);
            }
        });
        // OK keeps the default RELATIVE gridx and gridy instead of an explicit column. OK_OPTION
        // shows it alone; for unmatched option types it appears together with the other three.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        jPanel1.add(jButtonOK, gridBagConstraints);

        // Without a border the message area shows no frame on the white panel.
        jScrollPane1.setBorder(null);

        // 20 columns and 5 rows set its preferred size. Word wrapping keeps long messages inside
        // the width, and the scroll pane adds a bar when the text runs past the visible height.
        jTextAreaMessage.setColumns(20);
        jTextAreaMessage.setFont(new Font("Arial", 0, 11)); // NOI18N
        jTextAreaMessage.setLineWrap(true);
        jTextAreaMessage.setRows(5);
        jTextAreaMessage.setWrapStyleWord(true);
        jTextAreaMessage.setFocusable(false);
        jScrollPane1.setViewportView(jTextAreaMessage);

        // The 48-pixel icon sits left of a column that holds the heading above the scrollable
        // message; the checkbox and the button panel span the full width beneath them.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jLabelImageIcon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .add(jLabelMessageKey, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE))
            .addContainerGap())
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jCheckBoxShowInFuture, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
            .addContainerGap())
        );
        // Vertically the heading is a fixed 19 pixels, while the message area starts at 198 and
        // takes up spare height. The checkbox and the button row follow below it in that order.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLabelImageIcon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jLabelMessageKey, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jCheckBoxShowInFuture)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        // The content pane holds only jPanel2, stretched to fill it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The initial bounds centre a 416 by 336 window on the screen. On a 1920 by 1080 screen
        // that is x = (1920-416)/2 = 752 and y = (1080-336)/2 = 372. The constructors later move
        // it with setLocationRelativeTo and, except the first, resize it with pack().
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-416)/2, (screenSize.height-336)/2, 416, 336);
    }// </editor-fold>//GEN-END:initComponents

    /* A checked box means the message should no longer be shown. */
    private void jCheckBoxShowInFutureActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowInFutureActionPerformed
        // The value stored is the inverse of the box state, as text, so getSettingValue returns
        // "false" while the box is ticked.
        if (jCheckBoxShowInFuture.isSelected()) {
            setSettingValue("false");
        } else {
            setSettingValue("true");
        }
    }//GEN-LAST:event_jCheckBoxShowInFutureActionPerformed

    private void jButtonNoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jButtonNoKeyPressed
        // getKeyChar() is compared with VK constants. This matches because Escape produces
        // character 27 and Enter character 10, the same values as VK_ESCAPE and VK_ENTER.
        if (evt.getKeyChar() == KeyEvent.VK_ESCAPE) {
            // Escape on No answers CANCEL, not NO, and hides the dialog, which releases a blocked
            // modal constructor.
            setSelectedOption(CANCEL);
            this.setVisible(false);
        }else if (evt.getKeyChar() ==  KeyEvent.VK_ENTER) {
            // Enter reuses the click handler with a null event, which that handler never reads.
            this.jButtonNoActionPerformed(null);
        }
    }//GEN-LAST:event_jButtonNoKeyPressed

    private void jButtonCancelKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jButtonCancelKeyPressed
        // On Cancel, Escape and Enter both go through the click handler, so both store CANCEL.
        if (evt.getKeyChar() == KeyEvent.VK_ESCAPE || evt.getKeyChar() ==  KeyEvent.VK_ENTER) {
              this.jButtonCancelActionPerformed(null);
        }
    }//GEN-LAST:event_jButtonCancelKeyPressed

    private void jButtonyesKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jButtonyesKeyPressed
        // Enter answers YES through the click handler; Escape answers CANCEL.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            this.jButtonyesActionPerformed(null);
        } else if (evt.getKeyChar() == KeyEvent.VK_ESCAPE) {
            setSelectedOption(CANCEL);
            this.setVisible(false);
        }
    }//GEN-LAST:event_jButtonyesKeyPressed

    private void jButtonOKKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jButtonOKKeyPressed
        // Escape on OK stores CANCEL (2), which differs from the 0 that OK stores, so an OK-only
        // dialog can still return two answers besides CLOSED_OPTION.
        if (evt.getKeyChar() == KeyEvent.VK_ESCAPE) {
            setSelectedOption(CANCEL);
            this.setVisible(false);
        } else if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            this.jButtonOKActionPerformed(null);
        }
    }//GEN-LAST:event_jButtonOKKeyPressed

    private void jButtonOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOKActionPerformed
        // The literal 0 is the value of both OK_OPTION and YES.
        setSelectedOption(0);
        // Hiding rather than disposing ends the blocking setVisible(true) of a modal dialog but
        // keeps the window, which getSelectedOption then disposes.
        this.setVisible(false);
    }//GEN-LAST:event_jButtonOKActionPerformed

    private void jButtonNoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNoActionPerformed
        setSelectedOption(NO);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonNoActionPerformed

    private void jButtonyesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonyesActionPerformed
        setSelectedOption(YES);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonyesActionPerformed

    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        setSelectedOption(CANCEL);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed
   
    /**
     * Each constructor already calls this. A caller can call it again to re-show a hidden,
     * undisposed dialog; with a modal dialog the call blocks until the next answer.
     */
    public void showMessageDialog() {
        this.setVisible(true);
    }
    
    /**
     * Only the three listed option types hide buttons; any other value, DEFAULT_OPTION included,
     * keeps all four visible as initComponents left them.
     */
    private void showRequiredButtons(int optionType) {
        switch (optionType) {
            case OK_OPTION: {
                jButtonCancel.setVisible(false);
                jButtonNo.setVisible(false);
                jButtonyes.setVisible(false);
                jButtonOK.setVisible(true);
                break;
            }
            case YES_NO_OPTION: {
                jButtonCancel.setVisible(false);
                jButtonNo.setVisible(true);
                jButtonyes.setVisible(true);
                jButtonOK.setVisible(false);
                break;
            }
            case YES_NO_CANCEL_OPTION: {
                jButtonyes.setVisible(true);
                jButtonNo.setVisible(true);
                jButtonCancel.setVisible(true);
                jButtonOK.setVisible(false);
                break;
            }
            default: {
                
            }
        }
    }
    
    /**
     * Moves focus to Yes or No so that Enter answers with that choice. Combinations not listed,
     * such as NO with YES_NO_OPTION, CANCEL, or OK_OPTION, request nothing.
     */
    private void setDefaultSelection(int optionType, int defaultOption){
        switch(optionType){
            case YES_NO_OPTION:{
                switch(defaultOption){
                    case YES:{
                        // requestFocusInWindow only asks for focus within this window and may be
                        // refused; the request is made before the window is shown.
                        jButtonyes.requestFocusInWindow();
                        break;
                    }
                    
                }
                break;
            }
            case YES_NO_CANCEL_OPTION:{
                 switch(defaultOption){
                        case YES:{
                            jButtonyes.requestFocusInWindow();
                            break;
                        }
                        case NO: {
                            jButtonNo.requestFocusInWindow();
                            break;
                        }
                 }
                 break;
            }
        }
    }
    
    /**
     * Sets the bold heading from the message type; PLAIN_MESSAGE (-1) and other values leave it
     * blank, so the 19-pixel row stays empty.
     */
    private void setMessageToLabel(int messageType) {
        switch (messageType) {
            case ERROR_MESSAGE: {
                jLabelMessageKey.setText("ERROR");
                break;
            }
            case INFORMATION_MESSAGE: {
                jLabelMessageKey.setText("Information");
                break;
            }
            case WARNING_MESSAGE: {
                jLabelMessageKey.setText("WARNING");
                break;
            }
            case QUESTION_MESSAGE: {
                jLabelMessageKey.setText("Question");
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Loads the 48-pixel icon from the classpath on each call. ERROR_MESSAGE and WARNING_MESSAGE
     * load the same file, and unmatched types leave the label without an icon.
     */
    private void setImageToLabel(int messageType) {
        switch (messageType) {
            case ERROR_MESSAGE: {
                jLabelImageIcon.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png")));
                break;
            }
            case INFORMATION_MESSAGE: {
                jLabelImageIcon.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/info_48.png")));
                break;
            }
            case WARNING_MESSAGE: {
                jLabelImageIcon.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png")));
                break;
            }
            case QUESTION_MESSAGE: {
                jLabelImageIcon.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/help_48.png")));
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Releases the window's resources before returning; the field keeps its value, so later reads
     * through either getter still return it.
     */
    public int getSelectedOption() {
        this.dispose();
        return selectedOption;
    }
    
    /**
     * Returns the answer without disposing, for a caller that will show the dialog again or read
     * other values first.
     */
    public int getSelectedOptionNotDisposed(){
        return selectedOption;
    }

    /**
     * Public, so outside code can also set the answer, for example back to CLOSED_OPTION before
     * showing the dialog again.
     */
    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }
    
    /**
     * Disposes the window just as getSelectedOption does; the string stays readable afterwards.
     */
    public String getSettingValue() {
        this.dispose();
        return settingValue;
    }

    public String getSettingValueNotDisposed() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
