/*
 * Renders each JList entry as a 26 px row with a book icon and the entry's text. The value is cast
 * to String unconditionally, so the list must hold only strings, or null, which leaves the label
 * empty. A single panel and its labels are reused for all cells, so fonts and background are reset
 * on every call before the text and bounds are applied.
 */
package garrotor.mivinem.util;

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
import javax.swing.SwingConstants;

public class MymivinemDetailsListCellRenderer extends JPanel implements ListCellRenderer{

           /**
            * baseWidth is replaced by the constructor's width minus 10, and the name label fills
            * what is left of it after x 30.
            */
           int baseWidth = 380;
           int baseHeight = 26;

           public enum viewEnum{STOCKITEM};

          private JLabel jLabelImage = new JLabel();
          private JLabel jLabelName = new JLabel();
          private JLabel jLabelDescription = new JLabel();
          private JLabel jLabelCount = new JLabel();
          Font font11Plain = new Font("Arial",Font.PLAIN,11);
          Font font11Bold = new Font("Arial",Font.BOLD,11);
          Font font10Plain = new Font("Arial",Font.PLAIN,10);
          Font font9Plain = new Font("Arial",Font.BOLD,9);
          ImageIcon num_disc_gray = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"));
          ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/book_24.png"));
          
          public MymivinemDetailsListCellRenderer(int width){
              baseWidth = width-10;
          }
          
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus){
            this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelCount.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

            setPreferredSize(new Dimension(baseWidth,baseHeight));
            // Selected rows get a light-gray background and a bold name.
            setBackground(isSelected?Color.LIGHT_GRAY:Color.WHITE);
            jLabelName.setFont((isSelected)?font11Bold:font11Plain);
            jLabelDescription.setFont(font10Plain);
            
            jLabelImage.setIcon(shelfIcon);
            jLabelCount.setIcon(num_disc_gray);
            jLabelCount.setFont(font9Plain);
            jLabelCount.setHorizontalAlignment(SwingConstants.CENTER);
            jLabelCount.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabelCount.setVerticalAlignment(SwingConstants.CENTER);
            jLabelCount.setVerticalTextPosition(SwingConstants.CENTER);
            jLabelCount.setText("00");

            this.setLayout(null);

                // Throws ClassCastException for any value that is not a String.
                jLabelName.setText((String)value);
                // The icon at (0, 1) is 24 px square. The name starts at x 30 and is baseWidth-30
                // wide (360 for a 390 row), over the full 26 px height, so its text is vertically
                // centred.
                this.add(jLabelImage); jLabelImage.setBounds(0, 1, 24, 24);
                this.add(jLabelName); jLabelName.setBounds(30, 0, baseWidth-30, baseHeight);

            return this;

        }
    
}
