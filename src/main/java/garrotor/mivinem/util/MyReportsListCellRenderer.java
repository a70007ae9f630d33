/*
 * Renders each String entry of a JList as one fixed-height row: a spreadsheet icon on the left and
 * the text beside it. A single panel with two reused labels is returned for every cell, so each
 * call resets fonts, background and size before JList paints it. Values that are not Strings only
 * get background and size updated, so the labels keep whatever an earlier call put in them.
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

public class MyReportsListCellRenderer extends JPanel implements ListCellRenderer{

           /**
            * Row width; the constructor replaces it with the given width minus 10, so a width of
            * 400 gives 390.
            */
           int baseWidth = 380;
           int baseHeight = 26;
           
           public enum viewEnum{STOCKITEM};
           
          private JLabel jLabelImage = new JLabel();
          private JLabel jLabelName = new JLabel();
          Font font11Plain = new Font("Arial",Font.PLAIN,11);
          Font font11Bold = new Font("Arial",Font.BOLD,11);
          Font font10Plain = new Font("Arial",Font.PLAIN,10);
          Font font9Plain = new Font("Arial",Font.BOLD,9);
          ImageIcon bookIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_config_24.png"));
          
          public MyReportsListCellRenderer(int width){
              baseWidth = width-10;
          }
          
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus){
            this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

            setPreferredSize(new Dimension(baseWidth,baseHeight));
            setBackground(isSelected?Color.LIGHT_GRAY:Color.WHITE);
            // Selection shows as a light-gray background and a bold name; unselected rows are
            // white with plain text.
            jLabelName.setFont((isSelected)?font11Bold:font11Plain);
            
            jLabelImage.setIcon(bookIcon);

            // With a null layout, children sit only where setBounds puts them, so each add below
            // is paired with explicit bounds.
            this.setLayout(null);

            if(value instanceof String){
                jLabelName.setText(String.valueOf(value));
                // Re-adding a label that is already in this panel moves it rather than duplicating
                // it, so repeated calls keep two children. The name starts at x 30, just after the
                // 26 px icon, and is baseWidth-64 wide, e.g. 326 for a 390 row.
                this.add(jLabelImage);jLabelImage.setBounds(0,0,26,26);
                this.add(jLabelName);jLabelName.setBounds(30,0,baseWidth-64,baseHeight);
            }

            return this;

        }
    
}
