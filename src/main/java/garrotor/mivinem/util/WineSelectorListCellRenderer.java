/*
 * Renders each entry of a JList as a 40-pixel-high row holding a shelf icon, a name line, a year
 * line and a green or red status icon. Every entry must be an Object[] of a String, a DBBottle and
 * a Boolean. A single panel instance is restyled and returned for every cell, so all visual state
 * is reset on each call. Row width comes from the constructor argument minus 10.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBBottle;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class WineSelectorListCellRenderer extends JPanel implements ListCellRenderer

{

public static enum viewEnum {
    STOCKITEM}
    /**
     * Default width, always replaced in the constructor; the height stays fixed at 40.
     */
    int baseWidth = 380;
    int baseHeight = 40;

    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelDescription = new JLabel();
    private JLabel jLabelActive = new JLabel();

    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    /**
     * Bold 9-point Arial, used for the status label text.
     */
    Font font9Plain = new Font("Arial", Font.BOLD, 9);

    /**
     * These icons must be on the classpath under /garrotor/mivinem/icons.
     */
    ImageIcon num_disc_gray = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"));
    /**
     * Loaded once per renderer and reused for every row's left-hand icon.
     */
    ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png"));
    ImageIcon addIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/up_icon.png"));
    ImageIcon subtractIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/down_icon.png"));



    public WineSelectorListCellRenderer(int width) {
        super();
        // A width of 400 gives baseWidth 390, a name and year width of 330, and a status icon at x
        // 376.
        baseWidth = width - 10 ;

    }

 public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)

   {

    // Because the same panel serves every cell, fonts, colours and icons are set again on each
    // call so no row keeps another row's look.
    putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelActive.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

     setPreferredSize(new Dimension(baseWidth,baseHeight));
     setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
     jLabelName.setFont(isSelected ? font11Bold : font11Plain);
     jLabelDescription.setFont(font10Plain);
     jLabelImage.setIcon(shelfIcon);
     // The grey disc is the status shown unless the value matches the expected shape below.
     jLabelActive.setIcon(num_disc_gray);
     jLabelActive.setFont(font9Plain);
     jLabelActive.setHorizontalAlignment(JLabel.CENTER);
     jLabelActive.setHorizontalTextPosition(JLabel.CENTER);
     jLabelActive.setVerticalAlignment(JLabel.CENTER);
     jLabelActive.setVerticalTextPosition(JLabel.CENTER);
     setLayout(null);
     // Checks element 1 for a DBBottle and element 0 for a String. Element 2 is then cast straight
     // to Boolean, so it must be one.
     if((value instanceof Object[]) && (((Object[])value)[1] instanceof DBBottle) && (((Object[])value)[0] instanceof String)){
        if((Boolean)((Object[])value)[2]){
            jLabelActive.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_okay.png")));
        }else{
            jLabelActive.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_cancel.png")));
        }
        // For {"A1", a bottle named Rioja, true}, the name line reads "A1 | Rioja" with a green
        // status icon.
        jLabelName.setText((String)((Object[])value)[0] + " | " + (((DBBottle)((Object[])value)[1]).getProperty("name")));
        jLabelDescription.setText(((DBBottle)((Object[])value)[1]).getProperty("year"));
        this.add(jLabelImage);
        // The name fills the top 20 pixels and the year the bottom 20, both starting right of the
        // 40-pixel icon.
        jLabelImage.setBounds(0, 0, 40, 40);
        this.add(jLabelName);
        jLabelName.setBounds(40, 0, baseWidth-60, baseHeight/2);
        this.add(jLabelDescription);
        jLabelDescription.setBounds(40, baseHeight/2, baseWidth-60, baseHeight/2);
        this.add(jLabelActive);
        jLabelActive.setBounds(baseWidth-14, 0, 24, 40);
    }
     // Returning this same panel is what the ListCellRenderer contract allows: the JList paints
     // it, then passes it back in for the next cell.
     return this;

   }
}
